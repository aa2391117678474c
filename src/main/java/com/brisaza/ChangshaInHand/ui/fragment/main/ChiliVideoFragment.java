/*
 * Shows a pull-to-refresh, paged list of video column content. The refresh and load-more listeners
 * set the paging state. getVideoData then requests that page and either replaces or extends the
 * adapter's list, and stopRefresh closes whichever spinner is active. Video players are released
 * when their item scrolls out, when the fragment pauses and when its visibility hint changes. An
 * EventBus registration held from onCreate to onDestroy lets event code 206 trigger a refresh.
 */
package com.brisaza.ChangshaInHand.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.ClientColumnContentData;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.NewsAdapter;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.fragment.BaseLazyFragment;
import com.brisaza.ChangshaInHand.ui.widget.recycle.RecommendDividerItemDecoration;
import com.brisaza.ChangshaInHand.util.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Description: 辣视频
 */
public class ChiliVideoFragment extends BaseLazyFragment {
    @BindView(R.id.view_padding)
    View mViewPadding;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.img_chili_logo)
    ImageView mImgChiliLogo;

    private LinearLayoutManager linearLayoutManager;

    private NewsAdapter adapter;

    /**
     * pageIndex counts from 1, and each request asks for pageSize items.
     */
    private int pageIndex = 1;
    private int pageSize = 30;

    /**
     * The number of items already in the adapter when a load-more starts. It is sent with the
     * request and reset to 0 on refresh.
     */
    private int currentNewsNum = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so onReceiveEvent receives events for the
        // fragment's whole lifetime, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarUtil.fixStatusBarHeightPadding(getContext(), mViewPadding);
        initView();
    }

    private void initView() {
        SkinHelper.changeVideoBigImageListOfVideoIcon(mImgChiliLogo);

        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecommendDividerItemDecoration(getContext()));

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // getPosition yields -1 when the view has no position, and that case is skipped
                // before the view type is read.
                int position = linearLayoutManager.getPosition(view);
                if (position > -1) {
                    int viewType = adapter.getItemViewType(position);
                    // 1010: video item
                    if (viewType == 1010) {
                        VideoView videoView = view.findViewById(R.id.player);
                        // A player in full screen keeps running; any other video player stops as
                        // its item leaves the window.
                        if (videoView != null && !videoView.isFullScreen()) {
                            videoView.release();
                        }
                    }
                }
            }
        });

        adapter = new NewsAdapter();
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts from page 1 with no items counted, which makes the response
            // replace the list.
            pageIndex = 1;
            currentNewsNum = 0;
            getVideoData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, after a first page of 30 items, load-more sends pageIndex 2 and
            // currentNewsNum 30.
            pageIndex = pageIndex + 1;
            currentNewsNum = adapter.getData().size();
            getVideoData();
        });
    }

    private void getVideoData() {
        // Column id 224 is fixed, and the current user's account and password from UserInfoManager
        // are sent with every request.
        ClientColumnContentData.getInstance().getColumnContentListForVideo(getContext(), 224, pageIndex, pageSize, currentNewsNum, UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(), new MasterCallback<ColumnContentResponse>() {
            @Override
            public void success(ColumnContentResponse response) {
                // The spinner is stopped before the list changes, on success and on failure alike.
                stopRefresh();

                if (pageIndex == 1) {
                    adapter.setList(response.getColumnContentList());
                } else {
                    adapter.addData(response.getColumnContentList());
                }
            }

            @Override
            public void error(ApiException e) {
                stopRefresh();
                // Rolls back a failed load-more so the next one asks for the same page again. If
                // page 3 fails, pageIndex goes back to 2 and the next load-more requests 3. A
                // failed refresh stays at 1.
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                ToastUtil.show(getContext(), "获取数据失败");
            }
        });
    }

    private void stopRefresh() {
        // This field is null once the view is unbound, and the callback can arrive after that.
        if (smartRefreshLayout == null) {
            return;
        }

        // Each state is checked separately, so only the operation actually in progress is
        // finished.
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

        // Releases the players registered under this tag when the fragment pauses.
        VideoViewManager.instance().releaseByTag("news_chili_video_tag", true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs on every visibility-hint change, whether shown or hidden, so switching away stops
        // playback.
        VideoViewManager.instance().releaseByTag("news_chili_video_tag", true);
    }

    @Override
    public void onHide() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chili_video;
    }

    @Override
    protected void loadData() {
        // Triggers the refresh listener, so the lazy first load is a page-1 request.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Runs on the main thread because it touches views. It does nothing if smartRefreshLayout is
     * not bound when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent event) {
        // 206: chili tab in main page double-clicked
        if (event.getEventCode() == 206 && smartRefreshLayout != null) {
            // Goes through the same refresh listener, so paging resets to page 1 and the list is
            // replaced.
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void reLoad() {

    }
}
