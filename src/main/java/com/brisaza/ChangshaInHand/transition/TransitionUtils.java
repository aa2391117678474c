package com.brisaza.ChangshaInHand.transition;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class TransitionUtils {

    /**
     * 记录源 View 在屏幕上的可见区域和宽高；view 为 null 时只记录位置
     */
    public static TransitionParam getSourceViewParam(View view, int position) {
        TransitionParam param = new TransitionParam();
        param.position = position;
        if (view != null) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            param.left = rect.left;
            param.top = rect.top;
            param.bottom = rect.bottom;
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
