/*
 * Shows a paged, pull-to-refresh list of recommended videos that can play inline, and opens a
 * tapped item as a news detail or a web page. The refresh listener resets pageIndex to 1 and the
 * load-more listener raises it. getVideoData's callback replaces the list for page 1, appends for
 * later pages, and on failure steps pageIndex back. Inline players under the tag
 * "recommend_video_list_tag" are released on every visibility-hint change and on pause, and a
 * row-detach listener compares each leaving row's player with the adapter's current one.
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

import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.dataprovide.VideoData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.video.RecommendVideoAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.ui.fragment.BaseLazyFragment;
import com.brisaza.ChangshaInHand.ui.widget.recycle.RecommendDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class RecommendVideoFragment extends BaseLazyFragment {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private RecommendVideoAdapter adapter;

    /**
     * One-based page number, shared by both refresh listeners and the request callback.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycle_view;
    }

    @Override
    protected void loadData() {
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, so tagged players are released both when the page is
        // shown and when it is hidden.
        VideoViewManager.instance().releaseByTag("recommend_video_list_tag", true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also releases tagged players, since a pause can happen without any call to
        // setUserVisibleHint.
        VideoViewManager.instance().releaseByTag("recommend_video_list_tag", true);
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
        // release the playing video when its item leaves the screen, unless it is fullscreen
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // The adapter's position marks the playing row; the player view is looked up in
                // that row and compared with the player inside the row now detaching.
                int playPosition = adapter.getPosition();
                VideoView videoView = (VideoView) adapter.getViewByPosition(playPosition, R.id.player);
                View currentVideoView = view.findViewById(R.id.player);
                // Reference comparison: only the detaching row that holds the current player is
                // touched, and rows with no player or a different one are ignored.
                if (currentVideoView != null && currentVideoView == videoView) {
                    if (!videoView.isFullScreen()) {
                        videoView.release();
                    }
                }
            }
        });

        // The detach listener reads this field when rows leave the window, which can only happen
        // after setAdapter below has put rows in place.
        adapter = new RecommendVideoAdapter();
        recyclerView.setAdapter(adapter);
        // The lambda parameter is named adapter1 so adapter still names the typed field, whose
        // getItem returns a DocumentNewsBean without a cast.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            DocumentNewsBean documentNewsBean = adapter.getItem(position);
            // An empty direct URL opens the in-app news detail by id; otherwise a hit is counted
            // for the id and the direct URL opens in a web view.
            if (TextUtils.isEmpty(documentNewsBean.getDirectUrl())) {
                CSWBJumpPageHelper.jumpToNewsDetail(getContext(),documentNewsBean.getDocumentNewsId());
            } else {
                DocumentNewsData.getInstance().addHit(getContext(),documentNewsBean.getDocumentNewsId());
                CSWBJumpPageHelper.jumpToWebView(getContext(),documentNewsBean.getDocumentNewsTitle(),documentNewsBean.getDirectUrl());
            }

        });

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            getVideoData();
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request; the error callback lowers it again when the request
            // fails.
            pageIndex++;
            getVideoData();
        });
    }

    private void getVideoData() {
        // Same request shape as the live list: a fixed id, page, page size and a trailing 0.
        VideoData.getInstance().getRecommendVideoData(getContext(), 101946, pageIndex, pageSize, 0, new MasterCallback<NewsResponse>() {
            @Override
            public void success(NewsResponse response) {
                stopRefresh();

                // Page 1 replaces the list and later pages are appended; e.g. a second load-more
                // requests page 3 and adds it after pages 1 and 2.
                if (pageIndex == 1) {
                    adapter.setList(response.getList());
                } else {
                    adapter.addData(response.getList());
                }
            }

            @Override
            public void error(ApiException e) {
                stopRefresh();
                // Only pages above 1 are undone, so pageIndex never drops below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                ToastUtil.show(getContext(),"获取数据失败");
            }
        });
    }

    private void stopRefresh() {
        // Fields become null on unbind, so a late callback stops here.
        if (smartRefreshLayout == null) {
            return;
        }
        // Each state is read at the time of its check, so only the animation that is running gets
        // finished.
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
