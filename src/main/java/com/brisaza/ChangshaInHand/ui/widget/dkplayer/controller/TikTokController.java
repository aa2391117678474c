/*
 * getLayoutId returns 0 and showNetWarning returns false, so playback starts on mobile data
 * without the warning step; every other controller behavior comes unchanged from
 * BaseVideoController.
 */
package com.brisaza.ChangshaInHand.ui.widget.dkplayer.controller;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * 抖音式竖屏列表的控制器：自身没有界面，当前条目的 TikTokView 作为控制组件加入
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }

    public TikTokController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 移动网络下不显示流量提示，直接播放
     */
    @Override
    public boolean showNetWarning() {
        return false;
    }
}
