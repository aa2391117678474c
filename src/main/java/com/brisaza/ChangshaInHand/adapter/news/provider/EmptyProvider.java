/*
 * Blank row for column lists: items of view type -1 inflate item_empty, and convert leaves the
 * view untouched. This mirrors EmptyForSearchProvider, which handles SearchBean rows the same way.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.brisaza.ChangshaInHand.R;

public class EmptyProvider extends BaseItemProvider<ColumnContentBean> {

    @Override
    public int getItemViewType() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_empty;
    }

    @Override
    public void convert(BaseViewHolder helper, ColumnContentBean data) {

    }
}
