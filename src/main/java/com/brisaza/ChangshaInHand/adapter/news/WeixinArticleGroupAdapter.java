/*
 * Binds each article title in a WeChat matrix group using the medium typeface and marks the title
 * as selected. SkinHelper then sets the bullet image next to the title according to the current
 * skin.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.wei_xin.WeixinArticleBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;

/**
 * 微信矩阵子文章列表适配器
 */
public class WeixinArticleGroupAdapter extends BaseQuickAdapter<WeixinArticleBean, BaseViewHolder> {

    public WeixinArticleGroupAdapter() {
        super(R.layout.item_wei_xin_article_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeixinArticleBean item) {
        //标题
        TextView title = helper.getView(R.id.tv_title);
        title.setTypeface(FontManager.getInstance().getTypefaceMedium());
        title.setText(item.getWeixinArticleTitle());
        // A TextView must be selected for a single-line title to scroll as a marquee when its
        // layout uses marquee ellipsizing; unselected, a long title stays truncated.
        title.setSelected(true);
        ImageView point = helper.getView(R.id.img_point);
        SkinHelper.changeNewsGroupFlipListImg(point);
    }
}
