/*
 * Renders a news search result as text only, with a title, an introduction and a meta line, and
 * opens it on tap. The adapter uses this provider for type 1003. convert reads everything from the
 * SearchBean's news item. onClick sends the user to the native detail page, or records a hit and
 * opens a web view when a direct URL is set.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.search.SearchBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

public class SearchNewsTextProvider extends BaseItemProvider<SearchBean> {
    @Override
    public int getItemViewType() {
        // The adapter dispatches on this key, so it must not equal any other search provider's
        // type (1000, 1001, 1002, 1007, 1009, 2000).
        return 1003;
    }

    @Override
    public int getLayoutId() {
        return  R.layout.item_news_pure_text_model;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchBean data) {

        // A bean without a news item fails on the first getter below.
        DocumentNewsBean item = data.getDocumentNews();

        //  标题，引介
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tv_title.setText(item.getDocumentNewsTitle());

        // The introduction is set only in this row type; the picture layouts do not fill it.
        TextView tv_introduce = helper.getView(R.id.tv_introduce);
        tv_introduce.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tv_introduce.setText(item.getDocumentNewsIntro());

        // 发布时间
        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // The date uses the month-day pattern, and both it and the read count depend on the item's
        // language type.
        tv_time.setText(FormatShowUtil.FormatDateInRegular(
                item.getShowFullDate(),
                item.getLanguageType(),
                "MM-dd"));

        // 阅读数
        TextView tv_read_count = helper.getView(R.id.tv_read_count);
        tv_read_count.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tv_read_count.setText(FormatShowUtil.FormatHitCount(item.getHit(), item.getLanguageType()));

        // 栏目名称
        TextView tv_channel_name = helper.getView(R.id.tv_channel_name);
        tv_channel_name.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tv_channel_name.setText(item.getChannelName());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, SearchBean data, int position) {
        // The base click handling runs before navigation.
        super.onClick(helper, view, data, position);

        DocumentNewsBean item = data.getDocumentNews();

        //跳转界面
        if (TextUtils.isEmpty(item.getDirectUrl())) {
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), item.getDocumentNewsId());
        } else {
            // The hit is added only for link items, and it is added just before the web view opens
            // with the item's title.
            DocumentNewsData.getInstance().addHit(getContext(), item.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext()
                    , item.getDocumentNewsTitle()
                    , item.getDirectUrl());
        }
    }
}
