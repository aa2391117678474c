/*
 * Provider for view type 1. Its bind step only reads the item's document news and sets no views,
 * and its layout id is 0.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;

public class NewsDetailProvider extends BaseItemProvider<ColumnContentBean> {


    @Override
    public void convert(BaseViewHolder helper, ColumnContentBean data) {
        data.getDocumentNews();
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
