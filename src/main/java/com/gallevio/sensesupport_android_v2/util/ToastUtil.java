/*
 * Shows short toasts, either with a given context or with the application context from AppMaster,
 * so showShort needs no activity.
 */
package com.gallevio.sensesupport_android_v2.util;

import android.content.Context;
import android.widget.Toast;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;

/**
 * 提示
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String msg) {
        show(AppMaster.getInstance().getAppContext(), msg);
    }
}
