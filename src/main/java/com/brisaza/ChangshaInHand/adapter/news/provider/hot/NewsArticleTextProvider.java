/*
 * Binds the text-only news row for view type 3, where the only optional field is the intro line.
 * convert sets the title, shows or hides the intro, and then fills the date, hit count and channel
 * name. onClick uses the same rule as the picture rows: the detail page when no direct URL is set,
 * otherwise a counted hit followed by a web view.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider.hot;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

public class NewsArticleTextProvider extends BaseItemProvider<DocumentNewsBean> {
    @Override
    public int getItemViewType() {
        // Type 3 ties this provider to text-only items and must not reuse any sibling provider's
        // value.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_pure_text_model;
    }

    @Override
    public void convert(BaseViewHolder helper, DocumentNewsBean data) {
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(data.getDocumentNewsTitle());

        TextView tvIntroduce = (TextView) helper.getView(R.id.tv_introduce);
        // Rows are recycled, so both branches set visibility. Without the GONE branch, a row that
        // once showed an intro would keep it when rebound to an article with a null or empty
        // intro.
        if (!TextUtils.isEmpty(data.getDocumentNewsIntro())) {
            tvIntroduce.setVisibility(View.VISIBLE);
            // The typeface is set only when the intro is visible, because a hidden view needs
            // none.
            tvIntroduce.setTypeface(FontManager.getInstance().getTypefaceRegular());
            tvIntroduce.setText(data.getDocumentNewsIntro());
        } else {
            tvIntroduce.setVisibility(View.GONE);
        }

        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        tvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvTime.setText(FormatShowUtil.FormatDateInRegular(data.getShowFullDate(),"MM-dd"));

        TextView tvReadCount = (TextView) helper.getView(R.id.tv_read_count);
        tvReadCount.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvReadCount.setText(FormatShowUtil.FormatHitCount(data.getHit()));

        TextView tvChannelName = (TextView) helper.getView(R.id.tv_channel_name);
        tvChannelName.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvChannelName.setText(data.getChannelName());

    }

    @Override
    public void onClick(BaseViewHolder helper, View view, DocumentNewsBean data, int position) {
        super.onClick(helper, view, data, position);
        // A null or empty direct URL leads to the detail page by id. Any other value adds a hit
        // and then opens the URL with the title.
        if (TextUtils.isEmpty(data.getDirectUrl())) {
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), data.getDocumentNewsId());
        } else {
            DocumentNewsData.getInstance().addHit(getContext(), data.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), data.getDocumentNewsTitle(), data.getDirectUrl());
        }
    }
}
