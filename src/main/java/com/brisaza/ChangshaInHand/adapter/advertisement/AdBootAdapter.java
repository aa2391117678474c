/*
 * Shows a caller-supplied list of ImageViews as pager pages, using each ImageView itself as the
 * page key so that the identity match in isViewFromObject works; a null list gives zero pages.
 */
package com.brisaza.ChangshaInHand.adapter.advertisement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class AdBootAdapter extends PagerAdapter {
    private ArrayList<ImageView> images;

    public AdBootAdapter(ArrayList<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A View can have only one parent, so this detach lets the same ImageView be added again
        // when the pager comes back to this position.
        container.removeView(images.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(images.get(position));
        return images.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
