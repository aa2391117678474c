/*
 * Extends the banner so that, when the parent does not fix its height, it measures the pager's
 * current pages with unlimited height and uses the tallest one, plus vertical padding, as an exact
 * height before the normal measure runs.
 */
package com.brisaza.ChangshaInHand.ui.widget.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高度随内容的轮播：用于每页是一条新闻列表项的合集，布局高度为 wrap_content 时
 * 控件高度取已生成各页中最高的一页。其余行为与 ConvenientBanner 相同。
 */
public class ConvenientBannerV2<T> extends ConvenientBanner<T> {

    public ConvenientBannerV2(Context context) {
        super(context);
    }

    public ConvenientBannerV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With EXACTLY the given height is kept as is; wrap_content, AT_MOST and UNSPECIFIED all
        // take the height from the pages.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int childWidthSpec = MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            // ViewPager 在测量时才生成页面，先测量一次再取各页的高度
            viewPager.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            int height = 0;
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                // UNSPECIFIED lets each page report its natural height; e.g. pages of 120px and
                // 180px with 8px top and bottom padding give an exact 196px.
                viewPager.getChildAt(i).measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, viewPager.getChildAt(i).getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
