/*
 * Fills each poster share item with its icon, loaded through CSWBImage, and its content text. The
 * adapter keeps no state and receives its list after construction.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.bean.DocumentNewsPosterBean;

/**
 * Each row inflates news_poster_item, which must contain both view IDs looked up in convert.
 */
public class NewsPosterAdapter extends BaseQuickAdapter<DocumentNewsPosterBean, BaseViewHolder> {
    public NewsPosterAdapter() {
        super(R.layout.news_poster_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DocumentNewsPosterBean documentNewsPosterBean) {
        ImageView iv_document_news_poster_share_item = baseViewHolder.getView(R.id.iv_document_news_poster_share_item);
        // No placeholder is set here, so what shows before the icon loads depends on CSWBImage's
        // defaults.
        CSWBImage.source(documentNewsPosterBean.getIcon())
                .into(iv_document_news_poster_share_item);
        TextView tv_document_news_poster_share_item = baseViewHolder.getView(R.id.tv_document_news_poster_share_item);
        tv_document_news_poster_share_item.setText(documentNewsPosterBean.getContent());
    }
}
