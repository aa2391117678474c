/*
 * Fills the large-picture row of a multi-type news list from one article bean and routes taps on
 * that row. The adapter selects this provider when an item's view type equals the value from
 * getItemViewType. It inflates the layout from getLayoutId, calls convert to bind the row, and
 * calls onClick when the row is tapped. Fonts come from the shared FontManager instance, and the
 * one picture is the bean's first title picture.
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

public class NewsArticleBigProvider extends BaseItemProvider<DocumentNewsBean> {
    @Override
    public int getItemViewType() {
        // Must differ from the sibling providers' values (-1, 0, 1, 3, 7, 8, 9) so that each type
        // number resolves to exactly one layout.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_big_pictrue_model;
    }

    @Override
    public void convert(BaseViewHolder helper, DocumentNewsBean data) {
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(data.getDocumentNewsTitle());

        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        tvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // Only the output pattern MM-dd is chosen here; parsing of the stored date is left to
        // FormatShowUtil.
        tvTime.setText(FormatShowUtil.FormatDateInRegular(data.getShowFullDate(),"MM-dd"));

        TextView tvReadCount = (TextView) helper.getView(R.id.tv_read_count);
        tvReadCount.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvReadCount.setText(FormatShowUtil.FormatHitCount(data.getHit()));

        TextView tvChannelName = (TextView) helper.getView(R.id.tv_channel_name);
        tvChannelName.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvChannelName.setText(data.getChannelName());

        ImageView imgArticle = (ImageView) helper.getView(R.id.img);
        // The default title picture shows while loading, and the same rounding value 8 is used by
        // the other picture rows.
        CSWBImage.source(data.getTitlePic1UploadFilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(imgArticle);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, DocumentNewsBean data, int position) {
        super.onClick(helper, view, data, position);
        // TextUtils.isEmpty is true for both null and "", so an article without a direct URL opens
        // the in-app detail page by id. Any other value opens a web view with the title and that
        // URL.
        if (TextUtils.isEmpty(data.getDirectUrl())) {
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), data.getDocumentNewsId());
        } else {
            // A hit is recorded only on the direct-URL branch, and it is recorded before
            // navigation starts.
            DocumentNewsData.getInstance().addHit(getContext(), data.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), data.getDocumentNewsTitle(), data.getDirectUrl());
        }
    }
}
