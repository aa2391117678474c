/*
 * Binds each item of a flipping news group to a cell holding its title, in the medium typeface,
 * and a point image styled by SkinHelper. The adapter keeps no state, and its data list arrives
 * later because the constructor passes only the layout.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;

/**
 * 资讯组图轮播
 */
public class NewsGroupFlipAdapter extends BaseQuickAdapter<DocumentNewsBean, BaseViewHolder> {


    public NewsGroupFlipAdapter() {
        super(R.layout.item_news_group_flip);
    }

    @Override
    protected void convert(BaseViewHolder holder, DocumentNewsBean item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());

        tvTitle.setText(item.getDocumentNewsTitle());
        // A TextView runs its marquee only while it is selected or focused, so selecting it lets a
        // long title scroll without taking focus.
        tvTitle.setSelected(true);//设置标题多了之后滚动


        ImageView imgPoint = holder.getView(R.id.img_point);
        // Runs on every bind, so recycled cells are restyled too.
        SkinHelper.changeNewsGroupFlipListImg(imgPoint);
    }


}
