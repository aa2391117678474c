/*
 * Lists the items the user has liked in a paged RecyclerView, and a long press on a row can cancel
 * that like. Refresh sets pageIndex to 1 and load-more increments it. loadUserAgreeList then
 * fetches that page with the account and password from UserInfoManager, replaces or appends the
 * adapter data, and rolls the index back on failure. A long press asks for confirmation, calls
 * UserAgreeData.cancel with the entry's table type and id, and removes the row only on a positive
 * result code. The activity registers with the default EventBus in onCreate and unregisters in
 * onDestroy; a StringEvent with code 1200 triggers a reload.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.UserAgreeData;
import com.gallevio.sensesupport_android_v2.entity.agree.AgreeBean;
import com.gallevio.sensesupport_android_v2.entity.agree.AgreeEntity;
import com.gallevio.sensesupport_android_v2.entity.agree.AgreeResponse;
import com.gallevio.sensesupport_android_v2.entity.user_agree.UserAgreeResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.mine.agree.UserAgreeAdapter;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.widget.recycle.SimpleDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 我点赞的列表
 *
 */


public class UserAgreeListActivity extends BaseActivity {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private UserAgreeAdapter adapter;

    /**
     * 1-based page number shared by the listeners and the callbacks, with 10 items per request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;


    @Override
    protected String getToolBarTitle() {
        return getString(R.string.user_agree);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_view_with_tool_bar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that the bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
    }


    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        adapter = new UserAgreeAdapter();
        // Rows that lack a bean or an AgreeEntity show no dialog. The listener returns false, so
        // the long press is reported as not consumed.
        adapter.setOnItemLongClickListener((quickAdapter, view, position) ->
                {
                    AgreeBean agreeBean = (AgreeBean) quickAdapter.getItem(position);
                    if (agreeBean!=null){
                        AgreeEntity agreeCategory = agreeBean.getAgreeEntity();
                        if (agreeCategory!=null){
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setMessage("确认取消的该点赞吗?");
                            // The dialog is dismissed first and then the cancel request is sent;
                            // the row changes only after the server answers.
                            builder.setPositiveButton("确认", (dialog, which) -> {
                                dialog.dismiss();
                                UserAgreeData.getInstance().cancel(this, agreeCategory.getTableType(),
                                        agreeCategory.getTableId(), UserInfoManager.getInstance().getUserAccount(),
                                        UserInfoManager.getInstance().getUserPass(),
                                        new MasterCallback<UserAgreeResponse>() {
                                            @Override
                                            public void success(UserAgreeResponse userAgreeResponse) {
                                                // A result code above zero counts as success; zero
                                                // or a negative code shows the server's error
                                                // message and keeps the row.
                                                if (userAgreeResponse.getResultCode()> 0){
                                                    // Removes the row by the captured bean rather than
                                                    // by the long-pressed position.
                                                    adapter.remove(agreeBean);
                                                }else {
                                                    ToastUtil.showShort(userAgreeResponse.getErrorMessage());
                                                }

                                            }

                                            @Override
                                            public void error(ApiException e) {
                                                ToastUtil.showShort("网络异常，操作失败");
                                            }
                                        });
                            });
                            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                            builder.create().show();
                        }

                    }


                    return false;
                }
        );
        recyclerView.setAdapter(adapter);
        // Refresh resets to page 1 so that the success callback replaces the list.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            loadUserAgreeList();
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more advances first, and a failure steps back, e.g. from 3 to 2, so the next
            // load-more retries the same page.
            pageIndex++;
            loadUserAgreeList();
        });
        smartRefreshLayout.autoRefresh();
    }


    private void loadUserAgreeList() {
        UserAgreeData.getInstance().getUserAgreeList(this, UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(), pageIndex, pageSize,
                new MasterCallback<AgreeResponse>() {
                    @Override
                    public void success(AgreeResponse agreeResponse) {
                        stopRefresh();
                        // Page 1 replaces the list as returned; later pages append only a
                        // non-empty batch, and otherwise a no-more-data toast is shown.
                        if (pageIndex == 1) {
                            adapter.setList(agreeResponse.getAgrees());
                        } else {
                            ArrayList<AgreeBean> list = agreeResponse.getAgrees();
                            if (list != null && list.size() != 0) {
                                adapter.addData(agreeResponse.getAgrees());
                            } else {
                                ToastUtil.showShort("没有更多数据了");
                            }
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        stopRefresh();
                        // Never goes below 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        ToastUtil.showShort("网络错误，请稍后尝试");
                    }
                });
    }


    /**
     * The null check covers callbacks after unbind has cleared the field, and the state is read
     * again between the checks so that only the active spinner is finished.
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
     * Delivered on the main thread, where the refresh layout may be touched. Code 1200 starts a
     * full reload from page 1 through the refresh listener, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent event) {
        if (event.getEventCode() == 1200) {
            smartRefreshLayout.autoRefresh();
        }
    }
}
