/*
 * Single callback that the transition controller calls once, when an animation ends or is skipped.
 */
package com.brisaza.ChangshaInHand.transition;

/**
 * 转场动画结束回调
 */
public interface TransitionCallback {
    void onTransitionEnd();
}
