/*
 * Ad page built from three intent extras: the image goes into iv_ad with a placeholder, iv_close
 * just finishes, and tapping the image opens title and url through
 * CSWBJumpPageHelper.jumpToWebView.
 */
package com.brisaza.ChangshaInHand.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;

/**
 * 弹窗广告："img_ad" 图片与关闭按钮；点击图片打开广告地址 "url"（没有地址时不跳转）
 */
public class AdActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    protected String getToolBarTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here and captured by the click listener below.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        ImageView imgAd = findViewById(R.id.iv_ad);
        CSWBImage.source(getIntent().getStringExtra("img_ad"))
                .placeholder(R.drawable.img_placeholder_9x16)
                .into(imgAd);
        imgAd.setOnClickListener(v -> {
            // A null or empty url makes the tap a no-op, and the ad stays open.
            if (!TextUtils.isEmpty(url)) {
                CSWBJumpPageHelper.jumpToWebView(getContext(), title, url);
                // Finishing after the jump means Back from the web page skips the ad.
                finish();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }
}
