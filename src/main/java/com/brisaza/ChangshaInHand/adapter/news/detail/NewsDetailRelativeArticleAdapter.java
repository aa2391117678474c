/*
 * Renders each DocumentNewsBean as a title-only row, putting the article title into tv_title of
 * item_news_detail_text_ad, the same layout and view that NewsDetailTextAdAdapter uses for text
 * ads.
 */
package com.brisaza.ChangshaInHand.adapter.news.detail;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;

public class NewsDetailRelativeArticleAdapter extends BaseQuickAdapter<DocumentNewsBean, BaseViewHolder> {

    public NewsDetailRelativeArticleAdapter() {
        super(R.layout.item_news_detail_text_ad);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DocumentNewsBean item) {
        holder.setText(R.id.tv_title, item.getDocumentNewsTitle());
    }
}
