/*
 * Shows the boot advertisements as swipeable full-screen pages, one image per entry in the
 * manager's boot list, and opens the main activity when the last page is tapped. A page-change
 * listener records the selected position in index and hides the dot indicator on the last page,
 * and the click handler reads that same index. The boot list comes from the manager singleton,
 * which is cleared when this activity is destroyed.
 */
package com.brisaza.ChangshaInHand.ui.activity.advertisement;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.advertisement.AdBootAdapter;
import com.brisaza.ChangshaInHand.manager.AdvertisementManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.activity.MainActivity;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

/**
 * 描述：开机启动广告页
 */
public class BootAdvertisementActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    /**
     * Position of the selected page, starting at the first page; only onPageSelected changes it.
     */
    private int index = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_boot_advertisement;
    }

    @Override
    protected String getToolBarTitle() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdBootAdapter adapter = new AdBootAdapter(getImages());
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                // For a list of 3 ads the last position is 2. Landing on page 2 hides the
                // indicator, and moving back to 0 or 1 shows it again if it is not already shown.
                if (AdvertisementManager.getInstance().getBootList().size() - 1 == position)
                    indicator.setVisibility(View.GONE);
                else if (!indicator.isShown()) {
                    indicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        indicator.setViewPager(mViewPager);
    }

    private ArrayList<ImageView> getImages() {
        ArrayList<SiteAdContentBean> list = AdvertisementManager.getInstance().getBootList();
        // Pages are built in list order, so a page position equals the index of its ad in the boot
        // list.
        ArrayList<ImageView> imageList = new ArrayList<>(list.size());
        for (SiteAdContentBean site : list) {
            ImageView image = new ImageView(this);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            image.setOnClickListener(v -> imageClick());
            CSWBImage.source(site.getTitlePicUploadFilePath()).scaleType(ImageView.ScaleType.FIT_XY).into(image);
            imageList.add(image);
        }
        return imageList;
    }

    private void imageClick() {
        // Taps on earlier pages do nothing, and this activity is not finished after launching.
        if (AdvertisementManager.getInstance().getBootList().size() - 1 == index) {
            launchActivity(MainActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared manager once the pages are gone; onPageSelected and imageClick read
        // the boot list size, so this must not run while the pager is still in use.
        AdvertisementManager.getInstance().clear();
    }
}
