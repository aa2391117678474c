/*
 * Shows each saved search history entry as a row holding only its title text.
 */
package com.brisaza.ChangshaInHand.adapter.search;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.cache.SearchHistoryEntity;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryEntity, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchHistoryEntity item) {
        // Only the entry's title is bound; no other field of the entity appears in the row.
        TextView tvTitle = helper.getView(R.id.tv_search_key);
        tvTitle.setText(item.getTitle());
    }

}
