/*
 * Binds hot video news cells with a title, an optional badge and the item's first title picture.
 * The badge text comes from the subject item given to the two-argument constructor, so it is the
 * same on every row of one adapter. Its background colour follows the app skin type.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectItemBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.AppInfoManager;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.util.StringUtils;

import java.util.List;

/**
 * 热点视频新闻列表
 */
public class NewsHotVideoAdapter extends BaseQuickAdapter<DocumentNewsBean, BaseViewHolder> {

    /**
     * Null when the adapter is built with the one-argument constructor, which keeps every badge
     * hidden.
     */
    private NewsSubjectItemBean newsSubjectItemBean;

    public NewsHotVideoAdapter(List<DocumentNewsBean> data) {
        super(R.layout.item_hot_video, data);
    }


    public NewsHotVideoAdapter(List<DocumentNewsBean> data, NewsSubjectItemBean newsSubjectItemBean) {
        super(R.layout.item_hot_video, data);
        this.newsSubjectItemBean = newsSubjectItemBean;
    }

    @Override
    protected void convert(BaseViewHolder holder, DocumentNewsBean item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(item.getDocumentNewsTitle());


        TextView tvBadge = holder.getView(R.id.tv_badge);
        // The badge is shown only when a subject exists and StringUtils.isNull rejects its column
        // item name; the GONE branch resets recycled cells.
        if (newsSubjectItemBean != null && !StringUtils.isNull(newsSubjectItemBean.getColumnItemName())) {
            tvBadge.setVisibility(View.VISIBLE);
            tvBadge.setText(newsSubjectItemBean.getColumnItemName());
            // Skin type 2 gives a grey background and any other value gives red; 6 is the corner
            // radius handed to GradientDrawable, which measures it in pixels.
            if (AppInfoManager.getInstance().getAppSkinType() == 2) {
                tvBadge.setBackground(createBadgeBg(Color.parseColor("#555555"), 6));
            } else {
                tvBadge.setBackground(createBadgeBg(Color.parseColor("#CC0000"), 6));
            }
        } else {
            tvBadge.setVisibility(View.GONE);
        }


        ImageView imgAvatar = holder.getView(R.id.img_avatar);
        SkinHelper.showNewsListImg(imgAvatar, item.getTitlePic1UploadFilePath(), R.drawable.default_title_pic, 8);
    }

    /**
     * 创建徽章背景
     */
    private GradientDrawable createBadgeBg(int color, float radius) {
        // A new drawable is built on each bind rather than shared, so badges never share one
        // mutable drawable.
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(color);
            drawable.setCornerRadius(radius);
            return drawable;
        } catch (Exception e) {
            // If any step throws, an empty GradientDrawable with no colour set is returned, so the
            // badge still gets a background object.
            return new GradientDrawable();
        }
    }

}
