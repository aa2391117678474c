/*
 * Static helpers that change system UI settings on an activity's window. One makes content draw
 * behind the status bar, one toggles dark status-bar icons, and one sizes a placeholder view to
 * the status-bar height so content can be pushed below the bar.
 */
package com.brisaza.ChangshaInHand.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：沉浸式、文字颜色、占位高度
 */
public class StatusBarUtil {

    /**
     * 内容延伸到状态栏下
     *
     * @param useThemeStatusBarColor   true 保留主题的状态栏颜色，false 状态栏透明
     * @param withoutUseStatusBarColor true 不改状态栏文字颜色，false 使用深色文字
     */
    public static void setStatusBar(Activity activity, boolean useThemeStatusBarColor, boolean withoutUseStatusBarColor) {
        Window window = activity.getWindow();
        // This flag is needed for the window to paint its own status-bar colour, including the
        // transparent colour set below.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lays content out under the status bar; LAYOUT_STABLE keeps the insets
        // steady when the bars show or hide.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!withoutUseStatusBarColor) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces all existing system UI flags with this set, unlike setStatusTextColor, which
        // changes only one bit.
        window.getDecorView().setSystemUiVisibility(option);
        if (!useThemeStatusBarColor) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * @param useDark true 状态栏文字为深色，false 为浅色
     */
    public static void setStatusTextColor(boolean useDark, Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags, so only the light-status-bar bit changes and all others
        // are kept.
        int option = decorView.getSystemUiVisibility();
        if (useDark) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            option &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(option);
    }

    /**
     * 内容延伸到状态栏下时，把占位 View 的高度设为状态栏高度
     */
    public static void fixStatusBarHeightPadding(Context context, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The view must already have layout params, as it does once it sits in a layout; only the
        // height is replaced.
        layoutParams.height = getStatusBarHeight(context);
        view.setLayoutParams(layoutParams);
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. If it isn't found, 0 is
        // returned and the placeholder collapses.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
