/*
 * Feeds a column's mixed content list into a RecyclerView, letting each row's object_type pick one
 * of many registered item providers. Construction builds and registers every provider once, and
 * passes the column ID to the article-style providers that take one. When a row is shown, the
 * library calls getItemType for its position and hands the row to the provider whose item type
 * equals the returned number. The only state shared across rows is the column ID, which is fixed
 * at construction.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentConfig;
import com.brisaza.ChangshaInHand.adapter.news.provider.BannerProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.EmptyProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.LiveProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.MarqueeProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.News1PictureProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.News3PictureLeftProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.News3PictureProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.NewsBigPictureProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.NewsCollectionProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.NewsFlipProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.NewsHotProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.NewsHotSubjectProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.NewsHotVideoBigImageProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.NewsHotVideoProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.NewsPurePicProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.NewsPureTextProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.NewsReporterListProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.NewsSubjectProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.NewsVideoOfTitleBottomProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.NewsVideoProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.NewsVirtualManProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.NewsWxArticleMatrixProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.NewsWxArticleProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.SiteAdvertisementGroupProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.SiteAdvertisementProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.SmallVideoGroupProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.subject.NewsGroupFlipProvider;

import java.util.List;

/**
 * 新闻列表适配器
 */
public class NewsAdapter extends BaseProviderMultiAdapter<ColumnContentBean> {




    //栏目ID
    private int clientColumnId;

    /**
     * Leaves clientColumnId at its default 0, so the providers that take a column ID are built
     * with 0.
     */
    public NewsAdapter() {
        initProvider();
    }


    public NewsAdapter(int clientColumnId) {
        // Must run before initProvider, because each provider receives the ID as a constructor
        // argument and a later assignment would not reach it; e.g. new NewsAdapter(5) builds
        // News1PictureProvider(5), while the no-arg constructor builds News1PictureProvider(0).
        this.clientColumnId = clientColumnId;
        initProvider();
    }


    /**
     * Each provider is stored under the item type it reports, keyed in a sparse array by the
     * library, so if two providers report the same type the later call replaces the earlier one.
     * Only the seven providers added right after the banner receive the column ID.
     */
    private void initProvider() {
        addItemProvider(new BannerProvider());
        addItemProvider(new News1PictureProvider(clientColumnId));
        addItemProvider(new NewsBigPictureProvider(clientColumnId));
        addItemProvider(new News3PictureProvider(clientColumnId));
        addItemProvider(new News3PictureLeftProvider(clientColumnId));
        addItemProvider(new NewsPureTextProvider(clientColumnId));
        addItemProvider(new NewsPurePicProvider(clientColumnId));
        addItemProvider(new NewsVideoProvider(clientColumnId));
        addItemProvider(new NewsHotSubjectProvider());
        addItemProvider(new NewsSubjectProvider());
        addItemProvider(new NewsWxArticleProvider());
        addItemProvider(new NewsWxArticleMatrixProvider());
        addItemProvider(new SiteAdvertisementGroupProvider());
        addItemProvider(new NewsHotProvider());
        addItemProvider(new MarqueeProvider());
        addItemProvider(new NewsHotVideoProvider());
        addItemProvider(new NewsFlipProvider());
        addItemProvider(new SiteAdvertisementProvider());
        addItemProvider(new LiveProvider());
        addItemProvider(new NewsGroupFlipProvider());
        addItemProvider(new NewsHotVideoBigImageProvider());
        addItemProvider(new NewsVideoOfTitleBottomProvider());
        addItemProvider(new SmallVideoGroupProvider());
        addItemProvider(new NewsCollectionProvider());
        addItemProvider(new NewsReporterListProvider());
        addItemProvider(new NewsVirtualManProvider());
        addItemProvider(new EmptyProvider());


    }


    @Override
    protected int getItemType(List<? extends ColumnContentBean> data, int position) {
        // The row's object_type doubles as the view type, so every value ColumnContentConfig
        // accepts must equal the item type of some provider registered above.
        int newsType = data.get(position).getObject_type();
        if (ColumnContentConfig.isMatchType(newsType)) {
            return newsType;
        }
        // Any type ColumnContentConfig does not accept falls back to -1; the library can create
        // that row's view only if a registered provider reports -1 as its item type.
        return -1;
    }
}
