/*
 * Shows the order summary for one newspaper page and lets the user buy it or move to the year or
 * issue purchase screens. initData reads the page id and picture path from the Intent before
 * initView loads the picture and requests the confirmation data. That request's success fills the
 * labels and stores the publish date and total price. Buying submits an order with that price,
 * then requests WeChat pay parameters for the new order id and launches WeChat Pay. The outcome
 * returns as a StringEvent, so the activity registers on EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.brisaza.ChangshaInHand.ui.activity.newspaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallevio.sensesupport_android_v2.dataprovide.UserOrderData;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageBean;
import com.gallevio.sensesupport_android_v2.entity.user.UserOrderNewspaperResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserOrderNewspaperSubmitResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserWXOrderResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewspaperOrderConfirmActivity extends BaseActivity {

    @BindView(R.id.iv_newspaper_order_confirm_pic)
    ImageView mIvNewspaperOrderConfirmPic;

    @BindView(R.id.tv_newspaper_name)
    TextView mTvNewspaperName;

    @BindView(R.id.tv_newspaper_date)
    TextView mTvNewspaperDate;

    @BindView(R.id.tv_newspaper_page_name)
    TextView mTvNewspaperPageName;

    @BindView(R.id.tv_newspaper_page_number)
    TextView mTvNewspaperPageNumber;

    @BindView(R.id.tv_user_order_all_price)
    TextView mTvUserOrderAllPrice;

    /**
     * Picture path from the extras, loaded into the header image.
     */
    private String mNewspaperPagePicPath;

    /**
     * Publish date trimmed to its first 10 characters by getConfirmForNewspaper and forwarded to
     * the year-purchase screen; null until that request succeeds.
     */
    private String publishDate;

    /**
     * Order total exactly as the confirmation request returned it, sent back in the order
     * submission; null until then.
     */
    private String mOrderAllPrice;

    /**
     * Sent as an empty publish year with every single-page order.
     */
    private String mNewspaperPublishYear = "";

    private int mNewspaperPageId;

    /**
     * Purchase type sent in both the confirmation request and the order submission; nothing here
     * changes it from 1.
     */
    private int mBuyNewspaperType = 1;

    @Override
    protected  void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before any payment can start, so the payment result event reaches
        // onReceiveEvent.
        EventBus.getDefault().register(this);
        // initData must run first because initView's request uses the page id it reads.
        initData();
        initView();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mNewspaperPagePicPath = bundle.getString("newspaper_page_pic_path");
            mNewspaperPageId = bundle.getInt("newspaper_page_id");
        }
    }

    private void initView() {
        CSWBImage.source(mNewspaperPagePicPath).into(mIvNewspaperOrderConfirmPic);
        getConfirmForNewspaper();
    }

    /**
     * The buy button submits an order here; the other two pass the publish date or the page id to
     * a separate confirmation screen.
     */
    @OnClick({R.id.btn_buy_newspaper, R.id.btn_buy_newspaper_year, R.id.btn_buy_newspaper_issuer})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_newspaper:
                orderSubmit();
                break;
            case R.id.btn_buy_newspaper_year:
                Bundle bundle1 = new Bundle();
                Intent intent1 = new Intent(NewspaperOrderConfirmActivity.this, NewspaperOrderYearConfirmActivity.class);
                // publishDate is still null if the confirmation request has not succeeded yet.
                bundle1.putString("newspaper_publish_date", publishDate);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.btn_buy_newspaper_issuer:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("newspaper_page_id", mNewspaperPageId);
                Intent intent2 = new Intent(NewspaperOrderConfirmActivity.this, NewspaperOrderIssueConfirmActivity.class);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Submits the page order with the price from the confirmation and the stored account
     * credentials; the callback picks the next step by result code.
     */
    private void orderSubmit() {
        UserOrderData.getInstance().submit(this, mNewspaperPageId, mBuyNewspaperType, 15, 2, mNewspaperPublishYear, mOrderAllPrice,
                UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(),
                new MasterCallback<UserOrderNewspaperSubmitResponse>() {
                    @Override
                    public void success(UserOrderNewspaperSubmitResponse userOrderNewspaperSubmitResponse) {
                        switch (userOrderNewspaperSubmitResponse.getResultCode()) {
                            // -1 opens the login screen and 1 proceeds to payment. Other codes show
                            // a failure message.
                            case -1:
                                Intent loginIntent = new Intent(NewspaperOrderConfirmActivity.this, LoginActivity.class);
                                startActivity(loginIntent);
                                break;
                            case 1:
                                // The order id arrives as a string and is parsed for the payment
                                // request; a non-numeric value throws NumberFormatException.
                                weixinOrderSubmit(Integer.valueOf(userOrderNewspaperSubmitResponse.getUserOrderId()));
                                break;
                            default:
                                ToastUtil.showShort("下单失败");
                                break;
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        ToastUtil.showShort(e.getDisplayMessage());
                    }
                });
    }

    /**
     * Asks the server for WeChat app payment parameters for orderId. When they arrive, it hands
     * them to awakeWechatPay with the tag "newspaper", the same tag onReceiveEvent checks in the
     * result event.
     */
    private void weixinOrderSubmit(int orderId) {
        UserOrderData.getInstance().asyncCreatePayConfigForWxAppV3(this, orderId, 16, 2,
                UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(), "YOUR_WECHAT_APP_ID",
                new MasterCallback<UserWXOrderResponse>() {
                    @Override
                    public void success(UserWXOrderResponse userWXOrderResponse) {
                        // Both checks are needed because every payment field is read from the
                        // bean; otherwise the server's error message is shown.
                        if (userWXOrderResponse.getResultCode() == 1 && userWXOrderResponse.getUserWXOrderBean() != null) {
                            CSWBJumpPageHelper.awakeWechatPay(
                                    getContext(),
                                    "YOUR_WECHAT_APP_ID",
                                    userWXOrderResponse.getUserWXOrderBean().getPartnerId(),
                                    userWXOrderResponse.getUserWXOrderBean().getPrepayId(),
                                    userWXOrderResponse.getUserWXOrderBean().getSignType(),
                                    userWXOrderResponse.getUserWXOrderBean().getNonceStr(),
                                    userWXOrderResponse.getUserWXOrderBean().getTimeStamp(),
                                    userWXOrderResponse.getUserWXOrderBean().getPaySign(), "newspaper"
                            );
                        } else {
                            ToastUtil.show(NewspaperOrderConfirmActivity.this,userWXOrderResponse.getErrorMessage());
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        ToastUtil.showShort(e.getDisplayMessage());
                    }
                });
    }

    /**
     * Loads the order preview for the page. Only result code 1 updates the screen, and the page
     * name and number come from the first entry of the returned page list.
     */
    private void getConfirmForNewspaper() {
        UserOrderData.getInstance().getConfirmForNewspaper(this, mNewspaperPageId, mBuyNewspaperType, "", 2, 15,
                new MasterCallback<UserOrderNewspaperResponse>() {
                    @Override
                    public void success(UserOrderNewspaperResponse userOrderNewspaperResponse) {
                        if (userOrderNewspaperResponse.getResultCode() == 1) {
                            mTvNewspaperName.setText("报纸名称：" + userOrderNewspaperResponse.getUserOrderBean().getChannelName());
                            mTvNewspaperPageName.setText("版式名称：" + ((NewspaperPageBean) userOrderNewspaperResponse.getUserOrderBean().getNewspaperPage().get(0)).getNewspaperPageName());
                            mTvNewspaperPageNumber.setText("版式序号：" + ((NewspaperPageBean) userOrderNewspaperResponse.getUserOrderBean().getNewspaperPage().get(0)).getNewspaperPageNo());
                            publishDate = userOrderNewspaperResponse.getUserOrderBean().getNewspaper().getPublishDate();
                            // Keeps the first 10 characters, so a 19-character value loses its
                            // last 9; a value shorter than 10 throws
                            // StringIndexOutOfBoundsException.
                            publishDate = publishDate.substring(0, 10);
                            mTvNewspaperDate.setText("刊发时间：" + publishDate);
                            mTvUserOrderAllPrice.setText("订单总价：" + userOrderNewspaperResponse.getUserOrderBean().getOrderPrice() +"元");
                            // Stored so orderSubmit sends the same price string that is displayed.
                            mOrderAllPrice = userOrderNewspaperResponse.getUserOrderBean().getOrderPrice();
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        ToastUtil.show(getContext(), "获取数据失败");
                    }
                });
    }

    // Payment result event for newspaper orders
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent event) {
        // Acts only on code 1000 events tagged "newspaper", matching the tag given to
        // awakeWechatPay; int value 1 closes the screen, and any other value shows a
        // payment-failed toast.
        if (event.getEventCode() == 1000) {
            if (event.getStringValue().equals("newspaper")) {
                if (event.getIntValue() == 1) {
                    finish();
                } else {
                    ToastUtil.showShort("支付失败");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events stop reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newspaper_order_confirm;
    }

    @Override
    protected String getToolBarTitle() {
        return "";
    }
}
