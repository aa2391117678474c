/*
 * Lists the user's newspaper purchase orders in a paged pull-to-refresh list. Tapping an order
 * sends the user back to the main screen with that order's page, date and year. EventBus events,
 * received between onCreate and onDestroy, either start a WeChat payment for an order id or reload
 * the list after a successful "newspaper" payment. The pageIndex field is shared by the refresh
 * and load-more listeners and both loadData callbacks. Those callbacks roll it back when a page
 * cannot be added.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.UserOrderData;
import com.gallevio.sensesupport_android_v2.dataprovide.UserOrderNewspaperData;
import com.gallevio.sensesupport_android_v2.entity.user.UserOrderNewspaperListBean;
import com.gallevio.sensesupport_android_v2.entity.user.UserOrderNewspaperListResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserWXOrderResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.mine.UserOrderForNewspaperAdapter;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserOrderForNewspaperActivity extends BaseActivity {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * One-based page number of the most recent request; reset by refresh, raised by load-more,
     * lowered again on failure.
     */
    private int pageIndex = 1;

    /**
     * Orders requested per page.
     */
    private int pageSize = 30;

    private UserOrderForNewspaperAdapter userOrderForNewspaperAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_order_for_newspaper;
    }

    @Override
    protected String getToolBarTitle() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy; only in between does
        // onReceiveEvent get events.
        EventBus.getDefault().register(this);

        initView();

    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        userOrderForNewspaperAdapter = new UserOrderForNewspaperAdapter();
        recyclerView.setAdapter(userOrderForNewspaperAdapter);

        // The click listener is attached before autoRefresh so items are tappable as soon as the
        // first page arrives.
        setAdapterListener();
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            loadData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            loadData();
        });
        // autoRefresh triggers the refresh listener, so the first page loads through the normal
        // refresh path.
        smartRefreshLayout.autoRefresh();
    }

    private void loadData() {
        // Each page request carries the stored account and password from UserInfoManager along
        // with the page number and size.
        UserOrderNewspaperData.getInstance().getUserOrderNewspaperList(
                this,
                2,
                pageIndex,
                pageSize,
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(),
                new MasterCallback<UserOrderNewspaperListResponse>() {
                    @Override
                    public void success(UserOrderNewspaperListResponse userOrderNewspaperListResponse) {
                        stopRefresh();
                        // A response counts as usable only with result code 1 and a non-null list;
                        // anything else takes the failure branch below.
                        if (userOrderNewspaperListResponse.getResultCode() == 1 && userOrderNewspaperListResponse.getUserOrderNewspaperListBeans() != null) {
                            if (pageIndex == 1) {
                                userOrderForNewspaperAdapter.setList(userOrderNewspaperListResponse.getUserOrderNewspaperListBeans());
                            } else {
                                ArrayList<UserOrderNewspaperListBean> userOrderNewspaperListBeans = userOrderNewspaperListResponse.getUserOrderNewspaperListBeans();
                                // Null was already ruled out above, so only an empty later page
                                // reaches this toast; the list is left unchanged.
                                if (userOrderNewspaperListBeans == null || userOrderNewspaperListBeans.size() == 0) {
                                    ToastUtil.showShort("没有更多数据了");
                                } else {
                                    userOrderForNewspaperAdapter.addData(userOrderNewspaperListResponse.getUserOrderNewspaperListBeans());
                                }
                            }
                        } else {
                            // A rejected response rolls the page back like a network error: a
                            // failed request for page 4 leaves pageIndex at 3, so the next
                            // load-more retries page 4. The server's error message is shown.
                            if (pageIndex > 1) pageIndex--;
                            ToastUtil.showShort(userOrderNewspaperListResponse.getErrorMessage());
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        stopRefresh();
                        if (pageIndex > 1) pageIndex--;
                        ToastUtil.showShort("网络错误，请稍后尝试");
                    }
                }
        );

    }

    private void setAdapterListener() {
        userOrderForNewspaperAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Adapter items are UserOrderNewspaperListBean, so the cast holds for any position the
            // adapter reports.
            UserOrderNewspaperListBean userOrderNewspaperListBean = (UserOrderNewspaperListBean) adapter.getItem(position);
            int pageId = userOrderNewspaperListBean.getBuyNewspaperPageId();
            String publishDate = userOrderNewspaperListBean.getPublishDate();
            String publishYear = userOrderNewspaperListBean.getBuyNewspaperPublishYear();

            Intent intent = new Intent(UserOrderForNewspaperActivity.this, MainActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought
            // forward and receives the intent in onNewIntent. Activities above it, including this
            // one, are finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The action string and the three extra keys must match what the receiving screen
            // reads, or the order's page will not be found.
            intent.setAction("newspaper_order_list_action");
            Bundle bundle = new Bundle();
            bundle.putString("newspaper_publish_date", publishDate);
            bundle.putInt("newspaper_page_id", pageId);
            bundle.putString("newspaper_buy_year", publishYear);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    private void stopRefresh() {
        // Stops whichever indicator is running. The null check covers a late network callback
        // after unbind has cleared the view.
        if (smartRefreshLayout == null) return;
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
        }
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent event) {
        switch (event.getEventCode()) {
            // payment result
            case 1000:
                // Only results tagged "newspaper" belong to this screen, the same tag passed to
                // awakeWechatPay below. An int value of 1 reloads from page 1; any other value
                // shows a payment-failed toast.
                if (event.getStringValue().equals("newspaper")) {
                    if (event.getIntValue() == 1) {
                        smartRefreshLayout.autoRefresh();
                    } else {
                        ToastUtil.showShort("支付失败");
                    }
                }
                break;
            // request to pay for an order
            case 1002:
                // For this code the event's int value is the order id to pay for.
                weixinOrderSubmit(event.getIntValue());
                break;
        }
    }

    private void weixinOrderSubmit(int bookOrderId) {
        // Asks the server for WeChat payment parameters for the given order, authenticated with
        // the stored credentials.
        UserOrderData.getInstance().asyncCreatePayConfigForWxAppV3(
                this,
                bookOrderId,
                16,
                2,
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(),
                "YOUR_WECHAT_APP_ID",
                new MasterCallback<UserWXOrderResponse>() {
                    @Override
                    public void success(UserWXOrderResponse userWXOrderResponse) {
                        // WeChat is opened only when result code is 1 and the order bean is
                        // present; otherwise the server's error message is shown.
                        if (userWXOrderResponse.getResultCode() == 1 && userWXOrderResponse.getUserWXOrderBean() != null) {
                            // The bean's partner id, prepay id, sign type, nonce, timestamp and
                            // signature are passed through unchanged, with "newspaper" as the tag
                            // that the code 1000 branch checks.
                            CSWBJumpPageHelper.awakeWechatPay(
                                    UserOrderForNewspaperActivity.this.getContext(),
                                    "YOUR_WECHAT_APP_ID",
                                    userWXOrderResponse.getUserWXOrderBean().getPartnerId(),
                                    userWXOrderResponse.getUserWXOrderBean().getPrepayId(),
                                    userWXOrderResponse.getUserWXOrderBean().getSignType(),
                                    userWXOrderResponse.getUserWXOrderBean().getNonceStr(),
                                    userWXOrderResponse.getUserWXOrderBean().getTimeStamp(),
                                    userWXOrderResponse.getUserWXOrderBean().getPaySign(),
                                    "newspaper"
                            );
                        } else {
                            ToastUtil.show(UserOrderForNewspaperActivity.this, userWXOrderResponse.getErrorMessage());
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        // A network failure only shows the exception's display message; the list
                        // and paging state are untouched.
                        ToastUtil.showShort(e.getDisplayMessage());
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the default EventBus would keep a strong reference to the destroyed
        // activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
