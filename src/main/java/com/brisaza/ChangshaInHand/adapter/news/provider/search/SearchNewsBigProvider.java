/*
 * Fills the large-picture row of a multi-type search list with one news result, and opens that
 * result when the row is tapped. The adapter sends a SearchBean here when its item type equals
 * getItemViewType, and inflates getLayoutId for it. convert copies the title, date, read count,
 * channel name and one picture from the bean's news item. onClick either opens the in-app detail
 * page or opens a web view.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.search.SearchBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

public class SearchNewsBigProvider extends BaseItemProvider<SearchBean> {
    @Override
    public int getItemViewType() {
        // The adapter uses this type key to pick the provider, so it must differ from the sibling
        // search providers, which use 1000, 1001, 1003, 1007, 1009 and 2000.
        return 1002;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_big_pictrue_model;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchBean data) {
        // Every field below is read from this news item, so a SearchBean without one fails on the
        // first getter call.
        DocumentNewsBean item = data.getDocumentNews();

        //  标题
        TextView tv_title = helper.getView(R.id.tv_title);
        // Rows are recycled, so the typeface and text are set on every bind; otherwise a reused
        // row could keep a previous item's text.
        tv_title.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tv_title.setText(item.getDocumentNewsTitle());

        // 发布时间
        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tv_time.setText(FormatShowUtil.FormatDateInRegular(
                item.getShowFullDate(),
                item.getLanguageType(),
                "MM-dd"));

        // 阅读数
        TextView tv_read_count = helper.getView(R.id.tv_read_count);
        tv_read_count.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tv_read_count.setText(FormatShowUtil.FormatHitCount(item.getHit(), item.getLanguageType()));

        // 栏目名称
        TextView tv_channel_name = helper.getView(R.id.tv_channel_name);
        tv_channel_name.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tv_channel_name.setText(item.getChannelName());

        // 图片
        ImageView img = helper.getView(R.id.img);
        // Title picture one shows the default title placeholder until it loads and is drawn with
        // rounded corners.
        CSWBImage.source(item.getTitlePic1UploadFilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(img);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, SearchBean data, int position) {
        super.onClick(helper, view, data, position);

        DocumentNewsBean item = data.getDocumentNews();

        //跳转界面
        if (TextUtils.isEmpty(item.getDirectUrl())) {
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), item.getDocumentNewsId());
        } else {
            // A hit is recorded here only on the external-link branch, and it is recorded before
            // the web view opens.
            DocumentNewsData.getInstance().addHit(getContext(), item.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext()
                    , item.getDocumentNewsTitle()
                    , item.getDirectUrl());
        }
    }
}
