/*
 * Subclass of the DKPlayer prepare component with no added behavior; both constructors only call
 * super, so the app can reference this type in its own layouts and code.
 */
package com.brisaza.ChangshaInHand.ui.widget.dkplayer.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 准备播放界面：封面图（R.id.thumb）、播放按钮、加载中和移动网络提示，
 * 由 DKPlayer 的同名组件提供；点击本视图开始播放由调用方设置
 */
public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {

    public PrepareView(Context context) {
        super(context);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
