/*
 * Gives items of type -1 the empty item layout and binds nothing to it, so such rows show only
 * that layout's fixed content.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider.subject;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectBean;
import com.brisaza.ChangshaInHand.R;

public class SubjectEmptyProvider extends BaseItemProvider<NewsSubjectBean> {

    @Override
    public int getItemViewType() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_empty;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, NewsSubjectBean newsSubjectBean) {

    }
}
