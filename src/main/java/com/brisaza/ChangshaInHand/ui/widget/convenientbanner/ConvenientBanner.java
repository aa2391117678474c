/*
 * Wraps a ViewPager and a row of indicator dots. setPages installs a fresh adapter that creates
 * one Holder per instantiated page and maps a pager position to data with position modulo the data
 * size. In looping mode the pager gets many copies of the data and starts in the middle, so both
 * directions can scroll. startTurning posts adSwitchTask, which advances one page and reposts
 * itself; touch, attach and detach cancel or repost that same task. startTurning must follow
 * setPages, because it decides from the current data size whether to turn at all.
 */
package com.brisaza.ChangshaInHand.ui.widget.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.holder.CBViewHolderCreator;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.holder.Holder;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播控件：页面由 CBViewHolderCreator 创建的 Holder 显示，底部圆点指示当前页，
 * startTurning 后按间隔自动翻页（手指按住时暂停，离开窗口时停止，回到窗口后继续）。
 * 可循环时左右都能无限滑动；不可循环时只有真实页数，且不自动翻页。
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    // 可循环时页数为数据数的倍数，从中间开始
    private static final int LOOP_MULTIPLE = 300;

    protected final ViewPager viewPager;
    private final LinearLayout loPageTurningPoint;
    /**
     * One dot per data item, rebuilt whenever the pages or the indicator images change.
     */
    private final ArrayList<ImageView> mPointViews = new ArrayList<>();

    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator<T> holderCreator;
    /**
     * Two drawable ids: index 0 for unselected dots and index 1 for the current one. Null means no
     * dots are shown.
     */
    private int[] pageIndicatorId;
    private OnItemClickListener onItemClickListener;
    private boolean canLoop = true;
    /**
     * True only after startTurning with looping on and more than one item; the task and the touch
     * handlers check it.
     */
    private boolean canTurn = false;
    private long autoTurningTime;

    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null || !canTurn) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= adapter.getCount()) {
                // Past the last repeated page, the pager jumps without animation to startItem.
                // That page shows item 0, the item that would follow anyway.
                viewPager.setCurrentItem(startItem(), false);
            } else {
                viewPager.setCurrentItem(next, true);
            }
            // The task reposts itself each time, so one post keeps the banner turning until the
            // task is removed or canTurn becomes false.
            postDelayed(this, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints();
            }
        });

        loPageTurningPoint = new LinearLayout(context);
        loPageTurningPoint.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams pointParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.addRule(CENTER_HORIZONTAL);
        int margin = FormatObject.DipToPx(context, 10);
        pointParams.setMargins(margin, margin, margin, margin);
        addView(loPageTurningPoint, pointParams);
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<T> holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        // Null becomes an empty list. Otherwise the given list itself is stored, and the adapter
        // reads from it directly.
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        resetAdapter();
        return this;
    }

    /**
     * @param pageIndicatorId {未选中, 选中} 的圆点图片
     */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        this.pageIndicatorId = pageIndicatorId;
        buildPoints();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) loPageTurningPoint.getLayoutParams();
        // Clearing all three alignment rules first keeps an older choice from staying active
        // beside the new one.
        params.removeRule(ALIGN_PARENT_LEFT);
        params.removeRule(ALIGN_PARENT_RIGHT);
        params.removeRule(CENTER_HORIZONTAL);
        params.addRule(align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? ALIGN_PARENT_LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        loPageTurningPoint.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * 开始自动翻页
     *
     * @param autoTurningTime 翻页间隔（毫秒）
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        removeCallbacks(adSwitchTask);
        this.autoTurningTime = autoTurningTime;
        // With looping off, or with zero or one item, nothing is posted and later touches will not
        // restart turning.
        canTurn = canLoop && mDatas.size() > 1;
        if (canTurn) {
            postDelayed(adSwitchTask, autoTurningTime);
        }
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (!canLoop) {
            canTurn = false;
            removeCallbacks(adSwitchTask);
        }
        // Before setPages there is no holder creator, so the adapter is rebuilt only once pages
        // exist. Turning looping off stops turning, and turning it back on does not restart it
        // without a new startTurning call.
        if (holderCreator != null) {
            resetAdapter();
        }
    }

    public void setPointViewVisible(boolean visible) {
        loPageTurningPoint.setVisibility(visible ? VISIBLE : GONE);
    }

    private void resetAdapter() {
        viewPager.setAdapter(new CBPageAdapter());
        // Without this the pager would sit at page 0, leaving no pages to the left when looping.
        viewPager.setCurrentItem(startItem(), false);
        buildPoints();
    }

    private boolean isLooping() {
        return canLoop && mDatas.size() > 1;
    }

    /**
     * 起始页：可循环时取中间且对应第一条数据
     */
    private int startItem() {
        if (!isLooping()) {
            return 0;
        }
        // Example: 3 items give 900 pages and half = 450; 450 % 3 = 0, so page 450 shows item 0.
        int half = mDatas.size() * LOOP_MULTIPLE / 2;
        return half - half % mDatas.size();
    }

    private void buildPoints() {
        loPageTurningPoint.removeAllViews();
        mPointViews.clear();
        if (pageIndicatorId == null) {
            return;
        }
        int margin = FormatObject.DipToPx(getContext(), 3);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            mPointViews.add(point);
            loPageTurningPoint.addView(point, params);
        }
        updatePoints();
    }

    private void updatePoints() {
        if (pageIndicatorId == null || mDatas.isEmpty()) {
            return;
        }
        // Example: with 3 items at page 451, 451 % 3 = 1, so the second dot is marked.
        int current = viewPager.getCurrentItem() % mDatas.size();
        for (int i = 0; i < mPointViews.size(); i++) {
            mPointViews.get(i).setImageResource(pageIndicatorId[i == current ? 1 : 0]);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Pressing removes the pending turn, so the page does not move under the finger. Releasing
        // schedules a full interval again.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(adSwitchTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (canTurn) {
                removeCallbacks(adSwitchTask);
                postDelayed(adSwitchTask, autoTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes turning after reattachment, because detaching removed the pending task.
        if (canTurn) {
            removeCallbacks(adSwitchTask);
            postDelayed(adSwitchTask, autoTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(adSwitchTask);
        super.onDetachedFromWindow();
    }

    private class CBPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero items give zero pages, so instantiateItem and its modulo are never reached with
            // empty data.
            return isLooping() ? mDatas.size() * LOOP_MULTIPLE : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so comparing identity is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int realPosition = position % mDatas.size();
            // A new holder and view are made for every page instantiation; nothing is reused
            // across pages.
            Holder<T> holder = holderCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), realPosition, mDatas.get(realPosition));
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // Reports the data index, not the pager position.
                    onItemClickListener.onItemClick(realPosition);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
