/*
 * Renders a liked news article as a title, a month-day date and one rounded thumbnail. On tap, it
 * opens either the in-app news detail or a web page. The choice depends on whether the article has
 * a direct URL. The item's view type is 1.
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

public class AgreeNews1PictureProvider extends BaseItemProvider<AgreeBean> {

    @Override
    public void convert(BaseViewHolder helper, AgreeBean item) {

        DocumentNewsBean bean = item.getDocumentNews();

        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        tvTitle.setText(bean.getDocumentNewsTitle());

        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // The full date is reduced to month and day. For example, a full date on 5 March shows as
        // "03-05", drawn in the regular typeface.
        tvTime.setText(FormatShowUtil.FormatDateInRegular(bean.getShowFullDate(), "MM-dd"));

        ImageView imgPic = (ImageView) helper.getView(R.id.img);
        // The thumbnail comes from the first title picture. The default title placeholder shows
        // until it loads, and the corners are rounded with radius 8.
        CSWBImage.source(bean.getTitlePic1UploadFilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(imgPic);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, AgreeBean item, int position) {
        super.onClick(helper, view, item, position);

        DocumentNewsBean bean = item.getDocumentNews();

        // With no direct URL, the article opens in the native detail screen, keyed by news id and
        // language type.
        if(TextUtils.isEmpty(bean.getDirectUrl())){
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(),
                    bean.getDocumentNewsId(),
                    bean.getLanguageType());
        }else{
            // A hit is recorded only on the direct-URL path, just before the web view opens with
            // the article title.
            DocumentNewsData.getInstance().addHit(getContext(), bean.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), bean.getDocumentNewsTitle(), bean.getDirectUrl());
        }
    }

    @Override
    public int getItemViewType() {
        // Must equal the object type UserAgreeAdapter returns for this layout.
        return 1 ;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_news_model_1;
    }
}
