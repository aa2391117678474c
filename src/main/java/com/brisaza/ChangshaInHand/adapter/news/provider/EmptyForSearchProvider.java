/*
 * Placeholder row for search lists: a SearchBean with view type -1 inflates item_empty, and
 * convert binds nothing, so the layout is shown as inflated. EmptyProvider plays the same role for
 * column content.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.search.SearchBean;
import com.brisaza.ChangshaInHand.R;

public class EmptyForSearchProvider extends BaseItemProvider<SearchBean> {
    @Override
    public void convert(BaseViewHolder helper, SearchBean data) {

    }

    @Override
    public int getItemViewType() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_empty;
    }
}
