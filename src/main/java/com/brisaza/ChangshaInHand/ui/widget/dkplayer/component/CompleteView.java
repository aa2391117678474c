/*
 * Subclass of the DKPlayer completion component that adds no behavior; both constructors pass
 * straight through, giving the app its own type for layouts and code.
 */
package com.brisaza.ChangshaInHand.ui.widget.dkplayer.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 播放完成界面：重新播放按钮，全屏时带退出全屏按钮（DKPlayer 的同名组件）
 */
public class CompleteView extends xyz.doikki.videocontroller.component.CompleteView {

    public CompleteView(Context context) {
        super(context);
    }

    public CompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
