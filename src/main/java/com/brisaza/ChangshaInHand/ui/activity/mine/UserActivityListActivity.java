/*
 * Lists the activities the signed-in user has joined in a paged RecyclerView with pull-to-refresh
 * and load-more. The refresh and load-more listeners set or advance pageIndex and call
 * loadFavoriteList. That method requests the page with the user's id, account and password from
 * UserInfoManager. On success the first page replaces the adapter's list and later pages append to
 * it; on failure a load-more page index is rolled back. Both callbacks end the spinner through
 * stopRefresh, and autoRefresh at the end of initView starts the first load.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.ActivityData;
import com.gallevio.sensesupport_android_v2.entity.activity.UserActivityBean;
import com.gallevio.sensesupport_android_v2.entity.activity.UserActivityResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.mine.UserActivityListAdapter;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.widget.recycle.SimpleDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;

/**
 * Description: 用户活动列表
 */


public class UserActivityListActivity extends BaseActivity {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private UserActivityListAdapter adapter;

    /**
     * 1-based page number shared by the listeners and the callbacks; pageSize fixes each request
     * at 10 items.
     */
    private int pageIndex = 1;
    private int pageSize = 10;


    @Override
    protected String getToolBarTitle() {
        return "我参与的活动";
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_view_with_tool_bar;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        adapter = new UserActivityListAdapter();
        recyclerView.setAdapter(adapter);
        // Refresh resets to page 1 so that the success callback replaces the list instead of
        // appending.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            loadFavoriteList();
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request; if the request fails, the error callback
            // steps it back, e.g. on page 2 a failed load-more goes to 3 and then back to 2, so
            // the next attempt asks for 3 again.
            pageIndex++;
            loadFavoriteList();
        });
        smartRefreshLayout.autoRefresh();
    }


    private void loadFavoriteList() {
        ActivityData.getInstance().getUserActivityList(this,
                UserInfoManager.getInstance().getUserInfo().getUserId(),
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(),
                pageIndex, pageSize, new MasterCallback<UserActivityResponse>() {
                    @Override
                    public void success(UserActivityResponse userActivityResponse) {
                        stopRefresh();
                        // Page 1 replaces the contents with no empty check; later pages append
                        // only a non-empty batch, and otherwise a no-more-data toast is shown.
                        if (pageIndex == 1) {
                            adapter.setList(userActivityResponse.getActivityBeans());
                        } else {
                            ArrayList<UserActivityBean> list = userActivityResponse.getActivityBeans();
                            if (list != null && list.size() != 0) {
                                adapter.addData(userActivityResponse.getActivityBeans());
                            } else {
                                ToastUtil.showShort("没有更多数据了");
                            }
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        stopRefresh();
                        // Page 1 is never decremented, which keeps pageIndex at 1 or above.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        ToastUtil.showShort("网络错误，请稍后尝试");
                    }
                });
    }


    /**
     * The null check covers callbacks that arrive after the binding's unbind has cleared the
     * field.
     */
    private void stopRefresh() {
        if (smartRefreshLayout == null) {
            return;
        }
        // State is read again before the second check, so each finish call runs only if its own
        // state is current.
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
        }

        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }
}
