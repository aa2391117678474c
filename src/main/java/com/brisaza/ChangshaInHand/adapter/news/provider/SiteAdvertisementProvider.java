/*
 * Binds one site ad row: a medium-typeface title, an advertisement icon, and an image whose aspect
 * ratio follows the ad's width and height. Whole-row taps are handled in onClick with the same
 * routing as the ad group provider: empty urls are ignored, mini-program prefixes go to
 * jumpWechatXCX, and anything else opens a click-and-go page built from the site id and the ad id.
 * The layout's own image ratio is read once from the first bound view and stored in the fields.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;

public class SiteAdvertisementProvider extends BaseItemProvider<ColumnContentBean> {

    /**
     * The image ratio as declared in the layout, kept so it can be restored on rows whose ad gives
     * no size; mLayoutImgRatioRead records that the capture happened, even if the value read was
     * null.
     */
    private String mLayoutImgRatio;
    private boolean mLayoutImgRatioRead;

    @Override
    public void convert(BaseViewHolder helper, ColumnContentBean item) {
        SiteAdContentBean bannerBean = item.getSiteAdContent();
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(bannerBean.getSiteAdContentTitle());

        // Only the value 1 hides the icon; 0 or any other value shows it, and the icon is set
        // either way so recycled rows are reset.
        if (bannerBean.getHiddenIcon() == 1) {
            helper.setGone(R.id.img_advertisement, true);
        } else {
            helper.setGone(R.id.img_advertisement, false);
        }

        // The ratio is changed only when both sizes are present; otherwise the layout's own ratio
        // is restored.
        ConstraintLayout container = helper.getView(R.id.constraint_site_ad);
        // Captured on the very first bind, before any ConstraintSet has touched a view; reading on
        // a later bind could pick up a ratio set for an earlier ad.
        if (!mLayoutImgRatioRead) {
            mLayoutImgRatio = ((ConstraintLayout.LayoutParams) helper.getView(R.id.img).getLayoutParams()).dimensionRatio;
            mLayoutImgRatioRead = true;
        }
        // Cloning the container's current constraints and applying them back changes only the
        // image ratio; for example, width "750" and height "300" give "h,750:300", so the height
        // is derived from the width at 750:300.
        ConstraintSet set = new ConstraintSet();
        set.clone(container);
        if (!TextUtils.isEmpty(bannerBean.getSiteAdWidth()) && !TextUtils.isEmpty(bannerBean.getSiteAdHeight())) {
            set.setDimensionRatio(R.id.img, "h," + bannerBean.getSiteAdWidth() + ":" + bannerBean.getSiteAdHeight());
        } else {
            set.setDimensionRatio(R.id.img, mLayoutImgRatio);
        }
        set.applyTo(container);

        SkinHelper.showNewsListImg(helper.getView(R.id.img), bannerBean.getTitlePicUploadFilePath(), R.drawable.img_placeholder_16x9, 8);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, ColumnContentBean data, int position) {
        super.onClick(helper, view, data, position);
        // onClick fires for a tap anywhere on the row; the bean is taken from the row's data, not
        // from the views.
        SiteAdContentBean bannerBean = data.getSiteAdContent();
        String siteAdJumpUrl = bannerBean.getDirectUrl();
        if (TextUtils.isEmpty(siteAdJumpUrl)) {
            return;
        }
        if (siteAdJumpUrl.startsWith("xcx://") || siteAdJumpUrl.startsWith("zscs-xcx://")) {
            //点击小程序，跳转小程序
            CSWBJumpPageHelper.jumpWechatXCX(getContext(), siteAdJumpUrl);
        } else {
            String clickAndGoUrl = "https://android.portal.example/default.php?mod=site_ad_content&a=click_and_go_url&site_id="
                    + AppMaster.getInstance().getSiteId() + "&site_ad_content_id=" + bannerBean.getSiteAdContentId();
            CSWBJumpPageHelper.jumpToWebView(getContext(), bannerBean.getSiteAdContentTitle(), clickAndGoUrl);
        }
    }

    @Override
    public int getItemViewType() {
        // Key the multi-type adapter matches to pick this provider; it is distinct from the ad
        // group provider's 2101.
        return 2001;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_advertisement_model;
    }
}
