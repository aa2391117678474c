/*
 * Supplies prebuilt GridViews to a ViewPager, one per page. The caller creates the views; here
 * they are only added to and removed from the container.
 */
package com.brisaza.ChangshaInHand.adapter.emoji;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 表情页适配器：每页一个表情 GridView
 */
public class EmotionPagerAdapter extends PagerAdapter {

    private final List<GridView> gvs;

    public EmotionPagerAdapter(List<GridView> gvs) {
        this.gvs = gvs;
    }

    @Override
    public int getCount() {
        return gvs.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the GridView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(gvs.get(position));
        return gvs.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view lets the same GridView be added again when its page comes back, since
        // a view cannot have two parents.
        container.removeView((View) object);
    }
}
