/*
 * Renders a liked news article with three rounded pictures: one on the left and two stacked on the
 * right, above a title and a month-day date. Tapping opens the native news detail when the article
 * has no direct URL. Otherwise it records a hit and opens the direct URL in a web view. The item's
 * view type is 1007.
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

public class AgreeNews3PictureLeftProvider extends BaseItemProvider<AgreeBean> {
    @Override
    public void convert(BaseViewHolder helper, AgreeBean item) {

        DocumentNewsBean bean = item.getDocumentNews();

        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        tvTitle.setText(bean.getDocumentNewsTitle());

        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // The date is formatted as "MM-dd" from the full date, in the regular typeface.
        tvTime.setText(FormatShowUtil.FormatDateInRegular(bean.getShowFullDate(), "MM-dd"));

        ImageView imgLeft = (ImageView)helper.getView(R.id.img_left) ;
        // The left, large slot takes the second title picture, not the first.
        CSWBImage.source(bean.getTitlePic2UploadFilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(imgLeft);

        ImageView imgUp = (ImageView)helper.getView(R.id.img_right_up) ;
        // The upper-right slot takes the first title picture.
        CSWBImage.source(bean.getTitlePic1UploadFilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(imgUp);

        ImageView imgDown = (ImageView)helper.getView(R.id.img_right_down) ;
        // The lower-right slot uses the third picture's mobile path, unlike the other two slots,
        // which use the upload file paths.
        CSWBImage.source(bean.getTitlePic3UploadFileMobilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(imgDown);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, AgreeBean item, int position) {
        super.onClick(helper, view, item, position);

        DocumentNewsBean bean = item.getDocumentNews();

        // An empty or null direct URL selects the native detail screen, keyed by id and language
        // type.
        if(TextUtils.isEmpty(bean.getDirectUrl())){
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(),
                    bean.getDocumentNewsId(),
                    bean.getLanguageType());
        }else{
            // The hit is counted only on the web path, before the page opens.
            DocumentNewsData.getInstance().addHit(getContext(), bean.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), bean.getDocumentNewsTitle(), bean.getDirectUrl());
        }
    }

    @Override
    public int getItemViewType() {
        // Must equal the object type UserAgreeAdapter returns for this layout.
        return 1007;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_news_model_4;
    }
}
