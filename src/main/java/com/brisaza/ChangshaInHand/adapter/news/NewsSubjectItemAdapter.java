/*
 * Binds each subject group row by giving its inner RecyclerView a horizontal layout and a
 * NewsHotVideoAdapter over the group's news list. When an inner item has no direct URL, tapping it
 * opens the native news detail. Otherwise the tap records a hit for that news id and opens the URL
 * in a web view titled with the news title.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectItemBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;

import java.util.List;

/**
 * 大标题子列表适配器
 */
public class NewsSubjectItemAdapter extends BaseQuickAdapter<NewsSubjectItemBean, BaseViewHolder> {

    public NewsSubjectItemAdapter(List<NewsSubjectItemBean> dataList) {
        super(R.layout.item_news_subject_item, dataList);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsSubjectItemBean item) {
        // A new layout manager and a new adapter are created on every bind, so a recycled row does
        // not keep the previous group's list or click handler.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        NewsHotVideoAdapter adapter = new NewsHotVideoAdapter(item.getNews(), item);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The cast relies on the inner adapter holding DocumentNewsBean items, which matches
            // the news list passed to it.
            DocumentNewsBean newsItem = (DocumentNewsBean) adapter1.getItem(position);
            // TextUtils.isEmpty treats both null and an empty string as having no direct URL.
            if(TextUtils.isEmpty(newsItem.getDirectUrl())){
                CSWBJumpPageHelper.jumpToNewsDetail(getContext(),newsItem.getDocumentNewsId());
            }else{
                // A hit is recorded here only on the direct-URL path; the news detail path records
                // nothing in this handler.
                DocumentNewsData.getInstance().addHit(getContext(), newsItem.getDocumentNewsId());
                CSWBJumpPageHelper.jumpToWebView(getContext(), newsItem.getDocumentNewsTitle(), newsItem.getDirectUrl());
            }
        });
        recyclerView.setAdapter(adapter);
    }

}
