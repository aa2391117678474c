/*
 * Binds the three-picture row whose larger image sits on the left, for items of view type 7. The
 * layout comes from getLayoutId. convert fills the shared text fields and then loads three title
 * pictures into fixed slots. onClick sends the user to the article detail page or to a web view,
 * depending on whether a direct URL is set.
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

public class NewsArticlePicsLeftProvider extends BaseItemProvider<DocumentNewsBean> {
    @Override
    public int getItemViewType() {
        // Type 7 selects this left-weighted variant; type 1 selects the evenly spaced
        // three-picture row, which reads the same three picture fields.
        return 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_3_picture_left_model;
    }

    @Override
    public void convert(BaseViewHolder helper, DocumentNewsBean data) {
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(data.getDocumentNewsTitle());

        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        tvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // The date is shown with pattern MM-dd, like in every other text row.
        tvTime.setText(FormatShowUtil.FormatDateInRegular(data.getShowFullDate(),"MM-dd"));

        TextView tvReadCount = (TextView) helper.getView(R.id.tv_read_count);
        tvReadCount.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvReadCount.setText(FormatShowUtil.FormatHitCount(data.getHit()));

        TextView tvChannelName = (TextView) helper.getView(R.id.tv_channel_name);
        tvChannelName.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvChannelName.setText(data.getChannelName());

        // The left slot takes title picture 2, not 1. Picture 1 goes to the upper right and
        // picture 3 to the lower right, so swapping the fields changes which image gets the large
        // slot.
        ImageView imgLeft = (ImageView) helper.getView(R.id.img_left);
        CSWBImage.source(data.getTitlePic2UploadFilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(imgLeft);

        ImageView imgRightUp = (ImageView) helper.getView(R.id.img_right_up);
        CSWBImage.source(data.getTitlePic1UploadFilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(imgRightUp);

        ImageView imgRightDown = (ImageView) helper.getView(R.id.img_right_down);
        // The third picture is read from its mobile path field, unlike pictures 1 and 2.
        CSWBImage.source(data.getTitlePic3UploadFileMobilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(imgRightDown);

    }

    @Override
    public void onClick(BaseViewHolder helper, View view, DocumentNewsBean data, int position) {
        super.onClick(helper, view, data, position);
        // An empty or null direct URL opens the detail page by id. A set URL first adds a hit for
        // the article id, then opens a web view titled with the article title.
        if (TextUtils.isEmpty(data.getDirectUrl())) {
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), data.getDocumentNewsId());
        } else {
            DocumentNewsData.getInstance().addHit(getContext(), data.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), data.getDocumentNewsTitle(), data.getDirectUrl());
        }
    }
}
