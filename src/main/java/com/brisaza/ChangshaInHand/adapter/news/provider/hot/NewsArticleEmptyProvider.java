/*
 * Supplies the blank row for type -1, using a layout that needs no data, so convert binds nothing.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider.hot;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;

public class NewsArticleEmptyProvider extends BaseItemProvider<DocumentNewsBean> {
    @Override
    public int getItemViewType() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_empty;
    }

    @Override
    public void convert(BaseViewHolder helper, DocumentNewsBean data) {

    }
}
