/*
 * Displays mixed search results by giving each SearchBean to one of several row providers
 * according to its object type. The constructor registers every provider once. getItemType returns
 * the item's object type when SearchContentConfig recognises it and -1 otherwise, and the base
 * multi-provider adapter uses that value to choose the provider that renders the row.
 */
package com.brisaza.ChangshaInHand.adapter.search;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.gallevio.sensesupport_android_v2.entity.search.SearchBean;
import com.gallevio.sensesupport_android_v2.entity.search.SearchContentConfig;
import com.brisaza.ChangshaInHand.adapter.news.provider.EmptyForSearchProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.search.SearchNewsBigProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.search.SearchNewsNormalProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.search.SearchNewsPicsLeftProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.search.SearchNewsPicsProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.search.SearchNewsPurePicProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.search.SearchNewsReporterProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.search.SearchNewsTextProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.search.SearchNewsVideoProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.search.SearchNewspaperProvider;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SearchResultAdapter extends BaseProviderMultiAdapter<SearchBean> {

    /**
     * Providers are registered here, before any data is set, because the base adapter can only
     * render a row whose type matches one of the registered providers.
     */
    public SearchResultAdapter() {
        addItemProvider(new SearchNewsNormalProvider());  // 普通资讯
        addItemProvider(new SearchNewsBigProvider());
        addItemProvider(new SearchNewsPicsProvider());
        addItemProvider(new SearchNewsPicsLeftProvider());
        addItemProvider(new SearchNewsTextProvider());  // 纯文资讯
        addItemProvider(new SearchNewsPurePicProvider());  // 纯图
        addItemProvider(new SearchNewsVideoProvider());  // 视频
        addItemProvider(new SearchNewsReporterProvider());
        addItemProvider(new SearchNewspaperProvider());  // 报纸
        addItemProvider(new EmptyForSearchProvider());  // 空态
    }

    @Override
    protected int getItemType(@NotNull List<? extends SearchBean> data, int position) {
        int objectType = data.get(position).getObjectType();
        // Any object type that SearchContentConfig does not match is collapsed to -1. For example,
        // an unrecognised type 999 yields -1 rather than 999, so every unknown type maps to the
        // same single view type.
        return SearchContentConfig.isMatchType(objectType) ? objectType : -1;
    }
}
