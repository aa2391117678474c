/*
 * Sits inside a page of a ViewPager2 and, through requestDisallowInterceptTouchEvent, steers
 * whether ancestors may take the gesture from the nearest ViewPager2 ancestor. The pager is found
 * when the view attaches to a window. Each intercept call records the down position. On moves it
 * compares travel on both axes with the pager's orientation, current page and item count, handing
 * edge swipes and cross-axis drags to the parent. Up and cancel release the request. The
 * container's own intercept result always comes from FrameLayout.
 */
package com.brisaza.ChangshaInHand.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * view-pager2 容器类
 */
public class ViewPage2Container extends FrameLayout {

    /**
     * Non-null after onAttachedToWindow, which throws otherwise; onInterceptTouchEvent
     * dereferences it without a check.
     */
    private ViewPager2 mViewPager2 = null;
    /**
     * 用户按下屏幕时父布局能否拦截事件,默认true<br>
     * true 按下时不禁止父布局对事件拦截
     * false  按下时禁止父布局对事件拦截
     */
    private boolean disallowParentInterceptDownEvent = true;
    /**
     * 手指按下时的坐标
     */
    private int startX = 0;
    /**
     * Coordinates are truncated to int, so sub-pixel travel is dropped from dX and dY.
     */
    private int startY = 0;

    public ViewPage2Container(Context context) {
        super(context);
    }


    public ViewPage2Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPage2Container(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ViewPage2Container(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 获取父类的ViewPager
     *
     * @return ViewPager2或null
     */
    public final ViewPager2 getParentViewPager() {
        //获得自己的父类
        View view = getParent() instanceof View ? (View) getParent() : null;
        while (view != null && !(view instanceof ViewPager2)) {
            //判断 父 节点的父类是否为view。
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return (view instanceof ViewPager2) ? (ViewPager2) view : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mViewPager2 = getParentViewPager();
        if (mViewPager2 == null) {
            // Thrown when no ViewPager2 ancestor exists, so this view can only be attached
            // somewhere inside one.
            throw new IllegalStateException("The root parent of ViewPager2Container must contains a ViewPager2");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final boolean viewPager2UserInputDisable = !mViewPager2.isUserInputEnabled();//检查用户视图滚动是否启用
        // A null adapter does not count here, so with no adapter the switch still runs but both
        // move handlers do nothing.
        final boolean adapterHasNoMoreThanOneItem = mViewPager2.getAdapter() != null
                && mViewPager2.getAdapter().getItemCount() <= 1;//检查适配器是否只有一项或没有数据
        if (viewPager2UserInputDisable || adapterHasNoMoreThanOneItem) {
            return super.onInterceptTouchEvent(ev);
        }
        // getAction() is unmasked, so pointer-down and pointer-up actions match no case and only
        // reach the superclass call.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {//手指按下
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                // With the default true this passes false, leaving ancestors free to intercept at
                // the down; ViewGroup also resets the disallow flag at each down.
                getParent().requestDisallowInterceptTouchEvent(!disallowParentInterceptDownEvent);
                break;
            }
            case MotionEvent.ACTION_MOVE: {//移动
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                //检查是事件拦截是垂直还是水平X轴或者Y轴的变化
                int dX = Math.abs(x - startX);//求x变化的绝对值
                int dY = Math.abs(y - startY);//求y变化的绝对值
                if (mViewPager2.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
                    onVerticalActionMove(y, dX, dY);//是垂直的变
                } else if (mViewPager2.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                    onHorizontalActionMove(x, dX, dY);//是水平
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {//取消事件
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // 手指抬起
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void onVerticalActionMove(int y, int dX, int dY) {
        if (mViewPager2.getAdapter() != null) {
            int currentItem = mViewPager2.getCurrentItem();
            int itemCount = mViewPager2.getAdapter().getItemCount();
            // Ties, where dY equals dX, change nothing, so the earlier request stays in force.
            if (dY > dX) {
                // Example with itemCount 3: on page 0 a downward drag goes to the parent; on page
                // 2 an upward drag passes false and also goes to the parent; on page 1 either drag
                // passes true and the pager keeps it.
                if (currentItem == 0 && y - startY > 0) {
                    // 首页下拉时，交给父控件处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // 最后一页上拉时交由父控件处理，其余交由ViewPage2自己处理
                    getParent().requestDisallowInterceptTouchEvent(!(currentItem == itemCount - 1 && y - startY < 0));
                }
            } else if (dX > dY) {
                // 水平移动时，交给父控件管理
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    private void onHorizontalActionMove(int x, int dX, int dY) {
        if (mViewPager2.getAdapter() != null) {
            if (dX > dY) {
                int currentItem = mViewPager2.getCurrentItem();
                int itemCount = mViewPager2.getAdapter().getItemCount();
                // Example with itemCount 3: page 0 with x - startX of 30 frees the parent; page 2
                // with -30 computes !(true), which is false, and frees it too; page 1 passes true
                // and keeps the pager in control.
                if (currentItem == 0 && x - startX > 0) {
                    // 第一页向右滑动时，交给父控件处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // 最后一页向左滑动时交给父控件处理，其余交由ViewPage2自己处理
                    getParent().requestDisallowInterceptTouchEvent(!(currentItem == itemCount - 1 && x - startX < 0));
                }
            } else if (dY > dX) {
                // 垂直拉动，交给父类处理
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    /**
     * 设置用户按下屏幕时父布局能否拦截事件
     *
     * @param disallowParentInterceptDownEvent true 按下时不禁止父布局拦截，false 按下时禁止父布局拦截
     */
    public void disallowParentInterceptDownEvent(boolean disallowParentInterceptDownEvent) {
        // Read only at the next ACTION_DOWN; true lets ancestors intercept at the down, false
        // blocks them until a later move, up or cancel changes the request.
        this.disallowParentInterceptDownEvent = disallowParentInterceptDownEvent;
    }

}
