/*
 * Shows an advertisement image on a banner page. createView inflates the layout and keeps the
 * image view, and UpdateUI then fills it from the ad bean's title picture path.
 */
package com.brisaza.ChangshaInHand.ui.widget.convenientbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.bean.BannerAdBean;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.holder.Holder;

public class NewsDetailAdImageHolderView implements Holder<BannerAdBean>{
    private ImageView mImgBanner;
    private View view;
    @Override
    public View createView(Context context) {
        view = View.inflate(context, R.layout.banner_ad_layout,null);
        mImgBanner = view.findViewById(R.id.img_banner);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerAdBean data) {
        // Only the source path is given here; no placeholder or failure drawable is set.
        CSWBImage.source(data.getTitlePicUploadFilePath())
                .into(mImgBanner);
    }
}
