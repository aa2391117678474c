/*
 * Shows a paged, pull-to-refresh list of live items and opens a tapped item in a web view.
 * loadData starts an automatic refresh. The refresh listener resets pageIndex to 1 and the
 * load-more listener raises it, and both then call getLiveData. Its callback reads pageIndex when
 * the response arrives: it replaces the list for page 1 and appends for later pages. Tapping the
 * like area sends a like request only for items not yet recorded as liked, and stopRefresh closes
 * whichever refresh or load-more animation is running.
 */
package com.brisaza.ChangshaInHand.ui.fragment.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.VideoData;
import com.gallevio.sensesupport_android_v2.entity.live.LiveBean;
import com.gallevio.sensesupport_android_v2.entity.live.LiveLikeResponse;
import com.gallevio.sensesupport_android_v2.entity.live.LiveResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.video.LiveAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.NewsManager;
import com.brisaza.ChangshaInHand.ui.fragment.BaseLazyFragment;
import com.brisaza.ChangshaInHand.ui.widget.recycle.RecommendDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 直播
 */
public class LiveFragment extends BaseLazyFragment {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LiveAdapter adapter;

    /**
     * One-based page number read by getLiveData for each request; a pull-to-refresh sets it to 1
     * and load-more raises it before requesting.
     */
    private int pageIndex = 1;
    /**
     * Items asked for per request, sent unchanged with every page.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycle_view;
    }

    @Override
    protected void loadData() {
        // autoRefresh plays the refresh animation and fires the refresh listener set in initView,
        // so the first page loads through the same path as a manual pull.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void reLoad() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecommendDividerItemDecoration(getContext()));

        // The adapter must exist before setAdapterListener runs, because that method registers its
        // click listeners on this field.
        adapter = new LiveAdapter();
        setAdapterListener();

        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            getLiveData();
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Rolled back on error, so the next load-more asks for this page again.
            pageIndex ++;
            getLiveData();
        });
    }

    private void setAdapterListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            LiveBean liveBean = (LiveBean) adapter.getItem(position);
            String liveUrl = liveBean.getLiveUrl();
            // Items with no live URL fall back to a fixed page address with the item's live id
            // appended as the last query value.
            if (TextUtils.isEmpty(liveUrl)) {
                liveUrl = "https://www.city-news.example/default.php?mod=live_text&temp=live_video&live_id="+liveBean.getLiveId();
            }
            CSWBJumpPageHelper.jumpToWebView(getContext(),liveBean.getLiveTitle(),liveUrl);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.linear_like) {
                LiveBean liveBean = (LiveBean) adapter.getItem(position);
                // Already-liked ids are skipped without a request; the id is recorded only in the
                // success callback, so a failed request leaves the item likeable on the next tap.
                if (!NewsManager.getInstance().isExistLiveAgree(liveBean.getLiveId())) {
                    VideoData.getInstance().likeLive(getContext(), liveBean.getLiveId(), new MasterCallback<LiveLikeResponse>() {
                        @Override
                        public void success(LiveLikeResponse response) {
                            liveBean.setViewCount(response.getLikeCount());
                            NewsManager.getInstance().recordLiveAgree(liveBean.getLiveId());
                            // notifyDataSetChanged redraws every row, picking up the count just
                            // written into the bean.
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void error(ApiException e) {

                        }
                    });
                }
            }
        });
    }

    private void getLiveData() {
        // The fixed id, page, page size and trailing 0 go to the data provider, and the result
        // comes back through the callback below.
        VideoData.getInstance().getLiveData(getContext(), 102269, pageIndex, pageSize, 0, new MasterCallback<LiveResponse>() {
            @Override
            public void success(LiveResponse response) {
                stopRefresh();
                // Page 1 replaces the whole list, so a refresh drops previously appended pages;
                // any later page is added after them.
                if (pageIndex == 1) {
                    adapter.setList(response.getLiveList());
                } else {
                    adapter.addData(response.getLiveList());
                }
            }

            @Override
            public void error(ApiException e) {
                stopRefresh();
                // The guard keeps pageIndex at 1 when a refresh fails; e.g. a failed load-more for
                // page 3 sets it back to 2.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                ToastUtil.show(getContext(),"获取数据失败");
            }
        });
    }

    private void stopRefresh() {
        // The binding sets the view fields to null on unbind, so a response that arrives after the
        // view is gone ends here.
        if (smartRefreshLayout == null) {
            return;
        }
        // Each check reads the current state, so only the animation actually running is finished;
        // if neither is running, nothing changes.
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
        }
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onHide() {

    }
}
