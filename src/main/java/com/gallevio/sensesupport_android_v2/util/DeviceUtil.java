/*
 * Reads the device's ANDROID_ID through the application context that AppMaster holds, returning an
 * empty string when the setting is absent. It also reports whether the active network is
 * connected.
 */
package com.gallevio.sensesupport_android_v2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getDeviceId() {
        String androidId = Settings.Secure.getString(AppMaster.getInstance().getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case counts as not
        // connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
