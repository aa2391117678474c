/*
 * Lists hot news for the column whose id ColumnManager holds when the activity is created, 30
 * items per page. initView sets up the list and the refresh layout. Refresh resets pageIndex to 1
 * and load-more increments it, and both call loadData. loadData's callback replaces or appends
 * adapter rows, steps the page back on failure and ends the spinner through stopRefresh.
 */
package com.brisaza.ChangshaInHand.ui.activity.news;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.NewsArticleAdapter;
import com.brisaza.ChangshaInHand.manager.ColumnManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.widget.recycle.SimpleDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;

public class NewsHotListActivity extends BaseActivity {

    //热点新闻加载页数与每页数量
    private int pageIndex = 1;
    /**
     * Items per request for the hot list.
     */
    private int pageSize = 30;

    //栏目id
    private int columnContentId;

    private NewsArticleAdapter adapter;

    @BindView(R.id.smart_refresh_layout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here, so a later change in ColumnManager is only picked up when the activity
        // is created again.
        columnContentId = ColumnManager.getInstance().getColumnContentId();
        initView();
    }

    private void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        adapter = new NewsArticleAdapter();
        recyclerView.setAdapter(adapter);

        //设置下拉刷新与加载更多
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Page 1 makes the success callback replace the list.
            pageIndex = 1;
            loadData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the request; the error callback undoes it when the request fails.
            pageIndex += 1;
            loadData();
        });
        // Starts the first load through the refresh listener, so it has to come after the
        // listeners are set.
        smartRefreshLayout.autoRefresh();
    }

    //加载热点新闻网络数据
    private void loadData() {
        // The response is handled against whatever pageIndex holds when it arrives.
        DocumentNewsData.getInstance().getNewsHotList(this, columnContentId, pageIndex, pageSize,
                new MasterCallback<NewsResponse>(){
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
                        ToastUtil.showShort("网络错误，请稍后尝试");
                        // Keeps pageIndex at or above 1. A failed page 4 returns it to 3, so the
                        // next load-more retries page 4.
                        if (pageIndex > 1){
                            pageIndex -= 1;
                        }
                    }
                });
    }

    /**
     * 停止刷新
     */
    private void stopRefresh(){
        // Guards against a response arriving after unbind has nulled the view fields.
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
    protected int getLayoutId() {
        // A shared layout that must provide the smart_refresh_layout and recycler_view ids the
        // binding requires.
        return R.layout.activity_recycle_view_with_tool_bar;
    }

    @Override
    protected String getToolBarTitle() {
        return "热点新闻";
    }
}
