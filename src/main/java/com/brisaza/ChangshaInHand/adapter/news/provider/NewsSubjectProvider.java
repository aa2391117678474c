/*
 * Binds a row that holds a single subject by giving its inner RecyclerView a vertical list and a
 * new NewsSubjectAdapter on every bind. That adapter receives the row's NewsSubjectBean as its
 * only entry.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.NewsSubjectAdapter;

public class NewsSubjectProvider extends BaseItemProvider<ColumnContentBean> {

    @Override
    public void convert(BaseViewHolder baseViewHolder, ColumnContentBean columnContentBean) {
        NewsSubjectBean newsSubjectBean = columnContentBean.getNewsSubjectBean();
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
        // LinearLayoutManager defaults to vertical, unlike the horizontal strip used for
        // reporters.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        NewsSubjectAdapter newsSubjectAdapter = new NewsSubjectAdapter();
        // addData with one bean gives the nested list exactly one item; a new adapter per bind
        // keeps a recycled row from showing an older subject.
        newsSubjectAdapter.addData(newsSubjectBean);
        recyclerView.setAdapter(newsSubjectAdapter);
    }

    @Override
    public int getItemViewType() {
        return 13000;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_subject;
    }
}
