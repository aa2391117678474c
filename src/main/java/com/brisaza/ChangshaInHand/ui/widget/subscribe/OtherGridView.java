/*
 * Changes only measurement, handing GridView a near-unbounded height limit so the whole grid lays
 * out at once; width handling is unchanged.
 */
package com.brisaza.ChangshaInHand.ui.widget.subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：高度展开到显示全部格子，放在可滚动的布局中使用
 */
public class OtherGridView extends GridView {

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST limit lets GridView size itself to all its rows. Shifting Integer.MAX_VALUE
        // right by 2 keeps the size within the 30 bits a MeasureSpec has, since the top two bits
        // hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
