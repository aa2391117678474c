/*
 * Prices and orders a whole issue of a newspaper, then starts WeChat payment for it. onCreate
 * registers with EventBus, builds a three-column grid for the pages, reads the page id from the
 * intent and asks UserOrderData for the order summary, whose price string is kept in
 * mOrderAllPrice. Tapping the buy button submits the order with that price and the account and
 * password from UserInfoManager. The returned order id is used to request payment parameters,
 * which go to CSWBJumpPageHelper.awakeWechatPay. The payment result comes back as a StringEvent,
 * and success closes the activity.
 */
package com.brisaza.ChangshaInHand.ui.activity.newspaper;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallevio.sensesupport_android_v2.dataprovide.UserOrderData;
import com.gallevio.sensesupport_android_v2.entity.user.UserOrderNewspaperResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserOrderNewspaperSubmitResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserWXOrderResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.newspaper.NewspaperOrderConfirmAdapter;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 完整整期数购买 orderType=2
 */
public class NewspaperOrderIssueConfirmActivity extends BaseActivity {
    /**
     * This order type is sent with both the price query and the submit, so the price shown and the
     * order placed describe the same kind of purchase.
     */
    private int mBuyNewspaperType = 2;
    private int mNewspaperPageId; //报纸页id
    /**
     * Holds the price string from the last successful query, and orderSubmit sends it back
     * unchanged; it stays null until a query succeeds.
     */
    private String mOrderAllPrice; //订单总价格

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_user_order_all_price)
    TextView mTvUserOrderAllPrice;
    @BindView(R.id.tv_newspaper_name)
    TextView mTvNewspaperName;
    @BindView(R.id.tv_newspaper_page_count)
    TextView mTvNewspaperPageCount;
    @BindView(R.id.tv_newspaper_page_date)
    TextView mTvNewspaperPageDate;
    private GridLayoutManager gridLayoutManager; //gridLayout管理器
    private NewspaperOrderConfirmAdapter newspaperOrderConfirmAdapter; //订单报纸页信息适配器
    private IWXAPI mIwxapi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newspaper_order_issue_confirm;
    }

    @Override
    protected String getToolBarTitle() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventBus
        EventBus.getDefault().register(this);
        // initView must run before initData, because the query that initData starts fills the
        // adapter that initView creates.
        initView();
        initData();
    }

    private void initData() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            // Without extras the id keeps its default of 0, and the query is still sent with that
            // value.
            mNewspaperPageId=bundle.getInt("newspaper_page_id");//获取需要购买的报纸页id
        }
        getConfirmForNewspaper();
    }

    private void initView() {
        //声明一个每行3列的GridLayout
        gridLayoutManager=new GridLayoutManager(this,3);
        //给RecyclerView设置格局管理器
        mRecyclerView.setLayoutManager(gridLayoutManager);
        //初始化适配器
        newspaperOrderConfirmAdapter=new NewspaperOrderConfirmAdapter();
        mRecyclerView.setAdapter(newspaperOrderConfirmAdapter);
    }

    @OnClick({R.id.btn_buy_newspaper})
    public void onViewClick(View v){
        // Only the buy button is bound to this handler, so any other id falls through with no
        // effect.
        switch (v.getId()){
            case R.id.btn_buy_newspaper:
                orderSubmit(); //提交订单
                break;
        }
    }

    /**
     * 查询报纸价格
     */
    private void getConfirmForNewspaper(){
        // Queries with the page id, this page's order type and an empty year string; the yearly
        // page fills that year argument instead. The two trailing numbers are fixed and passed as
        // they stand.
        UserOrderData.getInstance().getConfirmForNewspaper(this, mNewspaperPageId, mBuyNewspaperType, "", 2, 15, new MasterCallback<UserOrderNewspaperResponse>() {
            @Override
            public void success(UserOrderNewspaperResponse response) {
                if (response.getResultCode() == 1) {
                    mTvNewspaperName.setText("报纸名称："+response.getUserOrderBean().getChannelName());//报纸名称
                    mTvNewspaperPageCount.setText("版式数量："+response.getUserOrderBean().getNewspaperPageCount()); //版式数量
                    // Only the first ten characters of the publish date are shown, so the date
                    // string must be at least that long or substring throws.
                    String date=response.getUserOrderBean().getNewspaper().getPublishDate().substring(0,10);
                    mTvNewspaperPageDate.setText("刊发日期："+date);
                    mTvUserOrderAllPrice.setText("订单总价："+response.getUserOrderBean().getOrderPrice()+"元");
                    // Saved so that orderSubmit sends the same price the user saw.
                    mOrderAllPrice=response.getUserOrderBean().getOrderPrice();
                    // The adapter receives the page list that fills the three-column grid.
                    newspaperOrderConfirmAdapter.setList(response.getUserOrderBean().getNewspaperPage());
                } else {
                    ToastUtil.show(NewspaperOrderIssueConfirmActivity.this, response.getErrorMessage());
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtil.show(getContext(),"获取数据失败");
            }
        });
    }

    /**
     * 订单提交
     */
    private void orderSubmit(){
        // The page id, order type, fixed numbers, empty year, confirmed price and stored
        // credentials all go into the order request.
        UserOrderData.getInstance().submit(this, mNewspaperPageId, mBuyNewspaperType, 15, 2, "", mOrderAllPrice, UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(), new MasterCallback<UserOrderNewspaperSubmitResponse>() {
            @Override
            public void success(UserOrderNewspaperSubmitResponse response) {
                if (response.getResultCode() == 1) {
                    // The new order's id is turned into an int and starts the payment step; a
                    // rejected submit stops here and shows the server's message instead.
                    weixinOrderSubmit(Integer.valueOf(response.getUserOrderId())); //跳转到微信支付接口
                } else {
                    ToastUtil.show(NewspaperOrderIssueConfirmActivity.this,response.getErrorMessage());
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtil.show(getContext(),"提交订单失败");
            }
        });
    }

    /**
     * 提交微信支付
     */
    private void weixinOrderSubmit(int orderId) {
        UserOrderData.getInstance().asyncCreatePayConfigForWxAppV3(this, orderId, 16, 2, UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(), "YOUR_WECHAT_APP_ID", new MasterCallback<UserWXOrderResponse>() {
            @Override
            public void success(UserWXOrderResponse response) {
                // Payment starts only when the result code is 1 and the parameter bean is present;
                // any other successful response shows nothing.
                if (response.getResultCode() == 1 && response.getUserWXOrderBean() != null) {
                    // The last argument, "newspaper", is the same string that onReceiveEvent
                    // requires of the result event.
                    CSWBJumpPageHelper.awakeWechatPay(getContext(), "YOUR_WECHAT_APP_ID", response.getUserWXOrderBean().getPartnerId(), response.getUserWXOrderBean().getPrepayId(), response.getUserWXOrderBean().getSignType(), response.getUserWXOrderBean().getNonceStr(), response.getUserWXOrderBean().getTimeStamp(), response.getUserWXOrderBean().getPaySign(), "newspaper");
                }
            }
            @Override
            public void error(ApiException e) {
                ToastUtil.show(getContext(),"发起支付失败");
            }
        });
    }

    /**
     * 接收微信支付返回到该页面的结果事件，结果码 1 表示支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent event) {
        // Only events that carry code 1000 and the string value "newspaper" are handled; all other
        // StringEvents are ignored.
        int sendCode = event.getEventCode();
        String eventType = event.getStringValue();
        if (sendCode == 1000 && eventType.equals("newspaper")) {
            int resultCode = event.getIntValue();
            // Any result other than 1 shows a toast and leaves the activity open, with the buy
            // button still available.
            if (resultCode == 1) {
                finish(); //关闭等待的order页面
            } else {
                ToastUtil.showShort("支付失败");
            }
        }
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in onCreate; without it, EventBus would
        // keep a reference to the destroyed activity and keep delivering events to it.
        super.onDestroy();
        //解绑
        EventBus.getDefault().unregister(this);
    }
}
