/*
 * Wraps one child inside a ViewPager2 page and decides, per touch gesture, whether this host takes
 * the events away from the child. The nearest ViewPager2 ancestor is looked up once before the
 * first draw, and its orientation drives the checks. A down event records the start point. A move
 * past the touch slop is left to the child when the finger-direction test or the child's own
 * scrollability passes. Otherwise the host takes it, but only after setLoadFinishOfWebView(true).
 * Other actions ask the parent not to intercept.
 */
package com.brisaza.ChangshaInHand.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.gallevio.sensesupport_android_v2.util.LogUtil;

public class NestedScrollAbleHost extends FrameLayout {
    //是否子类可以处理这个方法
    private boolean isChildHasSameDirection = true;
    /**
     * Scaled touch slop from ViewConfiguration; only vertical travel is compared against it.
     */
    private int touchSlop = 0;
    private float initialX = 0;
    private float initialY = 0;
    // webView 加载完成之后才允许在子View无法滚动时拦截事件
    private boolean isLoadFinishOfWebView = false;
    /**
     * Stays null until the first pre-draw callback; while null, every intercept call falls through
     * to the superclass unchanged.
     */
    ViewPager2 parentViewPager;

    public NestedScrollAbleHost(Context context) {
        this(context, null);
    }

    public NestedScrollAbleHost(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollAbleHost(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // 首次绘制前获取父ViewPager2，之后移除监听
                parentViewPager = getParentViewPager();
                getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false cancels this one drawing pass; the listener is already removed,
                // so it never runs again.
                return false;
            }
        });
    }

    //获取父ViewPager2，没有则为null
    public final ViewPager2 getParentViewPager() {
        View view = getParent() instanceof View ? (View) getParent() : null;
        // Walks up through View parents only; reaching a non-View parent such as the view root
        // ends the walk with null.
        while (view != null && !(view instanceof ViewPager2)) {
            view = (view.getParent() instanceof View) ? (View) view.getParent() : null;
        }
        return (view instanceof ViewPager2) ? (ViewPager2) view : null;
    }

    public void setLoadFinishOfWebView(boolean loadFinishOfWebView) {
        isLoadFinishOfWebView = loadFinishOfWebView;
    }

    public View getChildView() {
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }

    //判断子View在Orientation方向上是否还能滚动，如果能返回true
    private boolean canChildScroll(int orientation, Float delta) {
        View child = getChildView();
        if (child != null) {
            // The sign is flipped: a positive delta, finger moving right or down, gives direction
            // -1 and asks whether the child can still scroll toward its start.
            int direction = -(int) Math.signum(delta); // 计算滚动方向
            if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                return child.canScrollHorizontally(direction);
            } else if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
                return child.canScrollVertically(direction);
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // True means the host leaves the gesture alone and uses FrameLayout behaviour; false makes
        // it intercept, so the child gets a cancel and later events come to this view.
        if (handleInterceptTouchEvent(ev)) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return true;
        }
    }

    private boolean handleInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept = true;
        //获取所在父view ViewPager2,以及父View的方向
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            if (isChildHasSameDirection) {
                //首次按下触屏、移动位置、松开触屏动作状态值
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    initialX = ev.getX();
                    initialY = ev.getY();
                    LogUtil.d("ACTION_DOWN : " + isIntercept);
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    float dx = ev.getX() - initialX;
                    float dy = ev.getY() - initialY;
                    //父ViewPager2是否水平方向
                    boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
                    float scaleX = Math.abs(dx);
                    float scaleY = Math.abs(dy);

                    // Horizontal travel alone never reaches this check, so a purely sideways drag
                    // leaves isIntercept true.
                    if (scaleY > touchSlop) {
                        // 这里暂时只考虑处理一层ViewPager2，所以只需要父View与父布局的滑动方向对比
                        boolean isVpDragSameWithFinger = (isVpHorizontal == (scaleY > scaleX)) && isChildHasSameDirection;
                        // isVpHorizontal 为true，传滑动的X否则为Y
                        boolean isSame = canChildScroll(orientation, isVpHorizontal ? dx : dy);
                        if (isVpDragSameWithFinger || isSame) {
                            isIntercept = true;
                            LogUtil.d("ACTION_MOVE : " + isIntercept + (isVpDragSameWithFinger ? "1" : "2"));
                            //子View无法滚动且WebView加载完成时，由当前View拦截事件
                        } else if (isLoadFinishOfWebView){
                            isIntercept = false;
                            LogUtil.d("ACTION_MOVE : " + isIntercept);
                        } else {
                            LogUtil.d("webview 未加载完成");
                        }
                    }
                } else {
                    // getAction() is not masked, so up, cancel and multi-pointer actions all land
                    // here.
                    LogUtil.d(ev.getAction() + "");
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return isIntercept;
    }
}
