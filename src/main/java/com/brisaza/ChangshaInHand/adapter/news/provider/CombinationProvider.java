/*
 * Renders view type 100 as a combined block made of a banner and an AdvertSwitcher, both fed from
 * the item's NewsCombinationBean. The banner is built and routed as in BannerProvider, except that
 * external links (type 0) open without recording a hit. The switcher flips through the bean's flip
 * news list through a FlipDocumentNewsAdapter that is kept in a field and shared by every bind of
 * this provider instance.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.pic_slider.PicSliderBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.FlipDocumentNewsAdapter;
import com.brisaza.ChangshaInHand.bean.BannerBean;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.ui.activity.news.PicViewActivity;
import com.brisaza.ChangshaInHand.ui.widget.advertswitcher.AdvertSwitcher;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.ConvenientBanner;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.NewsCombinationHolderView;

import java.util.ArrayList;

public class CombinationProvider extends BaseItemProvider<ColumnContentBean> {

    /**
     * This field is created on the first bind and reused afterwards. It therefore keeps the flip
     * list of the first item bound; later binds reattach and refresh it without reading the new
     * item's list.
     */
    private FlipDocumentNewsAdapter flipDocumentNewsAdapter;

    @Override
    public int getItemViewType() {
        return 100;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_combination;
    }

    @Override
    public void convert(BaseViewHolder helper, ColumnContentBean data) {
        ConvenientBanner convenientBanner = helper.getView(R.id.convenientBanner);
        ArrayList<BannerBean> bannerBeans = new ArrayList<>();
        // The banner click handler later indexes this same list by page position, so the loop must
        // add one BannerBean per entry, in order.
        final ArrayList<PicSliderBean> lists = data.getNewsCombinationBean().getBannerList();
        for (int i = 0, size = lists.size(); i < size; i++) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setPicSliderTitle(lists.get(i).getPicSliderTitle());
            String picPath = lists.get(i).getUploadFilePath();
            // Paths with no http or https scheme are prefixed with the base HTTP URL. For example,
            // "/img/b.png" becomes the base URL followed by "/img/b.png".
            if (!picPath.contains("http://") && !picPath.contains("https://")) {
                picPath = AppMaster.getInstance().getBaseHttpUrl() + picPath;
            }
            bannerBean.setUploadFilePath(picPath);
            bannerBean.setTableType(lists.get(i).getTableType());
            bannerBean.setTableId(lists.get(i).getTableId());
            bannerBean.setDirectUrl(lists.get(i).getDirectUrl());
            bannerBeans.add(bannerBean);
        }
        // With a single banner, looping and the indicator dots stay off.
        convenientBanner.setCanLoop(bannerBeans.size() > 1);
        convenientBanner.setPointViewVisible(bannerBeans.size() > 1);
        convenientBanner.setPages(() -> new NewsCombinationHolderView(), bannerBeans)
                .setPageIndicator(new int[] { R.drawable.bar_unselected, R.drawable.bar_selected })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT)
                .setOnItemClickListener(position -> bannerJump(lists.get(position)))
                .startTurning(6000);

        AdvertSwitcher advertSwitcher = helper.getView(R.id.advert_switcher);
        // The switcher is started only on the first bind. Later binds may receive a recycled view,
        // so the shared adapter is set on it again and refreshed instead of restarted.
        if (null == flipDocumentNewsAdapter) {
            flipDocumentNewsAdapter = new FlipDocumentNewsAdapter(context, data.getNewsCombinationBean().getFlipNewsList());
            advertSwitcher.setAdapter(flipDocumentNewsAdapter);
            advertSwitcher.start();
        } else {
            advertSwitcher.setAdapter(flipDocumentNewsAdapter);
            advertSwitcher.refresh();
        }
    }

    /**
     * banner 跳转
     */
    private void bannerJump(PicSliderBean bean) {
        switch (bean.getTableType()) {
            case 0:// 外链
                CSWBJumpPageHelper.jumpToWebView(getContext(), bean.getPicSliderTitle(), bean.getDirectUrl());
                break;
            case 101:
                CSWBJumpPageHelper.jumpToNewsDetail(getContext(), bean.getTableId());
                break;
            case 1000:// 图片
                Intent intent = new Intent(context, PicViewActivity.class);
                Bundle bundle = new Bundle();
                // The picture viewer receives an empty name and the slider's directUrl as "url".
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
