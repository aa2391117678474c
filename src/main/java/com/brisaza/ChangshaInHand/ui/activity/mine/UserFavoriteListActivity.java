package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.UserFavoriteData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBean;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBeanV2;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteResponseV2;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.mine.favorite.UserFavoriteAdapterV2;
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
 * Shows the user's favorites as a paged list, refreshed by pull-down, extended by load-more, and
 * reloaded when a matching EventBus event arrives. initView sets up the adapter, a long-press
 * removal flow and both refresh listeners, then calls autoRefresh to load page 1. loadFavoriteList
 * asks UserFavoriteData for the page in pageIndex; the callback replaces the list on page 1 and
 * appends on later pages. A confirmed long-press sends a cancel request and, on success, removes
 * only that row without reloading. The activity is registered with EventBus from onCreate until
 * onDestroy.
 */
public class UserFavoriteListActivity extends BaseActivity {

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;

  private UserFavoriteAdapterV2 adapter;

  /**
   * One-based page to request next: reset on refresh, incremented before a load-more, and
   * decremented if that load-more fails.
   */
  private int pageIndex = 1;
  private int pageSize = 10;

  @Override
  protected String getToolBarTitle() {
    return getString(R.string.user_favorite);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering here pairs with the register in onCreate, so no events are delivered once the
    // activity is gone.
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

    adapter = new UserFavoriteAdapterV2();
    adapter.setOnItemLongClickListener((adapter1, view, position) -> {
      FavoriteBeanV2 favoriteBeanV2 = (FavoriteBeanV2) adapter1.getItem(position);
      // A null item or a null inner favorite bean ends the long press without a dialog, since the
      // cancel request needs the inner bean's table id and type.
      if (favoriteBeanV2  == null){
        return false;
      }
      FavoriteBean favoriteBean = favoriteBeanV2.getFavoriteBean();
      if (favoriteBean == null){
        return false;
      }
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
      alertDialog.setMessage("确认取消的该收藏吗?");
      alertDialog.setPositiveButton("确认", (dialog, which) -> {
        dialog.dismiss();
        // Sends the user's account and password together with the item's table id and type to
        // cancel the favorite on the server.
        UserFavoriteData.getInstance().userFavoriteCancel(getContext(), UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(), favoriteBean.getTableId(), favoriteBean.getTableType(),
                new MasterCallback<CodeResponse>(){

                  @Override
                  public void success(CodeResponse codeResponse) {
                    // A positive result code removes just this row from the adapter. Any other
                    // code shows the server's error message and leaves the list unchanged.
                    if (codeResponse.getResultCode() > 0){
                      adapter.remove(favoriteBeanV2);
                    }else{
                      ToastUtil.showShort(codeResponse.getErrorMessage());
                    }
                  }

                  @Override
                  public void error(ApiException exception) {
                    ToastUtil.showShort("网络异常，操作失败");
                  }
                });
      });
      alertDialog.setNegativeButton("取消", (dialog, which) -> {
        dialog.dismiss();
      });
      alertDialog.create().show();
      return false;
    });
    recyclerView.setAdapter(adapter);
    smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
      pageIndex = 1;
      loadFavoriteList();
    });

    // The page is incremented before the request so the callback sees the page being fetched;
    // error() reverts it.
    smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      pageIndex++;
      loadFavoriteList();
    });
    smartRefreshLayout.autoRefresh();
  }

  private void loadFavoriteList() {
    UserFavoriteData.getInstance().userFavoriteListV2(this, this, UserInfoManager.getInstance().getUserAccount(),
            UserInfoManager.getInstance().getUserPass(), pageIndex, pageSize, new MasterCallback<FavoriteResponseV2>() {
              @Override
              public void success(FavoriteResponseV2 favoriteResponse) {
                stopRefresh();
                // Page 1 replaces the list, e.g. a refresh after two loaded pages drops 20 rows
                // and shows the new first 10.
                if (pageIndex == 1) {
                  adapter.setList(favoriteResponse.getFavorites());
                } else {
                  ArrayList<FavoriteBeanV2> list = favoriteResponse.getFavorites();
                  // A null or empty later page keeps the current rows and only shows a toast.
                  if (list == null || list.size() == 0) {
                    ToastUtil.showShort("没有更多数据了");
                  } else {
                    adapter.addData(favoriteResponse.getFavorites());
                  }
                }
              }

              @Override
              public void error(ApiException exception) {
                stopRefresh();
                // Stepping back makes the next load-more retry the same page, e.g. a failed
                // request for page 2 returns pageIndex to 1.
                if (pageIndex > 1) {
                  pageIndex--;
                }
                ToastUtil.showShort("网络错误，请稍后尝试");
              }
            });
  }

  /**
   * Stops the load-more or refresh animation that is active, and returns early if the view field
   * has been cleared by unbind.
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
   * Delivered on the main thread because it touches views. Only event code 1200 triggers a reload
   * from page 1 through autoRefresh; other codes are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiveEvent(StringEvent event) {
    if (event.getEventCode() == 1200){
      smartRefreshLayout.autoRefresh();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_recycle_view_with_tool_bar;
  }
}
