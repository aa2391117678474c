/*
 * Shows the signed-in user's own forum topics in a paged list with pull-to-refresh and load-more.
 * Both gestures funnel into loadFavoriteList, which differs only in the pageIndex it sends. Its
 * callback either replaces the adapter contents for page 1 or appends later pages. The callback
 * always ends the spinner through stopRefresh. The pageIndex field is the state shared by the two
 * listeners and the callbacks, which roll it back when a request fails.
 */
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
import com.brisaza.ChangshaInHand.adapter.mine.UserForumTopicAdapter;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.widget.recycle.SimpleDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;

public class UserForumTopicListActivity extends BaseActivity {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private UserForumTopicAdapter adapter;

    /**
     * One-based page number of the most recent request: refresh resets it to 1, load-more raises
     * it before asking, and a failure lowers it again.
     */
    private int pageIndex = 1;

    /**
     * Number of topics requested per page.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_view_with_tool_bar;
    }

    @Override
    protected String getToolBarTitle() {
        return "我发布的主题";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView dereferences the bound views at once, so they must already be set by the time
        // super.onCreate returns.
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

        adapter = new UserForumTopicAdapter();
        recyclerView.setAdapter(adapter);

        // Resetting to page 1 makes the success callback replace the whole list instead of
        // appending to it.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            loadFavoriteList();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request, so with pages 1 and 2 shown, pageIndex goes from 2
            // to 3 and page 3 is fetched.
            pageIndex++;
            loadFavoriteList();
        });
        // autoRefresh fires the refresh listener above, so the first load takes the same path as a
        // manual pull.
        smartRefreshLayout.autoRefresh();
    }

    private void loadFavoriteList() {
        // Uses the current user's id and credentials from UserInfoManager; getUserInfo() is
        // dereferenced directly, so a user must be signed in.
        ForumData.getInstance().getForumTopicList(
                this,
                UserInfoManager.getInstance().getUserInfo().getUserId(),
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(),
                pageIndex,
                pageSize,
                new MasterCallback<ForumResponse>() {
                    @Override
                    public void success(ForumResponse forumResponse) {
                        // The spinner is stopped before branching, so it ends whether the page
                        // replaces, appends or turns out empty.
                        stopRefresh();
                        if (pageIndex == 1) {
                            adapter.setList(forumResponse.getForums());
                        } else {
                            // For pages after the first, a null or empty result only shows a "no
                            // more data" toast and leaves the list as it is.
                            ArrayList<ForumTopicBean> forumTopicBeans = forumResponse.getForums();
                            if (forumTopicBeans == null || forumTopicBeans.size() == 0) {
                                ToastUtil.showShort("没有更多数据了");
                            } else {
                                adapter.addData(forumResponse.getForums());
                            }
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        stopRefresh();
                        // Rolls back the increment: if page 3 fails, pageIndex returns to 2 and
                        // the next load-more asks for page 3 again. A failed refresh stays at 1.
                        if (pageIndex > 1) pageIndex--;
                        ToastUtil.showShort("网络错误，请稍后尝试");
                    }
                }
        );
    }

    /**
     * Ends whichever indicator is active, load-more or refresh. The null check covers a callback
     * arriving after unbind has cleared the field.
     */
    private void stopRefresh() {
        if (smartRefreshLayout == null) return;
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
        }
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }
}
