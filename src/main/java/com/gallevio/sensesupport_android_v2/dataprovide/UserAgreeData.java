package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.agree.AgreeResponse;
import com.gallevio.sensesupport_android_v2.entity.user_agree.UserAgreeResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * 用户点赞操作类
 */
public class UserAgreeData extends BaseData {

    /**
     * Null until the first getInstance call.
     */
    public static UserAgreeData instance = null;

    /**
     * 点赞
     */
    public void create(Context context, int tableType, int tableId, String UserAccount, String UserPass, MasterCallback callback) {
        // tableType and tableId together name the liked object, so the same call can target
        // different kinds of content.
        RequestMap params = buildParams().p("mod", "user_agree").
                p("f", "create").
                p("table_type", tableType).
                p("table_id", tableId).
                p("UserAccount", UserAccount).
                p("UserPass", UserPass);

        request(context, params, new UserAgreeResponse(), callback);
    }

    /**
     * 取消点赞
     */
    public void cancel(Context context, int tableType, int tableId, String UserAccount, String UserPass, MasterCallback callback) {
        // Carries exactly the fields of create. Sending a cancel with a different tableType or
        // tableId than the create would target another object.
        RequestMap params = buildParams().p("mod", "user_agree").
                p("f", "cancel").
                p("table_type", tableType).
                p("table_id", tableId).
                p("UserAccount", UserAccount).
                p("UserPass", UserPass);

        request(context, params, new UserAgreeResponse(), callback);
    }

    /**
     * 获取用户的点赞列表
     */
    public void getUserAgreeList(Context context, String UserAccount, String UserPass, int pageIndex, int pageSize, MasterCallback callback) {
        // Sends no user id, so the list belongs to the account given by UserAccount and UserPass.
        RequestMap params = buildParams().p("mod", "user_agree").
                p("f", "list_of_user").
                p("UserAccount", UserAccount).
                p("UserPass", UserPass).
                p("page_index", pageIndex).
                p("page_size", pageSize);

        // Uses AgreeResponse, not the UserAgreeResponse returned by create and cancel.
        request(context, params, new AgreeResponse(), callback);
    }

    /**
     * The outer check avoids the lock once the instance exists. The inner check prevents a second
     * instance when two threads make the first call together.
     */
    public static UserAgreeData getInstance() {
        if (instance == null) {
            synchronized (UserAgreeData.class) {
                if (instance == null) {
                    instance = new UserAgreeData();
                }
            }
        }
        return instance;
    }

    private UserAgreeData() {
    }
}
