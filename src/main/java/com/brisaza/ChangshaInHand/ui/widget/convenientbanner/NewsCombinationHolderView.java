/*
 * Shows a combination banner slide. createView inflates the layout and keeps the title and image
 * views, and UpdateUI sets the title in the medium typeface and loads the picture.
 */
package com.brisaza.ChangshaInHand.ui.widget.convenientbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.bean.BannerBean;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.holder.Holder;

public class NewsCombinationHolderView implements Holder<BannerBean> {
    private View view;
    private TextView mTvBannerTitle;
    private ImageView mImgBanner;
    @Override
    public View createView(Context context) {
        view = View.inflate(context, R.layout.layout_combination, null);
        mTvBannerTitle = view.findViewById(R.id.tv_banner_title);
        mImgBanner = view.findViewById(R.id.img_banner);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {
        mTvBannerTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        mTvBannerTitle.setText(data.getPicSliderTitle());
        // Unlike NewsBannerHolderView, this class loads the picture directly through CSWBImage,
        // with the 16:9 placeholder set.
        CSWBImage.source(data.getUploadFilePath())
                .placeholder(R.drawable.img_placeholder_16x9)
                .into(mImgBanner);

    }
}
