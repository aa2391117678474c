/*
 * Builds three order requests for the user_order module and passes each to the inherited BaseData
 * methods with a fresh response object and the caller's callback. getConfirmForNewspaper sends
 * every value as a plain chained parameter through request. submit and
 * asyncCreatePayConfigForWxAppV3 keep only mod and f in the chain, put the rest in a map that
 * Request.buildMixRequest combines with them, turn on the progress indicator, and send through
 * requestByMixMode. getInstance hands out one shared object.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.user.UserOrderNewspaperResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserOrderNewspaperSubmitResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserWXOrderResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

import java.util.HashMap;

/**
 * 用户订单操作类
 */
public class UserOrderData extends BaseData {

    public static UserOrderData instance = null;

    /**
     * 获取数字报订单确认信息
     */
    public void getConfirmForNewspaper(Context context, int newspaperPageId, int buyNewspaperType, String year, int siteId, int channelId, MasterCallback callback) {
        // Every argument, including the String year, goes into the chained parameters, and mod and
        // f pick the server action.
        RequestMap params = buildParams().p("mod", "user_order").
                p("f", "get_confirm_for_newspaper").
                p("newspaper_page_id", newspaperPageId).
                p("buy_newspaper_type", buyNewspaperType).
                p("year", year).
                p("site_id", siteId).
                p("channel_id", channelId);

        request(context, params, new UserOrderNewspaperResponse(), callback);
    }

    /**
     * 提交数字报订单
     */
    public void submit(Context context, int newspaperPageId, int buyNewspaperType, int channelId, int siteId, String publishYear,
                       String orderAllPrice, String UserAccount, String UserPass, MasterCallback callback) {
        // Here channelId comes before siteId, the reverse of getConfirmForNewspaper. Both are
        // ints, so a call with the two swapped still compiles.
        RequestMap params = buildParams().p("mod", "user_order").
                p("f", "submit");

        /**添加混合请求参数*/
        HashMap<String, Object> objectMap = new HashMap<>(8);
        objectMap.put("newspaper_page_id", newspaperPageId);
        objectMap.put("buy_newspaper_type", buyNewspaperType);
        objectMap.put("channel_id", channelId);
        objectMap.put("site_id", siteId);
        objectMap.put("publish_year", publishYear);
        objectMap.put("order_all_price", orderAllPrice);
        objectMap.put("UserAccount", UserAccount);
        objectMap.put("UserPass", UserPass);

        // The map entries and the mod/f parameters go into one Request, and the price and
        // credentials are sent as the Strings given.
        Request request = Request.buildMixRequest(objectMap, params);
        request.setShowProgress(true);
        requestByMixMode(context, request, new UserOrderNewspaperSubmitResponse(), callback);
    }

    /**
     * 生成微信 App 支付参数
     */
    public void asyncCreatePayConfigForWxAppV3(Context context, int userOrderId, int weixinProductId, int siteId,
                                               String UserAccount, String UserPass, String wxAppId, MasterCallback callback) {
        RequestMap params = buildParams().p("mod", "user_order").
                p("f", "async_create_pay_config_for_wx_app_v3");

        /**添加混合请求参数*/
        HashMap<String, Object> objectMap = new HashMap<>(6);
        objectMap.put("user_order_id", userOrderId);
        objectMap.put("weixin_product_id", weixinProductId);
        objectMap.put("site_id", siteId);
        objectMap.put("UserAccount", UserAccount);
        objectMap.put("UserPass", UserPass);
        objectMap.put("wx_app_id", wxAppId);

        Request request = Request.buildMixRequest(objectMap, params);
        request.setShowProgress(true);
        requestByMixMode(context, request, new UserWXOrderResponse(), callback);
    }

    /**
     * Double-checked locking: the outer check skips the class lock once the instance exists, and
     * the inner check stops a thread that waited on the lock from building a second one.
     */
    public static UserOrderData getInstance() {
        if (instance == null) {
            synchronized (UserOrderData.class) {
                if (instance == null) {
                    instance = new UserOrderData();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so code outside the class can get an instance only through getInstance.
     */
    private UserOrderData() {
    }
}
