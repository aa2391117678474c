/*
 * Shows a row that holds only one picture, with no text, for items of view type 9. Taps route the
 * same way as in the text rows, so the title is still needed for the web view.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider.hot;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;

public class NewsArticlePurePicProvider extends BaseItemProvider<DocumentNewsBean> {
    @Override
    public int getItemViewType() {
        return 9;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_pure_pic_model;
    }

    @Override
    public void convert(BaseViewHolder helper, DocumentNewsBean data) {
        ImageView imgView = (ImageView) helper.getView(R.id.img);
        // Reads title picture 2 and uses a 16x9 placeholder, with no rounding requested, unlike
        // the rounded thumbnails in the other rows.
        CSWBImage.source(data.getTitlePic2UploadFilePath())
                .placeholder(R.drawable.img_placeholder_16x9)
                .into(imgView);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, DocumentNewsBean data, int position) {
        super.onClick(helper, view, data, position);
        // An empty direct URL opens the detail page by id. Otherwise a hit is added and the URL
        // opens in a web view.
        if (TextUtils.isEmpty(data.getDirectUrl())) {
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), data.getDocumentNewsId());
        } else {
            DocumentNewsData.getInstance().addHit(getContext(), data.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), data.getDocumentNewsTitle(), data.getDirectUrl());
        }
    }
}
