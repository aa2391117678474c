/*
 * Pages through the image URLs from the intent with ImagePagerAdapter, opening at the requested
 * index, and keeps a current/total label in sync through a page-change listener.
 */
package com.brisaza.ChangshaInHand.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.image.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * 图片预览：左右滑动浏览 "img_list"，从 "position" 开始，底部显示 当前/总数
 */
public class ImagePreviewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected String getToolBarTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> imgList = getIntent().getStringArrayListExtra("img_list");
        int position = getIntent().getIntExtra("position", 0);
        // A missing list gives count 0, so the label's total then shows 0.
        int count = imgList == null ? 0 : imgList.size();

        TextView tvIndicator = findViewById(R.id.tv_indicator);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ImagePagerAdapter(this, imgList));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                tvIndicator.setText((index + 1) + "/" + count);
            }
        });
        // false jumps to the page without a scrolling animation.
        viewPager.setCurrentItem(position, false);
        // Set directly because onPageSelected may not fire for the opening page; getCurrentItem
        // gives the index the pager actually settled on, e.g. position 2 of 5 images shows "3/5".
        tvIndicator.setText((viewPager.getCurrentItem() + 1) + "/" + count);
    }
}
