/*
 * Builds and sends column-list and subscription requests through the inherited BaseData request
 * helpers, one method per server call. Each method starts from buildParams(), chains p(key, value)
 * entries that always include a mod and f pair, and hands them to request. It also passes a fresh
 * response object for the reply to be parsed into, and the caller's MasterCallback. The class
 * keeps no per-request state, and callers reach the single shared object through getInstance.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.ColumnClassResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.SubscribeColumnResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.SubscribeUserColumnResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.HashMap;

/**
 * 栏目操作类
 *
 */
public class ColumnClientData extends BaseData {

    /**
     * Holds the one shared object; it stays null until the first getInstance call creates it.
     */
    public static ColumnClientData instance = null;

    /**
     * 获取栏目数据（带定位）
     */
    public void getListWithUserSubscribeAndAreaAddressV3(Context context, LifecycleProvider lifecycleProvider, String currentAreaAddress, String forceAreaAddress,
                                                         String UserAccount, String UserPass, MasterCallback callback) {

        // type is fixed at 1 here, and the account and password travel as ordinary parameters next
        // to mod and f.
        RequestMap params = buildParams().p("mod", "client_column").
                //API要的列表类型
                p("f", "list_with_user_subscribe_and_area_address").
                p("current_area_address", currentAreaAddress).
                p("force_area_address", forceAreaAddress).
                p("type", 1).
                p("UserAccount", UserAccount).
                p("UserPass", UserPass);
        // The method below sends the same keys; this one differs only in also passing
        // lifecycleProvider to the request overload that takes it.
        request(context, lifecycleProvider, params, new ColumnResponse(), callback);
    }

    /**
     * 获取栏目数据（带定位）
     */
    public void getListWithUserSubscribeAndAreaAddress(Context context, String currentAreaAddress, String forceAreaAddress,
                                                       String UserAccount, String UserPass, MasterCallback callback) {

        RequestMap params = buildParams(). p("mod", "client_column").
                //API要的列表类型
                p("f", "list_with_user_subscribe_and_area_address").
                p("current_area_address", currentAreaAddress).
                p("force_area_address", forceAreaAddress).
                p("type", 1).
                p("UserAccount", UserAccount).
                p("UserPass", UserPass);

        request(context, params, new ColumnResponse(), callback);
    }

    /**
     * 获取栏目列表
     */
    public void getListOfSite(Context context, int siteId, int isSubscribe, MasterCallback callback) {

        // isSubscribe is sent unchanged under the key type, so whatever int the caller gives
        // becomes the type value.
        RequestMap params = buildParams(). p("mod", "client_column").
                //API要的列表类型
                p("f", "list_of_site").
                //传递单系列ID
                p("site_id", siteId).
                //是否返回已订阅的栏目
                p("type", isSubscribe);

        request(context, params, new ColumnResponse(), callback);
    }

    /**
     * 获取栏目数据（带定位）（没有订阅参数的）
     */
    public void getListForLocation(Context context, MasterCallback callback) {

        // No account fields are sent, and type is fixed at 2, where the other column list calls
        // send 1.
        RequestMap params = buildParams(). p("mod", "client_column").
                //API要的列表类型
                p("f", "list_for_location").
                p("type", 2);

        request(context, params, new ColumnResponse(), callback);
    }

    /**
     * 获取栏目大类列表
     */
    public void getColumnClass(Context context, MasterCallback callback) {

        // Uses a different mod value than the other calls while reusing the f value list_of_site,
        // and the reply is parsed into ColumnClassResponse rather than ColumnResponse.
        RequestMap params = buildParams(). p("mod", "client_column_class").
                //API要的列表类型
                p("f", "list_of_site");

        request(context, params, new ColumnClassResponse(), callback);
    }

    /**
     * 获取栏目列表数据
     */
    public void getColumnData(Context context, MasterCallback callback) {

        RequestMap params = buildParams(). p("mod", "client_column").
                //列表类型
                p("f", "list").
                p("type", 1);

        request(context, params, new SubscribeColumnResponse(), callback);
    }

    /**
     * 获取用户订阅栏目数据
     */
    public void getUserColumnData(Context context, String userAccount, String userPass, MasterCallback callback) {

        // No type key is sent here; the credentials go as params exactly as the caller passes
        // them.
        RequestMap params = buildParams().  p("mod", "client_user_column").
                //API要的列表类型
                p("f", "list_of_user").
                //用户号码
                p("UserAccount", userAccount).
                //用户密码
                p("UserPass", userPass);

        request(context, params, new SubscribeUserColumnResponse(), callback);
    }

    /**
     * 用户修改订阅数据
     */
    public void modifyUserSubscribeColumn(Context context, String newOrder, String UserAccount, String UserPass, MasterCallback callback) {
        // Only mod and f go into params; the order string and credentials are kept in a separate
        // map, and buildMixRequest merges that map with the params.
        RequestMap params = buildParams().
                p("mod", "client_user_column").
                p("f", "modify");

        /**添加混合请求参数*/
        HashMap<String,Object> objectMap = new HashMap<>(3);
        objectMap.put("new_order",newOrder);
        objectMap.put("UserAccount",UserAccount);
        objectMap.put("UserPass",UserPass);
        
        Request request = Request.buildMixRequest(objectMap,params);
        // Progress display and the cancel-progress flag are set on the Request before sending. The
        // call goes through requestByMixMode rather than request, the path used here with the
        // mixed Request.
        request.setShowProgress(true);
        request.setCancelProgress(true);
        requestByMixMode(context, request, new CodeResponse(), callback);
    }

    /**
     * Double-checked creation: the null test outside the lock skips synchronizing once the object
     * exists. The second test inside the lock keeps two threads that both saw null from each
     * creating an object.
     */
    public static ColumnClientData getInstance() {
        if (instance == null) {
            synchronized (ColumnClientData.class) {
                if (instance == null) {
                    instance = new ColumnClientData();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so other classes obtain the object only through getInstance.
     */
    private ColumnClientData() {
    }
}
