/*
 * Lists hot-topic articles from a fixed channel, 15 per page, and opens each tapped item. An item
 * with a direct URL opens in a web view; any other item opens VideoDetailActivity with its article
 * id. Refresh resets pageIndex to 1 and load-more increments it, and both go through loadData.
 * loadData replaces or appends rows and steps the page back on failure. Here onCreate, not
 * initView, triggers the first refresh, after the listeners are in place.
 */
package com.brisaza.ChangshaInHand.ui.activity.news;

import android.os.Bundle;
import android.text.TextUtils;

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
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.activity.video.VideoDetailActivity;
import com.brisaza.ChangshaInHand.ui.widget.recycle.SimpleDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;

public class NewsHotSubjectListActivity extends BaseActivity {

    //热点专题页数与每页数量
    private int pageIndex = 1;
    /**
     * Items per request for the topic list.
     */
    private int pageSize = 15;

    private NewsArticleAdapter adapter;

    @BindView(R.id.smart_refresh_layout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Called after initView so the refresh listener exists when the automatic refresh fires.
        smartRefreshLayout.autoRefresh();
    }

    //初始化UI
    private void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

        adapter = new NewsArticleAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The row object is cast to DocumentNewsBean, so the adapter must hold only that type.
            DocumentNewsBean item = (DocumentNewsBean) adapter.getItem(position);
            // A non-empty direct URL takes priority over the article id.
            if (!TextUtils.isEmpty(item.getDirectUrl())){
                CSWBJumpPageHelper.jumpToWebView(getContext(), item.getDocumentNewsTitle(), item.getDirectUrl());
            }else {
                Bundle bundle = new Bundle();
                // Passed under the same key that NewsDetailCommentListActivity reads its id from.
                bundle.putInt("document_news_id", item.getDocumentNewsId());
                launchActivity(VideoDetailActivity.class, bundle);
            }
        });

        recyclerView.setAdapter(adapter);

        //设置下拉刷新与加载更多
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Page 1 makes the success callback replace the current rows.
            pageIndex = 1;
            loadData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the request; the error callback steps it back on failure.
            pageIndex += 1;
            loadData();
        });
    }

    private void loadData(){
        // The channel id and the trailing -1 are fixed here and sent unchanged with the current
        // page and page size.
        DocumentNewsData.getInstance().getNewsListByChannelId(getContext(),
                154,
                pageIndex, pageSize, -1,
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
                        // Only a load-more failure is rolled back, so a retry requests the same
                        // page.
                        if (pageIndex > 1) {
                            pageIndex -= 1;
                        }
                        ToastUtil.show(getContext(),"网络错误，请稍后尝试");
                    }
                });
    }

    /**
     * 停止刷新
     */
    private void stopRefresh(){
        // Returns early once unbind has cleared the view fields.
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
        // The shared layout must supply the two view ids the binding looks up as required.
        return R.layout.activity_recycle_view_with_tool_bar;
    }

    @Override
    protected String getToolBarTitle() {
        return "热点专题";
    }
}
