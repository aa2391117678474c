/*
 * Preset CommonDialog that asks the user to turn on notifications. Each button records the current
 * time in milliseconds under the shared key and then dismisses the dialog. The positive button
 * also opens this app's notification settings.
 */
package com.brisaza.ChangshaInHand.ui.widget;

import android.app.Activity;
import android.content.Context;

import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.brisaza.ChangshaInHand.util.SystemUtil;

/**
 * 提示开启通知权限。任一按钮都会记下本次提示时间（"notification_permission_time"），
 * 供下次判断提示间隔；"去开启"打开本应用的通知设置。
 */
public class NotificationPermissionDialog extends CommonDialog {

    public NotificationPermissionDialog(Context context) {
        super(context);
        // Overrides the base class so the back key or an outside tap can close the dialog. Those
        // paths skip the button handlers, so no time is recorded for them.
        setCancelable(true);
        setTitle("开启通知");
        setMessage("开启消息通知，第一时间获取重要新闻资讯。");
        setPositive("去开启");
        setNegtive("暂不开启");
        setSingle(false);
        setOnClickBottomListener(new OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                SPUtil.put("notification_permission_time", System.currentTimeMillis());
                dismiss();
                // With a non-Activity context the dialog just closes without opening settings.
                if (context instanceof Activity) {
                    SystemUtil.openNotificationSettingsForApp((Activity) context);
                }
            }

            @Override
            public void onNegativeClick() {
                SPUtil.put("notification_permission_time", System.currentTimeMillis());
                dismiss();
            }
        });
    }
}
