/*
 * Singleton request builder for the activity module. It adds module, function, user and paging
 * fields to the parameters from buildParams, then hands them to request together with a fresh
 * response object and the caller's callback.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.activity.UserActivityResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * 活动操作类
 */
public class ActivityData extends BaseData {

    public static ActivityData instance = null;

    /**
     * 获取用户参加的活动列表
     */
    public void getUserActivityList(Context context, int userId, String UserAccount, String UserPass, int pageIndex, int pageSize, MasterCallback callback) {
        // The account and password go into the request as fields next to the user id. pageIndex
        // and pageSize are passed on unchanged.
        RequestMap params = buildParams().p("mod", "activity").
                //API要的列表类型
                p("f", "list_of_user").
                p("user_id", userId).
                p("UserAccount", UserAccount).
                p("UserPass", UserPass).
                p("page_index", pageIndex).
                p("page_size", pageSize);

        // A new UserActivityResponse is made for each call, so separate requests never share a
        // result object.
        request(context, params, new UserActivityResponse(), callback);
    }

    public static ActivityData getInstance() {
        if (instance == null) {
            synchronized (ActivityData.class) {
                if (instance == null) {
                    instance = new ActivityData();
                }
            }
        }
        return instance;
    }

    private ActivityData() {
    }
}
