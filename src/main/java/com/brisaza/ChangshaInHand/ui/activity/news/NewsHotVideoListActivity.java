/*
 * Lists recommended videos, 30 per page, with inline players in the rows. A tapped item opens the
 * news detail by id when it has no direct URL and a web view otherwise. A child-detach listener
 * releases a row's player when that row leaves the RecyclerView, unless the player is full screen.
 * onPause releases the players held by VideoViewManager under one tag. Refresh and load-more share
 * pageIndex and go through loadData, which replaces or appends rows and steps the page back on
 * failure.
 */
package com.brisaza.ChangshaInHand.ui.activity.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.VideoData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.NewsHotVideoListAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.widget.recycle.SimpleDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class NewsHotVideoListActivity extends BaseActivity {

    //热点视频页数与每页数量
    private int pageIndex = 1;
    /**
     * Items per request for the video list.
     */
    private int pageSize = 30;

    private NewsHotVideoListAdapter adapter;

    @BindView(R.id.smart_refresh_layout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

        //RecyclerView监听器:处理视频播放器释放
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            public void onChildViewAttachedToWindow(View view) {
            }
            // Releases the player only when the detaching row holds the same VideoView the adapter
            // returns for the position from getPosition.
            public void onChildViewDetachedFromWindow(View view) {
                int position = adapter.getPosition();
                VideoView player = (VideoView) adapter.getViewByPosition(position, R.id.player);
                View itemPlayerView = view.findViewById(R.id.player);
                // Rows without a player view are skipped.
                if (itemPlayerView == null){
                    return;
                }
                if (itemPlayerView == player){
                    // A player in full screen is not released, even when its row has detached.
                    if (!player.isFullScreen()){
                        player.release();
                    }
                }
            }
        });

        adapter = new NewsHotVideoListAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DocumentNewsBean item = (DocumentNewsBean) adapter.getItem(position);
            // An empty direct URL opens the news detail by id; otherwise the URL opens in a web
            // view with the article title.
            if (TextUtils.isEmpty(item.getDirectUrl())){
                CSWBJumpPageHelper.jumpToNewsDetail(getContext(), item.getDocumentNewsId());
            }else {
                CSWBJumpPageHelper.jumpToWebView(getContext(), item.getDocumentNewsTitle(), item.getDirectUrl());
            }
        });
        recyclerView.setAdapter(adapter);

        //设置下拉刷新与加载更多
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Page 1 makes the success callback replace the list.
            pageIndex = 1;
            loadData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the request; the error callback rolls it back when the request
            // fails.
            pageIndex += 1;
            loadData();
        });
        // The first load runs through the refresh listener set just above.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 获取视频列表信息
     */
    private void loadData(){
        // The fixed id 101946 and the trailing 0 are sent unchanged with the current page and page
        // size.
        VideoData.getInstance().getRecommendVideoData(this,
                101946,
                pageIndex,
                pageSize,
                0,
                new MasterCallback<NewsResponse>() {
                    @Override
                    public void success(NewsResponse item) {
                        stopRefresh();
                        // The first page replaces the rows. Later pages append, and an empty or
                        // null page only shows a toast.
                        if (pageIndex == 1){
                            adapter.setList(item.getList());
                        }else{
                            ArrayList<DocumentNewsBean> list = item.getList();
                            if (list == null || list.size() == 0){
                                ToastUtil.showShort("没有更多数据了");
                            }else{
                                adapter.addData(item.getList());
                            }
                        }
                    }
                    @Override
                    public void error(ApiException exception) {
                        stopRefresh();
                        // Never drops below 1. A failed page 2 returns pageIndex to 1, and the
                        // next load-more asks for page 2 again.
                        if (pageIndex > 1){
                            pageIndex -= 1;
                        }
                        ToastUtil.showShort("网络错误，请稍后尝试");
                    }
                });
    }

    /**
     * 停止刷新
     */
    private void stopRefresh(){
        // Returns early when unbind has nulled the view fields.
        if (smartRefreshLayout == null) {
            return;
        }
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
        }
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only players registered under this exact tag string are released, so it must match the
        // tag used wherever players are added to VideoViewManager.
        VideoViewManager.instance().releaseByTag("news_hot_video_tag", true);
    }

    @Override
    protected int getLayoutId() {
        // Same shared layout as the other lists; it must contain the smart_refresh_layout and
        // recycler_view ids.
        return R.layout.activity_recycle_view_with_tool_bar;
    }

    @Override
    protected String getToolBarTitle() {
        return "辣视频";
    }
}
