/*
 * Renders a liked news article with three rounded pictures side by side, above a title and a
 * month-day date. Tapping opens the native news detail when the article has no direct URL.
 * Otherwise it records a hit and opens the direct URL in a web view. The item's view type is 1001.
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

public class AgreeNews3PictureProvider extends BaseItemProvider<AgreeBean> {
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
        // The left slot shows the second title picture, with the default placeholder and rounded
        // corners of radius 8.
        CSWBImage.source(bean.getTitlePic2UploadFilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(imgLeft);

        ImageView imgMiddle = (ImageView)helper.getView(R.id.img_middle) ;
        // The middle slot shows the first title picture. The pictures are therefore arranged in
        // the order 2, 1, 3 from left to right.
        CSWBImage.source(bean.getTitlePic1UploadFilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(imgMiddle);

        ImageView imgRight = (ImageView)helper.getView(R.id.img_right) ;
        // The right slot reads the third picture's mobile path rather than its upload file path.
        CSWBImage.source(bean.getTitlePic3UploadFileMobilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(imgRight);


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
            // The hit is recorded only on the web path, just before the web view opens with the
            // article title.
            DocumentNewsData.getInstance().addHit(getContext(), bean.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), bean.getDocumentNewsTitle(), bean.getDirectUrl());
        }
    }

    @Override
    public int getItemViewType() {
        // Must equal the object type UserAgreeAdapter returns for this layout.
        return 1001;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_news_model_3;
    }
}
