/*
 * Static helpers for a page-to-page transition: getSourceViewParam snapshots a source view's
 * on-screen geometry into a TransitionParam, and finishTransition turns off the system window
 * animation when an activity closes.
 */
package com.brisaza.ChangshaInHand.transition;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class TransitionUtils {

    /**
     * 记录源 View 左上角在屏幕上的位置和宽高，bottom 减 top 为其可见高度；view 为 null 时只记录位置
     */
    public static TransitionParam getSourceViewParam(View view, int position) {
        TransitionParam param = new TransitionParam();
        param.position = position;
        if (view != null) {
            Rect rect = new Rect();
            Point offset = new Point();
            view.getGlobalVisibleRect(rect, offset);
            param.left = offset.x;
            param.top = offset.y;
            // Uses the visible rect's height, not the view height, so a view clipped to 120 of 200
            // px at top 300 gives bottom 420 while height stays 200.
            param.bottom = offset.y + rect.height();
            param.width = view.getWidth();
            param.height = view.getHeight();
        }
        return param;
    }

    /**
     * 关闭页面时不使用系统的窗口动画，由转场动画代替
     */
    public static void finishTransition(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }
}
