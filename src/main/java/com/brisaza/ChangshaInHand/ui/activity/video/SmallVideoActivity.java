/*
 * Shows recommended videos in a two-column grid with pull-to-refresh and load-more, fetching pages
 * through VideoData. onCreate builds the grid, adapter and listeners, then starts an automatic
 * refresh that resets pageIndex to 1 and loads the first page. Load-more raises pageIndex before
 * fetching. The callback replaces the list for page 1 and appends for later pages. On failure it
 * steps pageIndex back, so the next load-more asks for the same page again. Tapping an item opens
 * SmallVideoListActivity3 with that item.
 */
package com.brisaza.ChangshaInHand.ui.activity.video;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.VideoData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.video.SmallVideoAdapter;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.widget.recycle.GridDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;

public class SmallVideoActivity extends BaseActivity {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * 1-based page number shared by the refresh and load-more listeners and the fetch callback; it
     * is changed before each request, so the callback sees the page that was asked for.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    private GridLayoutManager gridLayoutManager;

    private SmallVideoAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_view_with_tool_bar;
    }

    @Override
    protected String getToolBarTitle() {
        return "辣视频";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // autoRefresh fires the refresh listener set in initView, so initView must run first; that
        // listener loads page 1.
        smartRefreshLayout.autoRefresh();
    }

    private void initView() {
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        //设置间隔
        recyclerView.addItemDecoration(new GridDividerItemDecoration(20, ContextCompat.getColor(getContext(), R.color.white)));

        adapter = new SmallVideoAdapter();
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // The tapped bean travels to the next screen as a Serializable extra under the key
            // "news".
            DocumentNewsBean newsBean = (DocumentNewsBean) quickAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("news", newsBean);
            Intent intent = new Intent();
            intent.setClass(getContext(), SmallVideoListActivity3.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh always restarts at page 1, so the success branch replaces the adapter data
            // instead of appending.
            pageIndex = 1;
            getVideoData();
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request; error() lowers it again, e.g. page 3 fails, pageIndex
            // returns to 2, and the next load-more asks for 3 again.
            pageIndex += 1;
            getVideoData();
        });
    }


    private void getVideoData() {
        VideoData.getInstance().getRecommendVideoData(getContext(), 105443, pageIndex, pageSize, 0, new MasterCallback<NewsResponse>() {
            @Override
            public void success(NewsResponse newsResponse) {
                stopRefresh();
                ArrayList<DocumentNewsBean> list = newsResponse.getList();
                // Page 1 replaces all rows, even with an empty list; later pages append only when
                // non-empty, otherwise a short toast says there is no more data.
                if (pageIndex == 1) {
                    adapter.setList(list);
                } else {
                    if (list != null && list.size() > 0) {
                        adapter.addData(list);
                    } else {
                        ToastUtil.showShort("没有更多数据了");
                    }
                }
            }

            @Override
            public void error(ApiException ex) {
                stopRefresh();
                // Only load-more pages are rolled back; a failed refresh stays on page 1.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                ToastUtil.show(getContext(), "获取数据失败");
            }
        });
    }

    /**
     * Both states are checked because the same callbacks serve refresh and load-more; returns
     * early when the field is null, as it is after the bindings are cleared.
     */
    private void stopRefresh() {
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
}
