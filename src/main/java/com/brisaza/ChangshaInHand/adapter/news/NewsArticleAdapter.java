/*
 * Renders a list of document news items through eight registered providers. It picks each row's
 * provider from its showMutiPicInClientList value rather than from a separate type field. The
 * constructor registers all providers once, and getItemType then maps each position to one of
 * their item types.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsConfig;
import com.brisaza.ChangshaInHand.adapter.news.provider.hot.NewsArticleBigProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.hot.NewsArticleEmptyProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.hot.NewsArticleNormalProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.hot.NewsArticlePicsLeftProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.hot.NewsArticlePicsProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.hot.NewsArticlePurePicProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.hot.NewsArticleTextProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.hot.NewsArticleVideoProvider;

import java.util.List;

/**
 * 展示多种新闻类型
 */
public class NewsArticleAdapter extends BaseProviderMultiAdapter<DocumentNewsBean> {


    /**
     * Registration order matters only when two providers report the same item type, in which case
     * the one added later takes that slot.
     */
    public NewsArticleAdapter() {
        addItemProvider(new NewsArticleNormalProvider());
        addItemProvider(new NewsArticleBigProvider());
        addItemProvider(new NewsArticlePicsProvider());
        addItemProvider(new NewsArticlePicsLeftProvider());
        addItemProvider(new NewsArticleTextProvider());
        addItemProvider(new NewsArticlePurePicProvider());
        addItemProvider(new NewsArticleVideoProvider());
        addItemProvider(new NewsArticleEmptyProvider());
    }


    @Override
    protected int getItemType(List<? extends DocumentNewsBean> data, int position) {
        // The display-style flag is used directly as the view type: a value DocumentNewsConfig
        // accepts is returned as is and must match some provider's item type.
        int showMutiPicInClientList = data.get(position).getShowMutiPicInClientList();
        if (DocumentNewsConfig.isMatchType(showMutiPicInClientList)) {
            return showMutiPicInClientList;
        }
        // Any other value becomes -1, which renders only if a registered provider reports -1.
        return -1;
    }
}
