/*
 * Binds a single article row from the item's article bean: nickname, title, a formatted hit count,
 * a month-day date, a rounded cover image and an avatar. The attention icon shows btn_attention
 * when getHasSubscribed is 0 and the selected drawable for any other value; the provider adds no
 * click handling of its own.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.wei_xin.WechatArticleBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

public class NewsWxArticleProvider extends BaseItemProvider<ColumnContentBean> {

    @Override
    public void convert(BaseViewHolder helper, ColumnContentBean item) {
        WechatArticleBean wechatArticleBean = item.getWechatArticleBean();

        ImageView headView = helper.getView(R.id.img_head);
        ImageView ivAttention = helper.getView(R.id.iv_attention);
        TextView name = helper.getView(R.id.tv_wei_xin_article_with_spider_info_name);
        TextView time = helper.getView(R.id.tv_wei_xin_article_with_spider_info_time);
        TextView title = helper.getView(R.id.tv_wei_xin_article_with_spider_info_title);
        ImageView ivImg = helper.getView(R.id.iv_wei_xin_article_with_spider_info_img);
        TextView hitCount = helper.getView(R.id.news_hit_count);

        name.setText(wechatArticleBean.getWechatNikeName());
        title.setText(wechatArticleBean.getWechatArticleTitle());
        hitCount.setText(FormatShowUtil.FormatHitCount(wechatArticleBean.getAllHit()));

        // Each bind sets one of the two drawables, so a recycled icon never keeps the previous
        // row's subscription state.
        if (wechatArticleBean.getHasSubscribed() == 0) {
            ivAttention.setImageResource(R.drawable.btn_attention);
        } else {
            ivAttention.setImageResource(R.drawable.btn_attention_select);
        }
        // With the "MM-dd" pattern, an article created on the fifth of March shows as 03-05.
        String date = FormatShowUtil.FormatDateInRegular(wechatArticleBean.getCreateDate(), "MM-dd");
        time.setText(date);
        String url = wechatArticleBean.getWechatArticleTitlePicUploadFilePath();
        // The cover falls back to default_title_pic when loading fails and is drawn rounded with
        // radius 4; the avatar below falls back to its placeholder and is not rounded.
        CSWBImage.source(url)
                .failure(R.drawable.default_title_pic)
                .asRound(4)
                .into(ivImg);

        String avatar = wechatArticleBean.getWechatAvatarUploadFilePath();
        CSWBImage.source(avatar)
                .failure(R.drawable.user_avatar_placeholder)
                .into(headView);

    }

    @Override
    public int getItemViewType() {
        // Key used by the multi-type adapter to select this provider for an item; it must not
        // collide with the other providers' keys.
        return 7200;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_wei_xin_article_with_spider_info;
    }
}
