/*
 * Shows site ad contents as title-only rows, writing each ad's title into tv_title of
 * item_news_detail_text_ad, the layout shared with the related-article adapter. The ad list, which
 * may be null, is handed to the base adapter when the adapter is constructed.
 */
package com.brisaza.ChangshaInHand.adapter.news.detail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.brisaza.ChangshaInHand.R;

import java.util.ArrayList;

public class NewsDetailTextAdAdapter extends BaseQuickAdapter<SiteAdContentBean, BaseViewHolder> {

    public NewsDetailTextAdAdapter(@Nullable ArrayList<SiteAdContentBean> data) {
        super(R.layout.item_news_detail_text_ad, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SiteAdContentBean contentBean) {
        holder.setText(R.id.tv_title, contentBean.getSiteAdContentTitle());
    }
}
