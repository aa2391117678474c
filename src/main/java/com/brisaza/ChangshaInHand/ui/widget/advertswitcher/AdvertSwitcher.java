/*
 * Rotates adapter data through the two reusable views of a ViewSwitcher. A posted task advances
 * the index, binds the hidden view to the next item and slides it up into place. Call start or
 * refresh after setAdapter to bind the first item and begin. schedule keeps at most one task
 * pending, and attaching to or detaching from a window resumes or cancels it.
 */
package com.brisaza.ChangshaInHand.ui.widget.advertswitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

/**
 * 广告切换控件：两个由适配器创建的视图轮流显示，每隔一段时间向上翻到下一条数据，
 * 到最后一条后从第一条重新开始。只有一条数据时不翻动。
 */
public class AdvertSwitcher extends ViewSwitcher {

    // 每条停留时间
    private static final long INTERVAL = 3000L;
    // 翻动动画时间
    private static final long ANIM_DURATION = 500L;

    private IAdvertAdapter mAdapter;
    private int mIndex = 0;
    /**
     * False until start or refresh is called, so attaching to a window alone does not begin
     * flipping.
     */
    private boolean mStarted = false;

    private final Runnable mFlipTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            if (count > 1) {
                // Example with 3 items: index 2 becomes (2 + 1) % 3 = 0, wrapping back to the
                // first item.
                mIndex = (mIndex + 1) % count;
                bind(getNextView());
                showNext();
            }
            // Reschedules even when it did not flip; schedule itself ends the chain once the count
            // is one or less.
            schedule();
        }
    };

    public AdvertSwitcher(Context context) {
        this(context, null);
    }

    public AdvertSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Offsets are fractions of the view's own height. The incoming view moves up from one
        // height below, and the outgoing view moves to one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * 设置适配器；第一次设置时由适配器创建两个切换用的视图
     */
    public void setAdapter(IAdvertAdapter adapter) {
        this.mAdapter = adapter;
        // Later adapters reuse the two views made by the first adapter, so their bindView must
        // accept those views.
        if (getChildCount() == 0) {
            addView(adapter.makeView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(adapter.makeView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 从第一条开始显示并开始翻动
     */
    public void start() {
        mIndex = 0;
        mStarted = true;
        bind(getCurrentView());
        schedule();
    }

    /**
     * 数据或视图重新绑定后刷新当前显示的一条，并继续翻动
     */
    public void refresh() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Example: the data shrinks from 5 items to 2 while the index is 3, so display restarts at
        // item 0. With no items the index becomes 0 and bind does nothing.
        if (mIndex >= count) {
            mIndex = 0;
        }
        mStarted = true;
        bind(getCurrentView());
        schedule();
    }

    @SuppressWarnings("unchecked")
    private void bind(View view) {
        // The index check skips binding when the data has no item at the current index.
        if (view != null && mAdapter != null && mIndex < mAdapter.getCount()) {
            mAdapter.bindView(view, mAdapter.getItem(mIndex));
        }
    }

    private void schedule() {
        // Removing the task first means repeated calls never leave two flip tasks queued.
        removeCallbacks(mFlipTask);
        if (mStarted && mAdapter != null && mAdapter.getCount() > 1) {
            postDelayed(mFlipTask, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFlipTask);
        super.onDetachedFromWindow();
    }
}
