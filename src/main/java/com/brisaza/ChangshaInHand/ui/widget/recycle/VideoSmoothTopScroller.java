/*
 * Overrides only the vertical snap preference; horizontal snapping keeps the LinearSmoothScroller
 * default, and the scroller is used by setting a target position and passing it to a layout
 * manager's startSmoothScroll.
 */
package com.brisaza.ChangshaInHand.ui.widget.recycle;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 平滑滚动到目标条目，并让它停在列表顶部
 */
public class VideoSmoothTopScroller extends LinearSmoothScroller {

    public VideoSmoothTopScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
