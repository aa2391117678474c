/*
 * Plays the rolling advertisements in a pager and moves to the main activity when time runs out,
 * when the skip button is pressed, or when an ad with a link is tapped. countDown sums each ad's
 * residence time and runs a one-second timer on the main thread. The timer advances the pager as
 * each ad's share of time ends and jumps when it completes. With more than one ad, any touch on
 * the pager disposes that timer, leaving skip or a tapped ad as the way out. The touch listener,
 * the timer and onDestroy share disposable.
 */
package com.brisaza.ChangshaInHand.ui.activity.advertisement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.advertisement.AdBootAdapter;
import com.brisaza.ChangshaInHand.manager.AdvertisementManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.activity.MainActivity;
import com.brisaza.ChangshaInHand.ui.widget.viewpager.NoScrollViewPager;
import com.brisaza.ChangshaInHand.util.SystemUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator;

/**
 * 描述：轮播广告页面
 */
public class RollAdvertisementActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    /**
     * Total seconds of the roll, the sum of all residence times; it is added to, so it relies on
     * countDown running once per instance.
     */
    private int countdownTime = 0;
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_roll_advertisement;
    }

    @Override
    protected String getToolBarTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ImageView> imageList = getImages();
        mViewPager.setNoScroll(false);
        mViewPager.setITouchUpForSiteAdListener(() -> { //viewpager有触摸事件
            if (disposable != null && !disposable.isDisposed()) { //倒计时还存在
                if (imageList.size() > 1) {
                    disposable.dispose();
                }
            }
        });
        mViewPager.setAdapter(new AdBootAdapter(imageList));
        indicator.setViewPager(mViewPager);
        // With zero or one page there is nothing to switch between, so the indicator is hidden.
        if (imageList.size() <= 1) {
            indicator.setVisibility(View.GONE);
        }
        countDown(); //进行倒计时-查看广告轮播多少秒，多少秒轮播下一个广告
    }

    private ArrayList<ImageView> getImages() {
        ArrayList<ImageView> imageList = new ArrayList<>();
        ArrayList<SiteAdContentBean> list = AdvertisementManager.getInstance().getRollList();
        // A null list yields no pages, and countDown then jumps straight to the main activity.
        if (list != null) {
            for (SiteAdContentBean site : list) {
                ImageView image = new ImageView(this);
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                image.setOnClickListener(v -> imageClick(site));
                CSWBImage.source(site.getTitlePicUploadFilePath())
                        .scaleType(ImageView.ScaleType.FIT_XY)
                        .placeholder(R.drawable.img_placeholder_9x16)
                        .into(image);
                imageList.add(image);
            }
        }
        return imageList;
    }

    private void imageClick(SiteAdContentBean siteAd) {
        // Ads without a URL ignore the tap. Otherwise the title and content id go to the main
        // activity under the keys siteAdTitle and siteAdContentId, and this page closes.
        if (!TextUtils.isEmpty(siteAd.getSiteAdUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("siteAdTitle", siteAd.getSiteAdContentTitle());
            bundle.putInt("siteAdContentId", siteAd.getSiteAdContentId());
            launchActivity(MainActivity.class, bundle);
            finish();
        }
    }

    @OnClick(R.id.img_next)
    public void onViewClick(View view) {
        if (view.getId() == R.id.img_next) {
            jumpMainActivity();
        }
    }

    private void countDown() {
        final ArrayList<SiteAdContentBean> siteAds = AdvertisementManager.getInstance().getRollList();
        if (siteAds != null) { //进行倒计时-查看广告轮播多少秒，多少秒轮播下一个广告
            for (SiteAdContentBean site : siteAds) { //获取广告轮播总时间
                countdownTime += site.getResidenceTime();
            }
            // Covers an empty list or all-zero times, so the page still closes after the default
            // of 2 seconds.
            if (countdownTime <= 0)//总时间无效时设置默认倒计时时间
                countdownTime = 2;
            // For residence times 3 and 2, countdownTime is 5 and the stream delivers 5, 4, 3, 2,
            // 1, 0, one per second starting at once.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(countdownTime + 1)//设置倒计时总时间
                    .map(aLong -> countdownTime - aLong)//map() 产生一个和输入个数相同，但值变的序列，从 countDownTime 到 0
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Turns the remaining seconds back into elapsed seconds: 2 remaining
                            // out of 5 gives 3.
                            long aLongs = Math.abs(aLong - countdownTime);
                            int index = mViewPager.getCurrentItem();
                            if (index > -1 && index < siteAds.size()) {
                                int total = 0;
                                // Sum of residence times up to and including the current page,
                                // which is the elapsed second at which that page ends.
                                for (int i = 0; i <= index; i++) {
                                    total += siteAds.get(i).getResidenceTime();
                                }
                                // With times 3 and 2, page 0 ends at elapsed 3 and the pager moves
                                // to page 1. At elapsed 5 page 1 ends but there is no page 2, so
                                // onComplete follows. The test is equality, so it acts only on
                                // that exact second.
                                if (total == aLongs) {
                                    if (++index < siteAds.size()) {
                                        mViewPager.setCurrentItem(index);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // Runs after the last tick, once the full countdownTime has elapsed,
                            // unless the timer was disposed first.
                            jumpMainActivity();
                        }
                    });
        } else {
            jumpMainActivity();
        }
    }

    private void jumpMainActivity() {
        // Avoids opening a second main activity when one is already running; this page is finished
        // either way.
        if (!SystemUtil.isActivityRunning(this, MainActivity.class)) {
            launchActivity(MainActivity.class);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that onComplete cannot launch the main activity after this page has
        // been destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
