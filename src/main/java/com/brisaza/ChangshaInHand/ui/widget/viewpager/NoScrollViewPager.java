/*
 * A ViewPager whose swipe paging is off by default and can be switched on with setNoScroll(false).
 * While off, it neither intercepts nor consumes touches, so they go to its pages and its parents.
 * Every touch passes through dispatchTouchEvent, which reports each finger-up to an optional
 * listener before normal dispatch, whether or not swiping is enabled.
 */
package com.brisaza.ChangshaInHand.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.brisaza.ChangshaInHand.lisener.ITouchUpForSiteAdListener;

public class NoScrollViewPager extends ViewPager {
    private boolean noScroll = true;
    private ITouchUpForSiteAdListener iTouchUpForSiteAdListener;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //设置ViewPager是否可以滑动
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setITouchUpForSiteAdListener(ITouchUpForSiteAdListener iTouchUpForSiteAdListener) {
        this.iTouchUpForSiteAdListener = iTouchUpForSiteAdListener;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    //禁止滑动时不处理触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        // When noScroll is true the superclass is not called at all, so the pager's drag handling
        // never sees the event.
        return !noScroll && super.onTouchEvent(event);
    }

    //禁止滑动时不拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
       return !noScroll &&  super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Page changes made through this overload always jump without animation; the two-argument
        // form is needed for a smooth scroll.
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the exact ACTION_UP value matches; the callback runs before the event reaches any
        // child.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
           if (iTouchUpForSiteAdListener != null) {
               iTouchUpForSiteAdListener.onTouchUp();
           }
        }
        return super.dispatchTouchEvent(ev);
    }
}
