/*
 * Renders a liked news article as a single picture with no text. Tapping opens the native news
 * detail when there is no direct URL. Otherwise it records a hit and opens the direct URL in a web
 * view, titled with the article title. The item's view type is 1009.
 */
package com.brisaza.ChangshaInHand.adapter.mine.agree.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.agree.AgreeBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;

public class AgreeNewsPurePicProvider extends BaseItemProvider<AgreeBean> {
    @Override
    public void convert(BaseViewHolder helper, AgreeBean item) {

        ImageView imgPic = (ImageView)(helper.getView(R.id.img)) ;
        // Only the second title picture is shown, with a 16:9 placeholder. This is the only news
        // row here that skips rounding.
        CSWBImage.source(item.getDocumentNews().getTitlePic2UploadFilePath())
                .placeholder(R.drawable.img_placeholder_16x9)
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
            // The hit is counted only on the web path, before the page opens.
            DocumentNewsData.getInstance().addHit(getContext(), bean.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), bean.getDocumentNewsTitle(), bean.getDirectUrl());
        }
    }

    @Override
    public int getItemViewType() {
        // Must equal the object type UserAgreeAdapter returns for this layout.
        return 1009;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_news_model_6;
    }
}
