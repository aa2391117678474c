/*
 * Static queries about device and system state, plus one action that opens the notification
 * settings. Some take a Context from the caller. The location and notification checks use the app
 * context held by AppMaster, so AppMaster.init must run first.
 */
package com.brisaza.ChangshaInHand.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 系统状态查询：微信、定位服务、Activity 运行状态、通知权限
 */
public class SystemUtil {

    /**
     * 是否安装了微信
     */
    public static boolean isWxAppInstalledAndSupported(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        return api.isWXAppInstalled();
    }

    /**
     * 定位服务（GPS 或网络定位）是否打开
     */
    public static boolean isLocationProviderEnabled() {
        LocationManager locationManager = (LocationManager) AppMaster.getInstance().getAppContext()
                .getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // True if either provider is on, so a device with only network location enabled still
        // counts.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 本应用的任务栈中是否有该 Activity（作为栈底或栈顶）
     */
    public static boolean isActivityRunning(Context context, Class<?> activityClass) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        String name = activityClass.getName();
        // getAppTasks lists only this app's own tasks, so activities from other apps are never
        // matched.
        for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            // Only the root and top activities of each task are compared by full class name; an
            // activity in the middle of a stack isn't found.
            if (isSameClass(info.baseActivity, name) || isSameClass(info.topActivity, name)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSameClass(ComponentName componentName, String className) {
        // A task may report no base or top activity, and null counts as no match.
        return componentName != null && className.equals(componentName.getClassName());
    }

    /**
     * 本应用的通知是否打开
     */
    public static boolean isNotificationsEnabled() {
        return NotificationManagerCompat.from(AppMaster.getInstance().getAppContext()).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页
     */
    public static void openNotificationSettingsForApp(Activity activity) {
        Intent intent;
        // Android 8.0 and later have a notification page keyed by package; older versions open the
        // app's details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The details page takes the package as a "package:" URI.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
