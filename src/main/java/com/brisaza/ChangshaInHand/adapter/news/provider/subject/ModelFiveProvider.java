/*
 * Binds a subject shown as an auto-turning carousel of its news items, using view type 4 with the
 * model_four layout. Each page is produced by NewsSubjectBannerHolderView from the subject's news
 * list. Pages turn automatically every 2000 ms. Tapping a page looks up the news by position in
 * the same list and opens either its detail page or its direct URL in a web view.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider.subject;

import android.text.TextUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.ConvenientBanner;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.NewsSubjectBannerHolderView;

import java.util.ArrayList;

/**
 * 专题模板5
 * 轮播
 */
public class ModelFiveProvider extends BaseItemProvider<NewsSubjectBean> {

    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_subject_model_four;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsSubjectBean item) {
        // The banner view is reused across binds, so each setting below is applied again for every
        // item.
        ConvenientBanner banner = helper.getView(R.id.convenientBanner);
        ArrayList<DocumentNewsBean> newsList = item.getNews();
        // With one page or none, looping and the indicator dots are turned off. Larger lists turn
        // both back on, since the row may have been bound to a smaller list before.
        if(newsList.size() <= 1)
        {
            banner.setCanLoop(false);
            banner.setPointViewVisible(false);
        }
        else
        {
            banner.setCanLoop(true);
            banner.setPointViewVisible(true);
        }

        // The lambda is a factory that creates one holder view per page. The chain then sets the
        // two indicator drawables (normal and checked), centres them, attaches the click handler
        // and starts auto-turning every 2000 ms.
        banner.setPages(() -> new NewsSubjectBannerHolderView(),newsList)
                .setPageIndicator(new int[]{R.drawable.icon_banner_point,R.drawable.icon_banner_point_checked})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(position -> {
                    // The position indexes newsList as captured at this bind, which is the same
                    // list handed to setPages, so the page shown and the news opened match.
                    DocumentNewsBean news = newsList.get(position);
                    // Empty direct URL opens the detail page by id only, without a language type.
                    // Otherwise a hit is recorded and the direct URL opens in a web view.
                    if(TextUtils.isEmpty(news.getDirectUrl())){
                        CSWBJumpPageHelper.jumpToNewsDetail(getContext(),news.getDocumentNewsId());
                    }else{
                        DocumentNewsData.getInstance().addHit(getContext(),news.getDocumentNewsId());
                        CSWBJumpPageHelper.jumpToWebView(getContext(),news.getDocumentNewsTitle(),news.getDirectUrl());
                    }
                })
                .startTurning(2000);
    }

}
