/*
 * Shows short videos in a two-column grid and opens SmallVideoListActivity for a tapped item. The
 * list and paging state live in the SmallVideoManager singleton, not in fields here: refresh sets
 * its page to 1, load-more increments it, and getVideoData's callback writes each page into both
 * the manager and the adapter. On a tap, the tapped view's transition parameters are stored in the
 * manager before the activity starts. While registered on EventBus, the fragment handles code 200
 * by scrolling to a position and, 200 ms later, storing that item's parameters again; code 201
 * redraws the grid.
 */
package com.brisaza.ChangshaInHand.ui.fragment.video;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.VideoData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.video.SmallVideoAdapter;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.manager.SmallVideoManager;
import com.brisaza.ChangshaInHand.transition.TransitionParam;
import com.brisaza.ChangshaInHand.transition.TransitionUtils;
import com.brisaza.ChangshaInHand.ui.activity.video.SmallVideoListActivity;
import com.brisaza.ChangshaInHand.ui.fragment.BaseLazyFragment;
import com.brisaza.ChangshaInHand.ui.widget.recycle.GridDividerItemDecoration;
import com.brisaza.ChangshaInHand.ui.widget.recycle.VideoSmoothTopScroller;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小视频
 */
public class SmallVideoFragment extends BaseLazyFragment {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SmallVideoAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * A pending task can still run after the view is destroyed, so the posted task checks getView
     * first.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_small_video;
    }

    @Override
    protected void loadData() {
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void reLoad() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, longer than the view's life, so onReceiveEvent
        // can be called with no view and returns early then.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Two columns per row.
        gridLayoutManager = new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridDividerItemDecoration(12, ContextCompat.getColor(getContext(),R.color.white)));
        // The adapter starts from the list the manager holds, so the grid and the manager begin
        // with the same items.
        adapter = new SmallVideoAdapter(SmallVideoManager.getInstance().getVideoList());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped view's parameters are stored in the manager first, so they are in place
            // when the list activity starts.
            TransitionParam sourceViewParam = TransitionUtils.getSourceViewParam(view, position);
            SmallVideoManager.getInstance().setTransitionParam(sourceViewParam);
            launchSmallVideoListActivity();
        });
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Page state is kept in the manager singleton rather than a field, so any reader of
            // the manager sees the same page number.
            SmallVideoManager.getInstance().setPageIndex(1);
            getVideoData();
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            SmallVideoManager.getInstance().incrementPageIndex();
            getVideoData();
        });
    }

    private void launchSmallVideoListActivity() {
        launchActivity(SmallVideoListActivity.class);
    }

    private void getVideoData() {
        // Page and page size come from the manager; the fixed id and trailing 0 are passed as
        // given.
        VideoData.getInstance().getRecommendVideoData(getContext(), 105443, SmallVideoManager.getInstance().getPageIndex(),
                SmallVideoManager.getInstance().getPageSize(), 0, new MasterCallback<NewsResponse>() {
            @Override
            public void success(NewsResponse response) {
                stopRefresh();

                ArrayList<DocumentNewsBean> list = response.getList();

                // On the first page the response goes to both the manager and the adapter,
                // replacing the adapter's list.
                if (SmallVideoManager.getInstance().isFirstPage()) {
                    SmallVideoManager.getInstance().addNewData(list);
                    adapter.setList(list);
                } else {
                    // A later page that is null or empty shows a no-more-data toast and adds
                    // nothing; e.g. an empty page 4 leaves pages 1 to 3 as they were.
                    if (list == null || list.size() <= 0) {
                        ToastUtil.showShort("没有更多数据了");
                    } else {
                        SmallVideoManager.getInstance().addData(list);
                        adapter.addData(list);
                    }
                }
            }

            @Override
            public void error(ApiException e) {
                // After a failed load-more, stepping the manager's page back makes the next
                // load-more request the same page.
                SmallVideoManager.getInstance().decrementPageIndex();
                stopRefresh();
                ToastUtil.show(getContext(),"获取数据失败");
            }
        });
    }

    private void stopRefresh() {
        // Fields are nulled on unbind, so a callback arriving after the view is gone returns here.
        if (smartRefreshLayout == null) {
            return;
        }
        // Only the animation in the state read at each check is finished.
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


    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent event) {
        // Events can arrive while the view is gone or before initView has run, since registration
        // happens in onCreate.
        if (getView() == null || gridLayoutManager == null || adapter == null) {
            return;
        }
        if (event.getEventCode() == 200) {

            // 第一个消息，滑动到用户点击哪个位置，然后view重新计算，赋值给SmallVideoManager对应参数
            int position = event.getIntValue();

            // A position of -1 means there is nothing to scroll to.
            if (position == -1) {
                return;
            }

            LogUtil.d("开始滑动");
            // 滑动ing
            VideoSmoothTopScroller scroller = new VideoSmoothTopScroller(getContext());
            // VideoSmoothTopScroller drives the grid's smooth scroll to this target position.
            scroller.setTargetPosition(position);
            gridLayoutManager.startSmoothScroll(scroller);

            // 延迟一段时间
            mHandler.postDelayed(() -> {
                // This runs 200 ms after the scroll starts, giving the item time to move, and the
                // getView check covers a view destroyed during the wait.
                if (getView() == null) {
                    return;
                }
                LogUtil.d("开始重新计算itemView的位置");
                // 重新计算itemView的位置
                View view = gridLayoutManager.findViewByPosition(position);
                // findViewByPosition returns null for an item that is not laid out; the parameters
                // for the post-scroll view replace those stored on the tap.
                TransitionParam param = TransitionUtils.getSourceViewParam(view, position);
                SmallVideoManager.getInstance().setTransitionParam(param);
            },200);


        } else if (event.getEventCode() == 201) {
            // 第二个消息，刷新adapter
            LogUtil.d("收到linear页的消息，刷新adapter");
            // Event 201 redraws every cell from the adapter's data without any request.
            adapter.notifyDataSetChanged();
        }
    }
}
