/*
 * Shows a banner slide made of a title and an image. createView inflates the layout and caches
 * both views, and UpdateUI fills them from a BannerBean, so it needs createView to have run on
 * this instance first.
 */
package com.brisaza.ChangshaInHand.ui.widget.convenientbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.bean.BannerBean;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.holder.Holder;

public class NewsBannerHolderView implements Holder<BannerBean> {
    private TextView mTvBannerTitle;
    private ImageView mImgBanner;
    @Override
    public View createView(Context context) {
        View inflate = View.inflate(context, R.layout.layout_banner, null);
        mTvBannerTitle = inflate.findViewById(R.id.tv_banner_title);
        mImgBanner = inflate.findViewById(R.id.img_banner);
        return inflate;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {
        mTvBannerTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        mTvBannerTitle.setText(data.getPicSliderTitle());
        // The image path and a 16:9 placeholder are handed to SkinHelper rather than loaded here.
        SkinHelper.showNewsListImg(mImgBanner,data.getUploadFilePath(),R.drawable.img_placeholder_16x9);
    }
}
