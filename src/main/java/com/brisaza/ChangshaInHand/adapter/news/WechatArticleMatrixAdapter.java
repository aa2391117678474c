/*
 * Binds one row per WeChat account in the matrix list, showing nickname, avatar, and a subscribe
 * button. The button's text, colour and background drawable follow the item's subscription flag.
 * The constructor registers the subscribe button as a child click target, so its taps reach the
 * adapter's child click listener, and the subscribe action is handled by whoever sets that
 * listener.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.wei_xin.WechatArticleMatrixBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;

import java.util.ArrayList;

/**
 * 微信矩阵列表适配器
 */
public class WechatArticleMatrixAdapter extends BaseQuickAdapter<WechatArticleMatrixBean, BaseViewHolder> {

    public WechatArticleMatrixAdapter(ArrayList<WechatArticleMatrixBean> dataList) {
        super(R.layout.item_wechat_article_matrix, dataList);
        // Without this registration, taps on tv_subscribe would not be delivered through the
        // adapter's child click callback.
        this.addChildClickViewIds(R.id.tv_subscribe);
    }

    @Override
    protected void convert(BaseViewHolder helper, WechatArticleMatrixBean item) {
        //昵称
        TextView name = helper.getView(R.id.tv_name);
        name.setTypeface(FontManager.getInstance().getTypefaceMedium());
        name.setText(item.getWechatNickName());
        //订阅
        TextView subscribe = helper.getView(R.id.tv_subscribe);
        subscribe.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // A flag of 0 shows the subscribe state; any other value shows the subscribed state. Each
        // branch sets text, colour and background, so a recycled row does not keep the other
        // state's styling.
        if(item.getHasSubscribed() == 0){
            subscribe.setText("订阅");
            subscribe.setTextColor(ContextCompat.getColor(getContext(), R.color.color_dc5e5e));
            subscribe.setBackgroundResource(R.drawable.shape_wechat_matrix_subscribe_bg);
        }else{
            subscribe.setText("已订阅");
            subscribe.setTextColor(ContextCompat.getColor(getContext(), R.color.color_989898));
            subscribe.setBackgroundResource(R.drawable.shape_wechat_matrix_subscribed_bg);
        }
        //头像
        ImageView avatar = helper.getView(R.id.img_avatar);
        // The avatar path is passed as-is, with no host prefix added, unlike the reporter list.
        SkinHelper.showNewsListImg(avatar, item.getWechatAvatarPath(),R.drawable.default_title_pic);
    }

}
