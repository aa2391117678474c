/*
 * Supplies the favorites row for view type -1: it inflates a fixed empty-state layout and binds no
 * item data to it.
 */
package com.brisaza.ChangshaInHand.adapter.mine.favorite.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBeanV2;
import com.brisaza.ChangshaInHand.R;

/**
 * 空白页
 */
public class FavoriteEmptyProvider extends BaseItemProvider<FavoriteBeanV2> {
    @Override
    public int getItemViewType() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_empty;
    }

    /**
     * Left blank because the layout shows no item fields, so the item passed in is never read.
     */
    @Override
    public void convert(BaseViewHolder helper, FavoriteBeanV2 item) {

    }
}
