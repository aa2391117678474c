/*
 * A ViewPager that pages vertically: the page transformer cancels each page's horizontal offset
 * and moves it by its height instead, and every touch event has its x and y remapped before
 * ViewPager sees it, so the paging logic treats a vertical drag as a horizontal one.
 */
package com.brisaza.ChangshaInHand.ui.widget.dkplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 竖向翻页的 ViewPager：页面按纵向排列，触摸事件交换 x、y 后交给 ViewPager 处理
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // false keeps the normal drawing order; the transformer replaces the default sideways
        // slide.
        setPageTransformer(false, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View view, float position) {
            // Pages more than one page away from the current one are made transparent.
            if (position < -1 || position > 1) {
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
                // 抵消默认的横向移动，改为纵向
                view.setTranslationX(view.getWidth() * -position);
                // Example: at position 0.5 on a 1080x1920 page, x shifts by -540 to cancel the
                // pager's offset and y shifts by 960.
                view.setTranslationY(position * view.getHeight());
            }
        }
    }

    /**
     * 交换触摸事件的 x、y 坐标
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Each coordinate is scaled by the other axis's size; in a 1000x2000 view a touch at (200,
        // 1500) becomes (750, 400).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // setLocation changes the event in place, so it is swapped back afterwards to give the
        // children their real coordinates.
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
