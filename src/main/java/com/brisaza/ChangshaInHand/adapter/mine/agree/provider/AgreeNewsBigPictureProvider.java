/*
 * Renders a liked news article as one large rounded picture with a title and a month-day date.
 * Tapping opens the native news detail when there is no direct URL. Otherwise it records a hit and
 * opens the direct URL in a web view. The item's view type is 1002.
 */
package com.brisaza.ChangshaInHand.adapter.mine.agree.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.agree.AgreeBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

public class AgreeNewsBigPictureProvider extends BaseItemProvider<AgreeBean> {
    @Override
    public void convert(BaseViewHolder helper, AgreeBean item) {
        DocumentNewsBean bean = item.getDocumentNews();

        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        tvTitle.setText(bean.getDocumentNewsTitle());

        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // The full date is shown as "MM-dd" in the regular typeface. For example, a full date on
        // 12 October becomes "10-12".
        tvTime.setText(FormatShowUtil.FormatDateInRegular(bean.getShowFullDate(), "MM-dd"));

        ImageView imgPic = (ImageView) helper.getView(R.id.img);
        // The large picture comes from the second title picture, with a 16:9 placeholder to suit
        // the wide slot and rounded corners of radius 8.
        CSWBImage.source(bean.getTitlePic2UploadFilePath())
                .placeholder(R.drawable.img_placeholder_16x9)
                .asRound(8)
                .into(imgPic);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, AgreeBean item, int position) {
        super.onClick(helper, view, item, position);
        DocumentNewsBean bean = item.getDocumentNews();

        // An empty or null direct URL selects the native detail screen, keyed by news id and
        // language type.
        if(TextUtils.isEmpty(bean.getDirectUrl())){
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(),
                    bean.getDocumentNewsId(),
                    bean.getLanguageType());
        }else{
            // A hit is recorded only when the article opens through its direct URL.
            DocumentNewsData.getInstance().addHit(getContext(), bean.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), bean.getDocumentNewsTitle(), bean.getDirectUrl());
        }
    }

    @Override
    public int getItemViewType() {
        // Must equal the object type UserAgreeAdapter returns for this layout.
        return 1002;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_news_model_2;
    }
}
