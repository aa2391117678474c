/*
 * Shows the signed-in user's comments as a paged list with pull-to-refresh and load-more. initView
 * sets up the adapter and the two SmartRefreshLayout listeners, then calls autoRefresh, which
 * fires the refresh listener and so makes the first request. Each listener sets pageIndex before
 * calling loadFavoriteList, which asks CommentData for that page using the user's id, account and
 * password. The callback replaces the list on page 1 and appends to it on later pages. Tapping an
 * item whose table type is 7 opens its linked news item.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.CommentData;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentBean;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.mine.UserCommentListAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.widget.recycle.SimpleDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;

public class UserCommentListActivity extends BaseActivity {

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;

  private UserCommentListAdapter adapter;

  /**
   * One-based page to request next: reset to 1 on refresh, incremented before a load-more, and
   * stepped back when a load-more fails.
   */
  private int pageIndex = 1;
  private int pageSize = 10;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initView dereferences recyclerView and smartRefreshLayout, so they must already be bound
    // when it runs.
    initView();
  }

  private void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

    adapter = new UserCommentListAdapter();
    // Only items with table type 7 and a non-null news bean react to a tap; all other items do
    // nothing.
    adapter.setOnItemClickListener((adapter1, view, position) -> {
      CommentBean commentBean = (CommentBean) adapter1.getItem(position);
      if (commentBean.getTableType() == 7){
        DocumentNewsBean documentNewsBean = commentBean.getDocumentNewsBean();
        if (documentNewsBean != null){
          // With no direct URL, the app's own news detail opens by id and language; otherwise a
          // hit is recorded for the news id and the URL opens in a web view.
          if (TextUtils.isEmpty(documentNewsBean.getDirectUrl())){
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), documentNewsBean.getDocumentNewsId(), documentNewsBean.getLanguageType());
          }else{
            DocumentNewsData.getInstance().addHit(getContext(), documentNewsBean.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), documentNewsBean.getDocumentNewsTitle(), documentNewsBean.getDirectUrl());
          }
        }
      }
    });
    recyclerView.setAdapter(adapter);
    smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
      pageIndex = 1;
      loadFavoriteList();
    });

    // The increment happens before the request, so the callback sees the page being loaded;
    // error() undoes it.
    smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      pageIndex++;
      loadFavoriteList();
    });
    // Shows the refresh header and invokes the refresh listener, so page 1 loads as soon as the
    // screen opens.
    smartRefreshLayout.autoRefresh();
  }

  private void loadFavoriteList() {
    CommentData.getInstance().getUserList(this, UserInfoManager.getInstance().getUserInfo().getUserId(),
            UserInfoManager.getInstance().getUserAccount(),
            UserInfoManager.getInstance().getUserPass(), pageIndex, pageSize,
            new MasterCallback<CommentResponse>() {
              @Override
              public void success(CommentResponse commentResponse) {
                stopRefresh();
                // Page 1 replaces the whole list, e.g. refreshing after three loaded pages drops
                // 30 rows and shows the fresh 10.
                if (pageIndex == 1) {
                  adapter.setList(commentResponse.getCommentBeans());
                } else {
                  ArrayList<CommentBean> list = commentResponse.getCommentBeans();
                  // A null or empty later page leaves the current list unchanged and only shows a
                  // toast.
                  if (list == null || list.size() == 0) {
                    ToastUtil.showShort("没有更多数据了");
                  } else {
                    adapter.addData(commentResponse.getCommentBeans());
                  }
                }
              }

              @Override
              public void error(ApiException exception) {
                stopRefresh();
                // Reverting the increment makes the next load-more ask for the same page again,
                // e.g. a failed request for page 3 sets pageIndex back to 2. Page 1 is never
                // decremented.
                if (pageIndex > 1) {
                  pageIndex--;
                }
                ToastUtil.showShort("网络错误，请稍后尝试");
              }
            });

  }

  /**
   * Ends whichever animation, load-more or refresh, is active; it returns early if the view field
   * has been cleared, as unbind does.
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

  /**
   * This layout must contain views with ids recycler_view and smart_refresh_layout, because the
   * binding requires both.
   */
  @Override
  protected int getLayoutId() {
    return R.layout.activity_recycle_view_with_tool_bar;
  }

  @Override
  protected String getToolBarTitle() {
    return "我的评论";
  }
}
