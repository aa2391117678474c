/*
 * Shows a paged list of comments for one news article in a RecyclerView with pull-to-refresh and
 * load-more. onCreate first takes the article id from the launching intent's extras, falls back to
 * the article held by NewsDetailManager, and then calls initView. initView wires the list and the
 * refresh layout and starts an automatic refresh. Refresh and load-more both adjust the shared
 * pageIndex field and call loadCommentsData. Its callback uses pageIndex to decide whether to
 * replace or append rows, and ends the spinner through stopRefresh.
 */
package com.brisaza.ChangshaInHand.ui.activity.news;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.CommentData;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentBean;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.detail.NewsDetailCommentAdapter;
import com.brisaza.ChangshaInHand.manager.NewsDetailManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.widget.recycle.SimpleDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;

/**
 * @desc 评论列表页面
 */

public class NewsDetailCommentListActivity extends BaseActivity {

    //分页信息
    private int pageIndex = 1;          //页-数
    /**
     * Number of comments asked for per request.
     */
    private int pageSize = 20;          //每页个数
    /**
     * Stays 0 when neither the intent nor NewsDetailManager supplies an id.
     */
    private int documentNewsId;        //文章ID

    private NewsDetailCommentAdapter adapter;

    @BindView(R.id.smart_refresh_layout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // Bundle.getInt returns 0 when the key is absent, which the check below treats as
            // missing.
            documentNewsId = bundle.getInt("document_news_id");
        }

        //文章id不存在的话,从新闻详情缓存管理类获取
        if (documentNewsId < 1){
            // Any id below 1, including that 0 default, counts as missing. If the manager has no
            // article either, the id stays 0 and is still sent with the request.
            DocumentNewsBean documentNewsBean = NewsDetailManager.getInstance().getDocumentNewsBean();
            if (documentNewsBean != null){
                documentNewsId = documentNewsBean.getDocumentNewsId();
            }
        }

        // Runs after the id is resolved, because the automatic refresh started in initView leads
        // to a request that reads documentNewsId.
        initView();
    }

    //初始化UI
    private void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        adapter = new NewsDetailCommentAdapter();
        recyclerView.setAdapter(adapter);

        //设置下拉刷新与加载更多
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 makes the success callback replace the list rather than append
            // to it.
            pageIndex = 1;
            loadCommentsData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page advances before the request. On failure the error callback steps it back,
            // so the next load-more asks for the same page. For example, page 3 fails, pageIndex
            // returns to 2, and the next load-more requests 3 again.
            pageIndex += 1;
            loadCommentsData();
        });
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 获取评论列表数据
     */
    public void loadCommentsData(){
        // Passes the current pageIndex and pageSize of 20. The callback reads pageIndex when the
        // response arrives, not when the request was sent.
        CommentData.getInstance().getList(getContext(),
                documentNewsId,
                pageIndex,
                pageSize,
                0,
                new MasterCallback<CommentResponse>() {
                    @Override
                    public void success(CommentResponse item) {
                        stopRefresh();
                        // Page 1 replaces all adapter rows, so a pull-to-refresh drops earlier
                        // pages. Later pages are appended, and an empty or null page only shows a
                        // "no more data" toast.
                        if (pageIndex == 1){
                            adapter.setList(item.getCommentBeans());
                        }else{
                            ArrayList<CommentBean> list = item.getCommentBeans();
                            if (list == null || list.size() == 0){
                                ToastUtil.showShort("没有更多数据了");
                            }else{
                                adapter.addData(list);
                            }
                        }
                    }

                    @Override
                    public void error(ApiException exception) {
                        stopRefresh();
                        // Only a failed load-more is stepped back. A failed refresh leaves
                        // pageIndex at 1.
                        if (pageIndex > 1) {
                            pageIndex -= 1;
                        }
                        ToastUtil.showShort("数据加载失败");
                    }
                });
    }

    /**
     * 停止刷新
     */
    private void stopRefresh(){
        // The bound views are nulled when the binding's unbind runs, so a late callback returns
        // here without touching them.
        if (smartRefreshLayout == null) {
            return;
        }
        // One helper serves both gestures. Loading means a load-more is running and Refreshing
        // means a pull-to-refresh, and each is finished with its own call.
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
        }
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain views with the ids smart_refresh_layout and recycler_view,
        // because the binding looks both up as required views.
        return R.layout.activity_news_detail_comment_list;
    }

    @Override
    protected String getToolBarTitle() {
        return "评论列表";
    }
}
