/*
 * Binds a row holding a banner that pages through a collection of news items and auto-turns. A tap
 * on a page opens that item as a detail page or as a web page.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.text.TextUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.ConvenientBannerV2;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.NewsCollectionHolderView;

import java.util.ArrayList;

public class NewsCollectionProvider extends BaseItemProvider<ColumnContentBean> {
    @Override
    public void convert(BaseViewHolder holder, ColumnContentBean columnContentBean) {
        ArrayList<DocumentNewsBean> items = columnContentBean.getDocumentNewsCollectionLists();

        ConvenientBannerV2 bannerNews = holder.getView(R.id.convenientBanner);
        // Looping and the dot indicator are enabled only with more than one item, so a single item
        // is shown without looping or dots.
        bannerNews.setCanLoop(items.size() > 1);
        bannerNews.setPointViewVisible(items.size() > 1);

        // Each bind replaces the pages and restarts auto-turning at 5000 ms. The two indicator
        // drawables are the unselected and the selected dot.
        bannerNews.setPages(NewsCollectionHolderView::new, items)
                .setPageIndicator(new int[]{R.drawable.icon_banner_point, R.drawable.icon_banner_point_checked})
                .setOnItemClickListener(position -> {
                    // The position indexes the same list passed to setPages, so a tap resolves to
                    // the bound item. Items with a direct URL get a hit recorded before the web
                    // view opens.
                    DocumentNewsBean item = items.get(position);
                    if (TextUtils.isEmpty(item.getDirectUrl())) {
                        CSWBJumpPageHelper.jumpToNewsDetail(getContext(), item.getDocumentNewsId(), item.getLanguageType());
                    } else {
                        DocumentNewsData.getInstance().addHit(getContext(), item.getDocumentNewsId());
                        CSWBJumpPageHelper.jumpToWebView(getContext(), item.getDocumentNewsTitle(), item.getDirectUrl());
                    }
                }).startTurning(5000L);
    }

    @Override
    public int getItemViewType() {
        return 1111;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_collection;
    }
}
