/*
 * Shows a news search result as a single picture with no text, and opens the item on tap. The
 * adapter uses it for type 1009. convert loads title picture two, and onClick applies the same
 * rule as the other news rows: detail page by id, or hit plus web view when a direct URL exists.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.search.SearchBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;

public class SearchNewsPurePicProvider extends BaseItemProvider<SearchBean> {
    @Override
    public int getItemViewType() {
        // This key must stay distinct from the other search providers' types, which are 1000 to
        // 1003, 1007 and 2000.
        return  1009;
    }

    @Override
    public int getLayoutId() {
        return  R.layout.item_news_pure_pic_model;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchBean data) {

        DocumentNewsBean item = data.getDocumentNews();

        //   图片
        ImageView img = helper.getView(R.id.img);
        // Unlike the text-and-picture rows, this image uses the 16x9 placeholder and no rounding.
        // It reads picture two, not picture one.
        CSWBImage.source(item.getTitlePic2UploadFilePath())
                .placeholder(R.drawable.img_placeholder_16x9)
                .into(img)
        ;
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, SearchBean data, int position) {
        // The base click behaviour runs first.
        super.onClick(helper, view, data, position);

        DocumentNewsBean item = data.getDocumentNews();

        //跳转界面
        if (TextUtils.isEmpty(item.getDirectUrl())) {
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), item.getDocumentNewsId());
        } else {
            // The hit is recorded only on the link path, and it is recorded before the web view
            // starts.
            DocumentNewsData.getInstance().addHit(getContext(), item.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext()
                    , item.getDocumentNewsTitle()
                    , item.getDirectUrl());
        }
    }
}
