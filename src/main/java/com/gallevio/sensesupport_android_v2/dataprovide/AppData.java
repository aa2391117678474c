/*
 * Wraps the server's app-update query as one call on a lazily created singleton. getAppUpdateInfo
 * builds the request map from the shared base parameters plus the module and function keys, then
 * hands it to the inherited request method. The result arrives asynchronously through the
 * MasterCallback, parsed into an AppUpdateResponse.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.update.AppUpdateResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * 应用操作类
 */
public class AppData extends BaseData {

    /**
     * Stays null until the first getInstance call creates the object.
     */
    public static AppData instance = null;

    /**
     * 获取应用更新信息（当前版本号随默认参数 AppVersionNum 上传）
     */
    public void getAppUpdateInfo(Context context, MasterCallback callback) {
        RequestMap params = buildParams().p("mod", "app_update").
                p("f", "get_new_one");

        request(context, params, new AppUpdateResponse(), callback);
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops a thread
     * that waited on the lock from building a second object.
     */
    public static AppData getInstance() {
        if (instance == null) {
            synchronized (AppData.class) {
                if (instance == null) {
                    instance = new AppData();
                }
            }
        }
        return instance;
    }

    private AppData() {
    }
}
