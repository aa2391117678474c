package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.ForumData;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumResponse;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.mine.UserForumPostAdapter;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.widget.recycle.SimpleDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;

/**
 * Lists the forum topics the user has taken part in, with pull-to-refresh and load-more. initView
 * sets up the adapter, whose items have no click handling here, and registers both refresh
 * listeners, then calls autoRefresh so the refresh listener loads page 1. loadFavoriteList
 * requests the page in pageIndex from ForumData with the user's id, account and password. The
 * callback replaces the list on page 1, appends on later pages, and on error steps a load-more
 * page back.
 */
public class UserForumPostListActivity extends BaseActivity {

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;

  private UserForumPostAdapter adapter;

  /**
   * One-based page to request next: set to 1 by refresh, raised before load-more, and lowered
   * again when a load-more fails.
   */
  private int pageIndex = 1;
  private int pageSize = 10;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  private void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

    adapter = new UserForumPostAdapter();
    recyclerView.setAdapter(adapter);
    smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
      pageIndex = 1;
      loadFavoriteList();
    });

    // The increment happens before the request so the callback's page test sees the page being
    // fetched.
    smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      pageIndex++;
      loadFavoriteList();
    });
    // Shows the refresh header and invokes the refresh listener, loading page 1 when the screen
    // opens.
    smartRefreshLayout.autoRefresh();
  }

  private void loadFavoriteList() {
    ForumData.getInstance().getForumPostList(this, UserInfoManager.getInstance().getUserInfo().getUserId(),
            UserInfoManager.getInstance().getUserAccount(),
            UserInfoManager.getInstance().getUserPass(), pageIndex, pageSize,
            new MasterCallback<ForumResponse>() {
              @Override
              public void success(ForumResponse forumResponse) {
                stopRefresh();
                // Page 1 replaces all rows; later pages are appended.
                if (pageIndex == 1) {
                  adapter.setList(forumResponse.getForums());
                } else {
                  ArrayList<ForumTopicBean> list = forumResponse.getForums();
                  // An empty or null later page keeps the current rows and only shows a toast.
                  if (list == null || list.size() == 0) {
                    ToastUtil.showShort("没有更多数据了");
                  } else {
                    adapter.addData(forumResponse.getForums());
                  }
                }
              }

              @Override
              public void error(ApiException exception) {
                stopRefresh();
                // The failed page is retried on the next load-more, e.g. pageIndex 4 goes back to
                // 3. Page 1 stays at 1.
                if (pageIndex > 1) {
                  pageIndex--;
                }
                ToastUtil.showShort("网络错误，请稍后尝试");
              }
            });

  }

  /**
   * Ends the active load-more or refresh animation, and does nothing once unbind has cleared the
   * view field.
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

  @Override
  protected int getLayoutId() {
    // This layout must contain recycler_view and smart_refresh_layout, since the binding requires
    // both ids.
    return R.layout.activity_recycle_view_with_tool_bar;
  }

  @Override
  protected String getToolBarTitle() {
    return "我参与的主题";
  }
}
