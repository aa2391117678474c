/*
 * Switches an activity window between a transparent status bar drawn over the content and a
 * full-screen window that hides the bar.
 */
package com.brisaza.ChangshaInHand.transition;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * @param enable true 显示透明状态栏，内容延伸到状态栏下；false 隐藏状态栏（全屏）
     */
    public static void enableStatusBar(Activity activity, boolean enable) {
        Window window = activity.getWindow();
        if (enable) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lays content out under the bar, and LAYOUT_STABLE keeps the insets
            // fixed as bars show and hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // This branch only adds FULLSCREEN and leaves any flags set by the other branch in
            // place.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
