/*
 * Binds the evenly spaced three-picture news row for items of view type 1. The adapter inflates
 * the three-picture layout and calls convert, which sets the title, date, hit count and channel
 * name. It then fills the left, middle and right slots from three different title picture fields.
 * Taps on the row reach onClick, which picks the detail page or a web view.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider.hot;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

public class NewsArticlePicsProvider extends BaseItemProvider<DocumentNewsBean> {

    @Override
    public int getItemViewType() {
        // Type 1 must stay unique among the sibling providers; type 7 is the related layout with
        // the large left picture.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_3_picture_model;
    }

    @Override
    public void convert(BaseViewHolder helper, DocumentNewsBean data) {
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(data.getDocumentNewsTitle());

        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        tvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // MM-dd is passed as the display pattern, so only month and day appear in the row.
        tvTime.setText(FormatShowUtil.FormatDateInRegular(data.getShowFullDate(),"MM-dd"));

        TextView tvReadCount = (TextView) helper.getView(R.id.tv_read_count);
        tvReadCount.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvReadCount.setText(FormatShowUtil.FormatHitCount(data.getHit()));

        TextView tvChannelName = (TextView) helper.getView(R.id.tv_channel_name);
        tvChannelName.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvChannelName.setText(data.getChannelName());

        // Slot order does not follow the field numbers: left shows picture 2, middle shows picture
        // 1, right shows the mobile path of picture 3.
        ImageView imgLeft = (ImageView) helper.getView(R.id.img_left);
        CSWBImage.source(data.getTitlePic2UploadFilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(imgLeft);

        ImageView imgMiddle = (ImageView) helper.getView(R.id.img_middle);
        CSWBImage.source(data.getTitlePic1UploadFilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(imgMiddle);

        ImageView imgRight = (ImageView) helper.getView(R.id.img_right);
        // Each slot gets the default title picture while loading, and each is rounded with the
        // same value 8.
        CSWBImage.source(data.getTitlePic3UploadFileMobilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(imgRight);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, DocumentNewsBean data, int position) {
        super.onClick(helper, view, data, position);
        // With no direct URL, the detail page opens by article id. With one, a hit is logged
        // first, then the URL opens in a web view.
        if (TextUtils.isEmpty(data.getDirectUrl())) {
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), data.getDocumentNewsId());
        } else {
            DocumentNewsData.getInstance().addHit(getContext(), data.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), data.getDocumentNewsTitle(), data.getDirectUrl());
        }
    }
}
