/*
 * Prices and orders a full year of a newspaper, with the year chosen on a wheel picker. onCreate
 * registers with EventBus, builds a descending list of years, binds it to the wheel and the grid,
 * then reads the publish year from the intent, finds its index and queries the price for that
 * year. Scrolling the wheel only updates selectedYearIndex. The confirm button queries again, and
 * a successful answer copies that index into pricedYearIndex together with the price. Submitting
 * uses pricedYearIndex, so the year sent matches mOrderAllPrice, and then follows the same
 * order-id, payment-parameter and StringEvent steps as the issue page.
 */
package com.brisaza.ChangshaInHand.ui.activity.newspaper;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 年订购
 */

public class NewspaperOrderYearConfirmActivity extends BaseActivity{
    /**
     * Order type 3 goes with both the query and the submit and sets this page apart from the issue
     * page's type 2.
     */
    private int mBuyNewspaperType = 3;
    private String mNewspaperPublishYear;//年
    /**
     * Years run downward starting from the year before the current one, so index 0 is the most
     * recent; the wheel shows this list and both indices point into it.
     */
    private List<Integer> yearData = new ArrayList<Integer>();
    private String mOrderAllPrice; //订单总价格
    private String  publishDate;
    /**
     * The wheel's current position, which can move ahead of any price that has been fetched.
     */
    private int selectedYearIndex=0;
    /**
     * The index of the year whose price is in mOrderAllPrice; it changes only when a query
     * succeeds.
     */
    private int pricedYearIndex=0;
    @BindView(R.id.tv_newspaper_name)
    TextView mTvNewspaperName;
    @BindView(R.id.tv_newspaper_page_count)
    TextView mTvNewspaperPageCount;
    @BindView(R.id.tv_order_year)
    TextView mTvOrderYear;
    @BindView(R.id.wp_newspaper_order_year_confirm)
    WheelPicker mWpNewspaperOrderYearConfirm;
    @BindView(R.id.rl_order_year)
    RelativeLayout mRlOrderYear;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_user_order_all_price)
    TextView mTvUserOrderAllPrice;
    private GridLayoutManager gridLayoutManager; //gridLayout管理器
    private NewspaperOrderConfirmAdapter newspaperOrderConfirmAdapter; //订单报纸页信息适配器
    private IWXAPI mIwxapi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newspaper_order_year_confirm;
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
        // The year list must exist before initView gives it to the wheel, and initData reads the
        // wheel's data for its first query, so these three calls must stay in this order.
        initYearData();
        initView();
        initData();
    }

    private void initYearData() {
        Calendar date = Calendar.getInstance();
        int mYear;//这是年
        mYear = date.get(Calendar.YEAR);//这是年
        // For a current year Y, the list is Y-1, Y-2 and so on down to the fixed lower bound,
        // which puts Y-1 at index 0.
        for (int i = mYear - 1; i >= 1956; i--)
        {
            yearData.add(i);
        }
    }


    private void initData() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            // Only the first four characters of the passed date, the year, are kept, so the date
            // must be at least four characters long.
            publishDate=bundle.getString("newspaper_publish_date").substring(0,4);//传过来的年
        }
        // Years in the list are unique, so at most one index matches; if none does,
        // selectedYearIndex stays 0, the most recent year.
        for (int i=0;i<yearData.size();i++){
            if (yearData.get(i)==Integer.parseInt(publishDate)){
                selectedYearIndex=i;
            }
        }
        // Seeding pricedYearIndex makes a submit use the intent's year until another year has been
        // priced.
        pricedYearIndex=selectedYearIndex;
        getConfirmForNewspaper();//获取订单信息
    }

    private void initView() {
        mWpNewspaperOrderYearConfirm.setItemTextColor(Color.parseColor("#000000")); // 设置项的文本颜色
        mWpNewspaperOrderYearConfirm.setData(yearData); //设置数据
        mWpNewspaperOrderYearConfirm.setBackgroundColor(Color.parseColor("#f1f1f1"));
        mWpNewspaperOrderYearConfirm.setSelectedItemTextColor(Color.parseColor("#d72327"));
        // Scrolling only records the position; no request is made until the confirm button is
        // tapped.
        mWpNewspaperOrderYearConfirm.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedYearIndex=position;
            }
        });
        //声明一个每行3列的GridLayout
        gridLayoutManager=new GridLayoutManager(this,3);
        //给RecyclerView设置格局管理器
        mRecyclerView.setLayoutManager(gridLayoutManager);
        //初始化适配器
        newspaperOrderConfirmAdapter=new NewspaperOrderConfirmAdapter();
        mRecyclerView.setAdapter(newspaperOrderConfirmAdapter);
    }

    @OnClick({R.id.btn_buy_newspaper,R.id.rl_select_order_year,R.id.tv_order_year_cancel,R.id.tv_order_year_confirm})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.btn_buy_newspaper:
                orderSubmit(); //提交订单
                break;
            case R.id.rl_select_order_year:
                mRlOrderYear.setVisibility(View.VISIBLE);
                break;
            // Cancel hides the picker but leaves selectedYearIndex at the scrolled position, so a
            // later confirm queries that year.
            case R.id.tv_order_year_cancel:
                mRlOrderYear.setVisibility(View.GONE);
                break;
            // Confirm hides the picker and prices the selected year; the shown price and year
            // change only if that query succeeds.
            case R.id.tv_order_year_confirm:
                mRlOrderYear.setVisibility(View.GONE);
                getConfirmForNewspaper(); //重新获取数据
                break;
        }
    }

    /**
     * 查询报纸价格
     */
    private void getConfirmForNewspaper(){
        // The index is captured before the request, so the response is credited to the year that
        // was asked for even if the wheel moves while the request is in flight.
        final int yearIndex = selectedYearIndex;
        // A yearly query sends page id 0 and the chosen year as a string; the two trailing numbers
        // are fixed and passed as they stand.
        UserOrderData.getInstance().getConfirmForNewspaper(this, 0, mBuyNewspaperType, String.valueOf(mWpNewspaperOrderYearConfirm.getData().get(yearIndex)), 2, 15, new MasterCallback<UserOrderNewspaperResponse>() {
            @Override
            public void success(UserOrderNewspaperResponse response) {
                if (response.getResultCode() == 1) {
                    mTvNewspaperName.setText("报纸名称："+response.getUserOrderBean().getChannelName());//报纸名称
                    mTvNewspaperPageCount.setText("版式数量："+response.getUserOrderBean().getNewspaperPageCount()); //版式数量
                    mTvUserOrderAllPrice.setText("订单总价："+response.getUserOrderBean().getOrderPrice()+"元");
                    mOrderAllPrice=response.getUserOrderBean().getOrderPrice();
                    // Updated together with the price, so the submitted year and price come from
                    // the same response.
                    pricedYearIndex=yearIndex;
                    newspaperOrderConfirmAdapter.setList(response.getUserOrderBean().getNewspaperPage());
                    // The year label changes only on success, so it always names the year that was
                    // priced.
                    mTvOrderYear.setText(mWpNewspaperOrderYearConfirm.getData().get(yearIndex)+"年");
                } else {
                    ToastUtil.show(NewspaperOrderYearConfirmActivity.this, response.getErrorMessage());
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
        // A priced year Y becomes the string Y followed by "-01-01", the date form the submit call
        // receives.
        mNewspaperPublishYear=mWpNewspaperOrderYearConfirm.getData().get(pricedYearIndex)+"-01-01";
        // Page id -1 and this date string take the place of the issue page's page id and empty
        // year.
        UserOrderData.getInstance().submit(this,-1, mBuyNewspaperType, 15, 2, mNewspaperPublishYear, mOrderAllPrice, UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(), new MasterCallback<UserOrderNewspaperSubmitResponse>() {
            @Override
            public void success(UserOrderNewspaperSubmitResponse response) {
                if (response.getResultCode() == 1) {
                    weixinOrderSubmit(Integer.valueOf(response.getUserOrderId())); //跳转到微信支付接口
                } else {
                    ToastUtil.show(NewspaperOrderYearConfirmActivity.this,response.getErrorMessage());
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
                // Payment starts only for result code 1 with parameters present; other successful
                // responses show nothing.
                if (response.getResultCode() == 1 && response.getUserWXOrderBean() != null) {
                    CSWBJumpPageHelper.awakeWechatPay(getContext(), "YOUR_WECHAT_APP_ID", response.getUserWXOrderBean().getPartnerId(), response.getUserWXOrderBean().getPrepayId(), response.getUserWXOrderBean().getSignType(), response.getUserWXOrderBean().getNonceStr(), response.getUserWXOrderBean().getTimeStamp(), response.getUserWXOrderBean().getPaySign(), "newspaper");
                }
            }
            @Override
            public void error(ApiException e) {
                ToastUtil.show(getContext(),"获取支付信息失败");
            }
        });
    }

    /**
     * 接收微信支付返回到该页面的结果事件，结果码 1 表示支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent event) {
        int sendCode = event.getEventCode();
        String eventType = event.getStringValue();
        // Only events with code 1000 and the string "newspaper", the tag given to awakeWechatPay,
        // are handled; others are ignored.
        if (sendCode == 1000 && eventType.equals("newspaper")) {
            int resultCode = event.getIntValue();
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
        // Pairs with the register call in onCreate, so EventBus stops holding and notifying the
        // destroyed activity.
        super.onDestroy();
        //解绑
        EventBus.getDefault().unregister(this);
    }
}
