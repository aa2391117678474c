/*
 * Binds a row that shows the item's small videos in a two-column grid. Tapping a video opens
 * SmallVideoListActivity3 with the tapped DocumentNewsBean as the serializable extra "news".
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.video.SmallVideoGroupAdapter;
import com.brisaza.ChangshaInHand.ui.activity.video.SmallVideoListActivity3;
import com.brisaza.ChangshaInHand.ui.widget.recycle.GridDividerItemDecoration;

import java.util.ArrayList;

public class SmallVideoGroupProvider extends BaseItemProvider<ColumnContentBean> {
    @Override
    public void convert(BaseViewHolder helper, ColumnContentBean item) {
        ArrayList<DocumentNewsBean> smallVideoLists = item.getDocumentNewsSmallVideoLists();
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Recycled rows keep their decorations across binds, so the divider (size 20,
        // color_f0f0f0) is added only while none exists; otherwise dividers would stack up.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridDividerItemDecoration(20, ContextCompat.getColor(getContext(),R.color.color_f0f0f0)));
        }
        // The grid layout manager and the adapter are replaced on every bind, so a recycled row
        // shows only this item's videos.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        SmallVideoGroupAdapter smallVideoGroupAdapter = new SmallVideoGroupAdapter(smallVideoLists);
        recyclerView.setAdapter(smallVideoGroupAdapter);
        smallVideoGroupAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Reads from the list captured by this bind, the same list handed to the adapter, so
            // the position indexes it directly.
            DocumentNewsBean documentNewsBean = smallVideoLists.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("news",documentNewsBean);
            Intent intent = new Intent();
            intent.setClass(getContext(), SmallVideoListActivity3.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemViewType() {
        // Key the multi-type adapter matches to pick this provider; it must stay distinct from the
        // other providers' keys.
        return 1110;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_small_video_group;
    }
}
