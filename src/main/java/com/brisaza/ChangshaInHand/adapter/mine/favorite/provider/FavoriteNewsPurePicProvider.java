/*
 * Binds a favorited news item shown as a picture alone, with no title or date, using title picture
 * 2 and the 16x9 placeholder. A click opens the direct URL in a web view after counting a hit, or
 * the news detail page when no direct URL is set.
 */
package com.brisaza.ChangshaInHand.adapter.mine.favorite.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBeanV2;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;

/**
 * 纯图片的资讯
 */
public class FavoriteNewsPurePicProvider extends BaseItemProvider<FavoriteBeanV2> {
    @Override
    public int getItemViewType() {
        return 2009;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_news_model_6;
    }

    @Override
    public void convert(BaseViewHolder helper, FavoriteBeanV2 item) {
        // Unlike the other news layouts, no rounding is requested, so the picture loads unrounded.
        // getDocumentNews() is dereferenced directly.
        CSWBImage.source(item.getDocumentNews().getTitlePic2UploadFilePath())
                .placeholder(R.drawable.img_placeholder_16x9)
                .into((ImageView) helper.getView(R.id.img));
    }


    @Override
    public void onClick(BaseViewHolder helper, View view, FavoriteBeanV2 item, int position) {
        super.onClick(helper, view, item, position);
        DocumentNewsBean mNewsBean = item.getDocumentNews();
        // Null or empty direct URLs take the detail branch, which passes id and language type.
        if (!TextUtils.isEmpty(mNewsBean.getDirectUrl())) {
            //有外链
            DocumentNewsData.getInstance().addHit(getContext(), mNewsBean.getDocumentNewsId());
            // The hit is recorded only before an external web view opens.
            CSWBJumpPageHelper.jumpToWebView(getContext(), mNewsBean.getDocumentNewsTitle(), mNewsBean.getDirectUrl());
        } else {
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), mNewsBean.getDocumentNewsId(), mNewsBean.getLanguageType());
        }
    }
}
