/*
 * Renders a column item of view type 4001 as an image banner that turns by itself. convert copies
 * each PicSliderBean into a BannerBean and makes relative image paths absolute against the app's
 * base HTTP URL. It then gives the list to ConvenientBanner with NewsBannerHolderView pages. A
 * click maps the page position back to the original PicSliderBean, and bannerJump routes by table
 * type: 0 records a hit and opens the direct URL in a web view, 101 opens news detail, 1000 opens
 * a picture viewer, and any other type does nothing.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.pic_slider.PicSliderBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.bean.BannerBean;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.ui.activity.news.PicViewActivity;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.ConvenientBanner;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.NewsBannerHolderView;

import java.util.ArrayList;

public class BannerProvider extends BaseItemProvider<ColumnContentBean> {

    @Override
    public int getItemViewType() {
        // This value sets this provider apart from its siblings, which use 100 for combination,
        // 1107 for marquee, 11000 for live and -1 for empty rows.
        return 4001;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_banner;
    }

    @Override
    public void convert(BaseViewHolder helper, ColumnContentBean data) {
        ConvenientBanner convenientBanner = helper.getView(R.id.convenientBanner);
        ArrayList<BannerBean> bannerBeans = new ArrayList<>();
        final ArrayList<PicSliderBean> lists = data.getPicSliderLists();
        int size = lists.size();
        for (int i = 0; i < size; i++) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setPicSliderTitle(lists.get(i).getPicSliderTitle());
            String picPath = lists.get(i).getUploadFilePath();
            if (!picPath.contains("http://") && !picPath.contains("https://")) {
                picPath = AppMaster.getInstance().getBaseHttpUrl() + picPath;
            }
            bannerBean.setUploadFilePath(picPath);
            bannerBean.setTableType(lists.get(i).getTableType());
            bannerBean.setTableId(lists.get(i).getTableId());
            bannerBean.setDirectUrl(lists.get(i).getDirectUrl());
            bannerBeans.add(bannerBean);
        }
        // Looping and the indicator dots are switched on only when there are two or more pages.
        convenientBanner.setCanLoop(bannerBeans.size() > 1);
        convenientBanner.setPointViewVisible(bannerBeans.size() > 1);
        // The click handler indexes lists by the page position. This works because the loop above
        // adds exactly one BannerBean per PicSliderBean, in the same order.
        convenientBanner.setPages(() -> new NewsBannerHolderView(), bannerBeans)
                .setPageIndicator(new int[]{R.drawable.bar_unselected,  R.drawable.bar_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT)
                .setOnItemClickListener(position -> bannerJump(lists.get(position)))
                .startTurning(6000);
    }

    /**
     * banner 跳转
     */
    private void bannerJump(PicSliderBean bean) {
        switch (bean.getTableType()) {
            case 0:// 外链
                // The hit is recorded only for external links, against the slider's tableId, and
                // before the web view opens.
                DocumentNewsData.getInstance().addHit(getContext(), bean.getTableId());
                CSWBJumpPageHelper.jumpToWebView(getContext(), bean.getPicSliderTitle(), bean.getDirectUrl());
                break;
            case 101:
                CSWBJumpPageHelper.jumpToNewsDetail(getContext(), bean.getTableId());
                break;
            case 1000:// 图片
                Intent intent = new Intent(context, PicViewActivity.class);
                Bundle bundle = new Bundle();
                // The picture viewer gets an empty name and the slider's directUrl as its "url",
                // not the upload file path used for the banner image.
                bundle.putString("name", "");
                bundle.putString("url", bean.getDirectUrl());
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
