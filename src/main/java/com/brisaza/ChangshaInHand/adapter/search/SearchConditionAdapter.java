/*
 * Binds each search condition to a row showing its title, and marks selected conditions with red
 * text on a white rounded background and unselected ones with grey text and no background.
 */
package com.brisaza.ChangshaInHand.adapter.search;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.bean.SearchConditionBean;

public class SearchConditionAdapter extends BaseQuickAdapter<SearchConditionBean, BaseViewHolder> {
    public SearchConditionAdapter() {
        super(R.layout.item_search_condition);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchConditionBean item) {
        helper.setText(R.id.tv_search_key, item.getTitle());
        // 设置是否已选择
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_search_key, ContextCompat.getColor(getContext(), R.color.color_d22a2a));
            helper.setBackgroundResource(R.id.tv_search_key, R.drawable.shape_white_radius_5);
        } else {
            helper.setTextColor(R.id.tv_search_key, ContextCompat.getColor(getContext(), R.color.color_666666));
            // Passing 0 removes the background; both branches set colour and background so a
            // recycled row that was selected earlier loses its highlight.
            helper.setBackgroundResource(R.id.tv_search_key, 0);
        }
    }

}
