// Stand-in for Marqueen's com.gongwen.marqueen.MarqueeFactory, which no registry here serves: the
// app's subclass turns each data item into one item view; MarqueeView cycles those views.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    private final List<T> mViews = new ArrayList<>();
    private MarqueeView mMarqueeView;

    public MarqueeFactory(Context context) {
    }

    protected abstract T generateMarqueeItemView(E data);

    /** Builds one item view per item; a MarqueeView already showing this factory shows the new views. */
    public void setData(List<E> data) {
        mViews.clear();
        for (E item : data) mViews.add(generateMarqueeItemView(item));
        if (mMarqueeView != null) mMarqueeView.showViews(mViews);
    }

    void attachTo(MarqueeView marqueeView) {
        mMarqueeView = marqueeView;
        marqueeView.showViews(mViews);
    }
}
