/*
 * Dialog wrapper whose show and close methods check the current state first, so a second show or
 * close in a row does nothing.
 */
package com.gallevio.sensesupport_android_v2.common.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 网络请求时的加载框
 */
public class LoadingDialog extends Dialog {

    /**
     * @param themeResId 样式
     * @param cancelable 是否可以点击屏幕或返回键取消
     * @param layoutId   加载框布局
     */
    public LoadingDialog(Context context, int themeResId, boolean cancelable, int layoutId) {
        super(context, themeResId);
        setContentView(layoutId);
        setCancelable(cancelable);
        // One flag controls both the back key and touches outside, so the dialog is either fully
        // cancellable or not cancellable at all.
        setCanceledOnTouchOutside(cancelable);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void closeDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
