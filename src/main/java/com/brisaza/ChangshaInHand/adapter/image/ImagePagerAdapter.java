/*
 * Backs a swipeable image viewer over a list of relative image paths. Each page inflates
 * item_pager_image, joins the base HTTP URL from AppMaster with the path, loads the result into
 * its PhotoView, and uses the inflated layout as the page key. destroyItem and isViewFromObject
 * rely on that key being the view itself; a null list gives zero pages.
 */
package com.brisaza.ChangshaInHand.adapter.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.widget.photoview.PhotoView;

import java.util.ArrayList;

/**
 * 图片浏览适配器
 */
public class ImagePagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private ArrayList<String> lists;

    public ImagePagerAdapter(Context context, ArrayList<String> lists) {
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        String url = lists.get(position);
        // Inflating with a null root means the layout's own root params are not resolved against
        // the pager container.
        View imageLayout = inflater.inflate(R.layout.item_pager_image, null);
        PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
        CSWBImage.source(AppMaster.getInstance().getBaseHttpUrl() + url)
                .placeholder(R.drawable.img_placeholder_16x9)
                .into(imageView);
        view.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
