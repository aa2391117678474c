/*
 * Subclass of the DKPlayer standard controller that changes nothing; its two constructors forward
 * to super, so callers use the app's own type while all control logic stays in the library class.
 */
package com.brisaza.ChangshaInHand.ui.widget.dkplayer.controller;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表和详情页的点播控制器：锁屏按钮、加载中、手势调节（DKPlayer 的标准控制器），
 * 其余界面由 addControlComponent 加入的组件提供
 */
public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
