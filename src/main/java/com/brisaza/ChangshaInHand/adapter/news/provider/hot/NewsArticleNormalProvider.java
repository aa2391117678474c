/*
 * Binds the single-picture row of the news list from one article bean and decides where a tap
 * leads. The adapter uses this provider for items whose view type is 0. It inflates the
 * one-picture layout and passes each bean to convert for the title, date, hit count, channel name
 * and the first title picture. Taps go to onClick, which chooses between the in-app detail page
 * and a web view.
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

public class NewsArticleNormalProvider extends BaseItemProvider<DocumentNewsBean> {
    @Override
    public int getItemViewType() {
        // Type 0 must match what the adapter reports for single-picture articles and must stay
        // distinct from the sibling providers' values.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_one_pictrue_model;
    }

    @Override
    public void convert(BaseViewHolder helper, DocumentNewsBean data) {
        // The title uses the medium typeface and the smaller fields use the regular one; fonts are
        // reapplied on every bind.
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(data.getDocumentNewsTitle());

        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        tvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvTime.setText(FormatShowUtil.FormatDateInRegular(data.getShowFullDate(),"MM-dd"));

        TextView tvReadCount = (TextView) helper.getView(R.id.tv_read_count);
        tvReadCount.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // The raw hit value goes through FormatShowUtil.FormatHitCount instead of being shown
        // directly.
        tvReadCount.setText(FormatShowUtil.FormatHitCount(data.getHit()));

        TextView tvChannelName = (TextView) helper.getView(R.id.tv_channel_name);
        tvChannelName.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvChannelName.setText(data.getChannelName());

        ImageView imgArticle = (ImageView) helper.getView(R.id.img);
        // Uses title picture 1, the same field the large-picture row uses.
        CSWBImage.source(data.getTitlePic1UploadFilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(imgArticle);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, DocumentNewsBean data, int position) {
        super.onClick(helper, view, data, position);
        // A null or empty direct URL leads to the detail page by article id; otherwise the hit is
        // counted first, then a web view opens with the title and URL.
        if (TextUtils.isEmpty(data.getDirectUrl())) {
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), data.getDocumentNewsId());
        } else {
            DocumentNewsData.getInstance().addHit(getContext(), data.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), data.getDocumentNewsTitle(), data.getDirectUrl());
        }
    }
}
