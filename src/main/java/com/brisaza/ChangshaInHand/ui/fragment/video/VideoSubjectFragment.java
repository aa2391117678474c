/*
 * Lists the articles of channel SUBJECT_CHANNEL_ID page by page. loadData triggers the layout's
 * auto refresh. The refresh listener resets pageIndex to 1 and the load-more listener increments
 * it, and both then call getSubjectData. A response replaces the list on page 1 and is appended
 * otherwise, and a failed load-more steps pageIndex back. Tapping an item opens the article detail
 * or, when the item has a direct URL, records a hit and opens that URL in a web view.
 */
package com.brisaza.ChangshaInHand.ui.fragment.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.video.VideoSubjectAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.ui.fragment.BaseLazyFragment;
import com.brisaza.ChangshaInHand.ui.widget.recycle.RecommendDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 专题：专题栏目的稿件列表，点击有直链的打开网页，否则打开稿件详情
 */
public class VideoSubjectFragment extends BaseLazyFragment {

    /**
     * 专题栏目（与热点专题列表相同）
     */
    private static final int SUBJECT_CHANNEL_ID = 154;

    private SmartRefreshLayout smartRefreshLayout;
    private VideoSubjectAdapter adapter;

    /**
     * pageIndex is 1-based and shared by both listeners and the callbacks. It is read when the
     * response arrives, so the list action follows the page most recently requested.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycle_view;
    }

    @Override
    protected void loadData() {
        // autoRefresh fires the refresh listener set in onViewCreated, so the first page loads
        // through the same path as a pull.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void reLoad() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The views are looked up before super, which may call loadData right away.
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecommendDividerItemDecoration(getContext()));

        adapter = new VideoSubjectAdapter();
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            // The lambda's adapter parameter shadows the field; the item at position is the bean
            // shown in the tapped row.
            DocumentNewsBean bean = (DocumentNewsBean) adapter.getItem(position);
            // TextUtils.isEmpty treats null and "" alike, so both open the native detail. The hit
            // is recorded here only for direct URLs.
            if (TextUtils.isEmpty(bean.getDirectUrl())) {
                CSWBJumpPageHelper.jumpToNewsDetail(getContext(), bean.getDocumentNewsId());
            } else {
                DocumentNewsData.getInstance().addHit(getContext(), bean.getDocumentNewsId());
                CSWBJumpPageHelper.jumpToWebView(getContext(), bean.getDocumentNewsTitle(), bean.getDirectUrl());
            }
        });
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes a successful response replace the list instead of appending to
            // it.
            pageIndex = 1;
            getSubjectData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            getSubjectData();
        });
        super.onViewCreated(view, savedInstanceState);
    }

    private void getSubjectData() {
        DocumentNewsData.getInstance().getNewsListByChannelId(getContext(), SUBJECT_CHANNEL_ID, pageIndex, pageSize, -1,
                new MasterCallback<NewsResponse>() {
                    @Override
                    public void success(NewsResponse response) {
                        stopRefresh();
                        if (pageIndex == 1) {
                            adapter.setList(response.getList());
                        } else {
                            adapter.addData(response.getList());
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        stopRefresh();
                        // Only pages above 1 are rolled back. After a failed load-more of page 3,
                        // pageIndex returns to 2 and the next pull-up requests 3 again. A failed
                        // refresh leaves the current list in place.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        ToastUtil.show(getContext(), "获取数据失败");
                    }
                });
    }

    private void stopRefresh() {
        // Each state is checked before finishing, so only the running animation (loading footer or
        // refreshing header) is ended. Both callbacks call this before updating the list or
        // showing the toast.
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
        }
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }
}
