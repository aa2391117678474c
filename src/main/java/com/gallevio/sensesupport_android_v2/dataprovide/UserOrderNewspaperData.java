/*
 * Requests one page of an account's newspaper orders from the list_of_user action of
 * user_order_newspaper. It sends the site, page index, page size and account credentials as plain
 * parameters, and the reply is parsed into a UserOrderNewspaperListResponse for the callback.
 * getInstance returns one lazily created shared object.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.user.UserOrderNewspaperListResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * 用户数字报订单操作类
 */
public class UserOrderNewspaperData extends BaseData {

    public static UserOrderNewspaperData instance = null;

    /**
     * 获取用户的数字报订单列表
     */
    public void getUserOrderNewspaperList(Context context, int siteId, int pageIndex, int pageSize, String UserAccount, String UserPass, MasterCallback callback) {
        RequestMap params = buildParams().p("mod", "user_order_newspaper").
                p("f", "list_of_user").
                p("site_id", siteId).
                p("page_index", pageIndex).
                p("page_size", pageSize).
                p("UserAccount", UserAccount).
                p("UserPass", UserPass);

        request(context, params, new UserOrderNewspaperListResponse(), callback);
    }

    /**
     * The class lock is taken only while the instance is still null, and the second check inside
     * it keeps racing threads from creating two.
     */
    public static UserOrderNewspaperData getInstance() {
        if (instance == null) {
            synchronized (UserOrderNewspaperData.class) {
                if (instance == null) {
                    instance = new UserOrderNewspaperData();
                }
            }
        }
        return instance;
    }

    private UserOrderNewspaperData() {
    }
}
