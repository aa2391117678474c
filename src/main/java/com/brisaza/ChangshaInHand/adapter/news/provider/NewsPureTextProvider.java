/*
 * Binds a text-only news item: title, optional intro, date, hit count and channel name, each with
 * a typeface from FontManager. Taps on the row are routed the same way as for the picture item.
 * The title's font and size depend on the item's language type, and the layout's original size is
 * cached on the title view so a recycled view can restore it. An item without a direct URL opens
 * its detail with its id and language type; one with a URL records a hit and opens a web view.
 * getItemViewType ties this provider to items of type 1003.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

/**
 * 新闻 - 纯文字
 */

public class NewsPureTextProvider extends BaseItemProvider<ColumnContentBean> {
    /**
     * 当前显示的客户端栏目Id
     */
    private int clientColumnId;

    public NewsPureTextProvider(int clientColumnId) {
        this.clientColumnId = clientColumnId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_pure_text_model;
    }

    @Override
    public void convert(BaseViewHolder holder, ColumnContentBean data) {
        DocumentNewsBean news = data.getDocumentNews();

        //title
        TextView tvTitle = holder.getView(R.id.tv_title);
        // The first bind of a view stores its layout text size, in pixels, as a tag keyed by
        // R.id.tv_title. Later binds keep that first value, even after a language-type-1 bind has
        // changed the size.
        if (tvTitle.getTag(R.id.tv_title) == null) {
            tvTitle.setTag(R.id.tv_title, tvTitle.getTextSize());
        }
        // Language type 1 gets the English typeface and an explicit title size from sp_17, applied
        // as dip. Other types change the typeface and get back the layout's title size.
        if (news.getLanguageType() == 1) { //英文字体
            tvTitle.setTypeface(FontManager.getInstance().getTimesNewRoman());
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FormatObject.GetDimension(getContext(), R.dimen.sp_17));
        } else { //中文字体
            tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
            // The cached size was stored as a boxed float in pixels, so it is restored with
            // COMPLEX_UNIT_PX.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) tvTitle.getTag(R.id.tv_title));
        }
        tvTitle.setText(news.getDocumentNewsTitle());

        //introduce
        TextView tvIntro = holder.getView(R.id.tv_introduce);
        // A null or empty intro hides the view with GONE so that it takes no space; a later bind
        // with an intro shows it again.
        if (!TextUtils.isEmpty(news.getDocumentNewsIntro())) {
            tvIntro.setVisibility(View.VISIBLE);
            tvIntro.setTypeface(FontManager.getInstance().getTypefaceRegular());
            tvIntro.setText(news.getDocumentNewsIntro());
        } else {
            tvIntro.setVisibility(View.GONE);
        }

        //time
        TextView tvTime = holder.getView(R.id.tv_time);
        tvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvTime.setText(FormatShowUtil.FormatDateInRegular(news.getShowFullDate(), news.getLanguageType(), "MM-dd"));

        //readCount
        TextView tvReadCount = holder.getView(R.id.tv_read_count);
        tvReadCount.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvReadCount.setText(FormatShowUtil.FormatHitCount(news.getHit(), news.getLanguageType()));

        //channelName
        TextView tvChannelName = holder.getView(R.id.tv_channel_name);
        tvChannelName.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvChannelName.setText(news.getChannelName());
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, ColumnContentBean data, int position) {
        // The routing matches NewsPurePicProvider: the language type goes to the detail screen
        // only on the no-URL branch.
        super.onClick(holder, view, data, position);
        //跳转到新闻详情
        DocumentNewsBean news = data.getDocumentNews();
        if (TextUtils.isEmpty(news.getDirectUrl())) {//直接跳转到新闻详情
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), news.getDocumentNewsId(), news.getLanguageType());
        } else { //跳转到网页
            //记录点击数
            DocumentNewsData.getInstance().addHit(getContext(), news.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), news.getDocumentNewsTitle(), news.getDirectUrl());
        }
    }

    @Override
    public int getItemViewType() {
        return 1003;
    }
}
