/*
 * Binds each newspaper order to an item_user_order_newspaper_list row. The row shows the order
 * number, cover image, creation date, channel, a display name chosen from what was bought, the
 * state name, and either a pay button or the total price. Tapping the pay button posts a
 * StringEvent with code 1002 and the order id to the default EventBus, where a subscriber acts on
 * it.
 */
package com.brisaza.ChangshaInHand.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.user.UserOrderNewspaperListBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;

import org.greenrobot.eventbus.EventBus;

public class UserOrderForNewspaperAdapter extends BaseQuickAdapter<UserOrderNewspaperListBean, BaseViewHolder> {

    public UserOrderForNewspaperAdapter() {
        super(R.layout.item_user_order_newspaper_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserOrderNewspaperListBean userOrderNewspaperListBean) {
        ImageView ivImg = helper.getView(R.id.iv_newspaper_list_img);
        TextView tvTime = helper.getView(R.id.tv_newspaper_list_time);
        TextView tvName = helper.getView(R.id.tv_newspaper_list_name);
        TextView tvChannelName = helper.getView(R.id.tv_newspaper_list_channel_name);
        TextView tvSate = helper.getView(R.id.tv_newspaper_list_state);
        TextView tvAllPrice = helper.getView(R.id.tv_newspaper_list_all_price);
        TextView tvChannelNumber = helper.getView(R.id.tv_user_order_newspaper_order_number);
        TextView tvAffirm = helper.getView(R.id.tv_newspaper_list_buy);
        tvChannelNumber.setText(userOrderNewspaperListBean.getUserOrderNumber());
        String imgUrl = userOrderNewspaperListBean.getNewspaperPageUploadFilePath();
        // Paths that start with neither http: nor https: get a fixed host in front of them, while
        // full URLs are used unchanged, so both relative and absolute paths load.
        String aFinalImgUrl = (!imgUrl.startsWith("http:") && !imgUrl.startsWith("https:")) ? "https://www.newspaper.example" + imgUrl : imgUrl;
        CSWBImage.source(aFinalImgUrl)
                .failure(R.drawable.default_title_pic)
                .asRound(8)
                .into(ivImg);
        tvTime.setText(userOrderNewspaperListBean.getCreateDate());
        tvChannelName.setText(userOrderNewspaperListBean.getChannelName());
        // The name depends on what was bought. Page id 3 gives "title-pageName". Page id 0 with
        // newspaper id 7 gives the newspaper title alone. Both ids at most 0 give "数字报" plus the
        // publish year plus "全年".
        tvName.setText(userOrderNewspaperListBean.getBuyNewspaperPageId() > 0
                ? userOrderNewspaperListBean.getNewspaperTitle() + "-" + userOrderNewspaperListBean.getNewspaperPageName()
                : userOrderNewspaperListBean.getBuyNewspaperId() > 0
                ? userOrderNewspaperListBean.getNewspaperTitle()
                : "数字报" + userOrderNewspaperListBean.getBuyNewspaperPublishYear() + "全年");
        tvSate.setText(userOrderNewspaperListBean.getStateName());
        // State 10 shows the pay button with the total price on it and hides the separate price;
        // any other state does the reverse. Both branches set visibility because recycled rows
        // keep it from their last bind.
        if (userOrderNewspaperListBean.getState() == 10) {
            tvAffirm.setVisibility(View.VISIBLE);
            tvAffirm.setText("去支付￥" + userOrderNewspaperListBean.getAllPrice());
            tvAllPrice.setVisibility(View.GONE);
        } else {
            tvAffirm.setVisibility(View.GONE);
            tvAllPrice.setVisibility(View.VISIBLE);
            tvAllPrice.setText("￥" + userOrderNewspaperListBean.getAllPrice());
        }
        // A new listener is set on every bind and captures this call's final bean, so a recycled
        // row posts its current order id.
        tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringEvent stringEvent = new StringEvent(1002);
                stringEvent.setIntValue(userOrderNewspaperListBean.getUserOrderId());
                EventBus.getDefault().post(stringEvent);
            }
        });
    }
}
