/*
 * Animates one target view between a source rectangle and its own laid-out bounds by scaling and
 * translating it from a top-left pivot. Enter waits for the next pre-draw so the view has its
 * final size, jumps it to the source rectangle, and animates it back to identity. Exit animates
 * the reverse from the current size. Either method skips the animation and calls the callback
 * directly when the inputs cannot give a scale. Build the controller through Builder, and call
 * transitionRelease when the view goes away.
 */
package com.brisaza.ChangshaInHand.transition;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;

/**
 * 列表项与全屏页之间的缩放转场：进入时目标 View 从源 View 的位置和大小放大到全屏，退出时缩回去。
 * 源参数没有宽高时（源 View 未找到）不做动画，直接回调。
 */
public class TransitionController {

    private View target;
    private final Interpolator interpolator;
    private final long duration;

    private TransitionController(Builder builder) {
        this.target = builder.target;
        this.interpolator = builder.interpolator;
        this.duration = builder.duration;
    }

    /**
     * 进入动画；目标 View 首次绘制前从源位置开始
     */
    public void transitionEnter(TransitionParam param, TransitionCallback callback) {
        // A zero source size would shrink the view to nothing, so it is skipped. The callback
        // still fires so the caller can proceed.
        if (target == null || param == null || param.width <= 0 || param.height <= 0) {
            callback.onTransitionEnd();
            return;
        }
        final View view = target;
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself on its first call, so the jump to the source happens
                // only once.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                // Worked example: a 200x100 source at (40, 600) on a 1080x1920 view gives a scale
                // of about 0.185 by 0.052 and a translation of 40, 600. The view's top-left corner
                // then lands on the source.
                toSource(view, param);
                view.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                        .setInterpolator(interpolator).setDuration(duration)
                        .withEndAction(callback::onTransitionEnd).start();
                // Returning true lets this frame draw, already at the source position.
                return true;
            }
        });
    }

    /**
     * 退出动画：缩回源 View 的位置
     */
    public void transitionExit(TransitionParam param, TransitionCallback callback) {
        if (target == null || param == null || param.width <= 0 || param.height <= 0
                || target.getWidth() == 0 || target.getHeight() == 0) {
            callback.onTransitionEnd();
            return;
        }
        // With the pivot at the top-left corner, the translation equals the source's left and top
        // with no extra offset.
        target.setPivotX(0f);
        target.setPivotY(0f);
        target.animate().scaleX(param.width / (float) target.getWidth())
                .scaleY(param.height / (float) target.getHeight())
                .translationX(param.left).translationY(param.top)
                .setInterpolator(interpolator).setDuration(duration)
                .withEndAction(callback::onTransitionEnd).start();
    }

    public void transitionRelease() {
        if (target != null) {
            // Cancelling stops the running animation without running its end action. Clearing
            // target makes later enter or exit calls skip straight to the callback.
            target.animate().cancel();
            target = null;
        }
    }

    private static void toSource(View view, TransitionParam param) {
        view.setPivotX(0f);
        view.setPivotY(0f);
        view.setScaleX(param.width / (float) view.getWidth());
        view.setScaleY(param.height / (float) view.getHeight());
        view.setTranslationX(param.left);
        view.setTranslationY(param.top);
    }

    public static class Builder {
        private View target;
        private Interpolator interpolator;
        /**
         * Defaults to 300 ms. The interpolator has no default and stays null unless set.
         */
        private long duration = 300L;

        public Builder with(View target) {
            this.target = target;
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public TransitionController build() {
            return new TransitionController(this);
        }
    }
}
