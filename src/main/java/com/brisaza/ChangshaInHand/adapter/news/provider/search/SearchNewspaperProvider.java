/*
 * Binds newspaper-article search results and opens the article in a web view when a row is tapped.
 * The second line joins newspaper title, page name and page number with single spaces. For
 * example, title "X", page name "A" and number 3 give "X A 3".
 */
package com.brisaza.ChangshaInHand.adapter.news.provider.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.newspaper.SearchNewspaperArticleBean;
import com.gallevio.sensesupport_android_v2.entity.search.SearchBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;

/**
 * 搜索结果 子项 报纸文章
 */
public class SearchNewspaperProvider extends BaseItemProvider<SearchBean> {

    @Override
    public int getItemViewType() {
        // View type 3000 keys this provider within the search adapter and must not collide with
        // the other providers' types.
        return 3000;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_result;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchBean item) {
        SearchNewspaperArticleBean model = item.getSearchNewspaperArticle();
        // When the bean holds no newspaper article, no text is set, so the recycled views keep
        // whatever the previous bind wrote.
        if(model != null) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
            tvTitle.setText(model.getNewspaperArticleTitle());
            TextView tvTime = helper.getView(R.id.tv_time);
            tvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
            tvTime.setText(model.getNewspaperTitle() + " " + model.getNewspaperPageName() + " " + model.getNewspaperPageNo());
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, SearchBean item, int position) {
        super.onClick(helper, view, item, position);
        SearchNewspaperArticleBean model = item.getSearchNewspaperArticle();
        String url;
        // With no direct URL, the portal article address is built from the article id. For
        // example, id 55 gives "...newspaper_article_id=55&newspaper_version=v3".
        if(TextUtils.isEmpty(model.getDirectUrl())){
            url = "https://www.portal.example/default.php?mod=newspaper_article&a=detail&newspaper_article_id="+model.getNewspaperArticleId()+"&newspaper_version=v3";
        }else{
            url = model.getDirectUrl();
        }
        CSWBJumpPageHelper.jumpToWebView(getContext(),model.getNewspaperArticleTitle(),url);
    }
}
