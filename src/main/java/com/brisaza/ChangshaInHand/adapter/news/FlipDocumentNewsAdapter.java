/*
 * Feeds a list of news items to an AdvertSwitcher through IAdvertAdapter. It exposes count and
 * item lookups over the list; makeView inflates an empty row and bindView fills a given row with
 * one item. bindView sets the title in medium typeface and attaches a tap handler. The handler
 * opens the in-app detail page, or, when the item has a direct URL, records a hit and opens a web
 * view.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.ui.widget.advertswitcher.IAdvertAdapter;

import java.util.List;

/**
 * 为AdvertSwitcher提供数据源的Adapter
 */
public class FlipDocumentNewsAdapter implements IAdvertAdapter<DocumentNewsBean> {

    private Context mContext;
    private List<DocumentNewsBean> mDatas;

    public FlipDocumentNewsAdapter(Context context, List<DocumentNewsBean> list) {
        this.mContext = context;
        this.mDatas = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items. getItem does no such check, so it relies on callers
        // staying below getCount.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public DocumentNewsBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public View makeView() {
        // Inflated with no parent, so layout_ attributes on the layout's root are not turned into
        // layout params here.
        return LayoutInflater.from(mContext).inflate(R.layout.flip_document_news_collections_item, null);
    }

    @Override
    public void bindView(View nextView, DocumentNewsBean data) {
        TextView content = nextView.findViewById(R.id.content);
        content.setTypeface(FontManager.getInstance().getTypefaceMedium());
        content.setText(data.getDocumentNewsTitle());

        // The listener is replaced on each bind, so a reused view always opens the item it now
        // shows.
        nextView.setOnClickListener(view -> {
            if (TextUtils.isEmpty(data.getDirectUrl())) {
                // This overload passes only the id, with no language type, unlike the favorite
                // providers.
                CSWBJumpPageHelper.jumpToNewsDetail(mContext, data.getDocumentNewsId());
            } else {
                DocumentNewsData.getInstance().addHit(mContext,data.getDocumentNewsId());
                CSWBJumpPageHelper.jumpToWebView(mContext, data.getDocumentNewsTitle(), data.getDirectUrl());
            }
        });
    }
}
