/*
 * Binds a favorited news item in the single-image layout: title, a date shown with the regular
 * typeface, and one rounded title picture. A click goes one of two ways, chosen by whether the
 * news has a direct URL: an external web view after recording a hit, or the in-app news detail
 * page.
 */
package com.brisaza.ChangshaInHand.adapter.mine.favorite.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBeanV2;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

/**
 * 1个图片的资讯
 */
public class FavoriteNews1PictureProvider extends BaseItemProvider<FavoriteBeanV2> {
    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_news_model_1;
    }

    @Override
    public void convert(BaseViewHolder helper, FavoriteBeanV2 item) {
        // getDocumentNews() must be non-null for items routed to this provider; every line below
        // reads from it.
        DocumentNewsBean mDocumentNewsBean = item.getDocumentNews();
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(mDocumentNewsBean.getDocumentNewsTitle());

        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // The full show date goes to FormatShowUtil with the pattern "MM-dd" rather than being
        // shown raw.
        tv_time.setText(FormatShowUtil.FormatDateInRegular(mDocumentNewsBean.getShowFullDate(), "MM-dd"));

        ImageView img = helper.getView(R.id.img);
        // Only the first title picture path is used here; default_title_pic is shown while it
        // loads.
        CSWBImage.source(mDocumentNewsBean.getTitlePic1UploadFilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(img);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, FavoriteBeanV2 item, int position) {
        super.onClick(helper, view, item, position);
        DocumentNewsBean mNewsBean = item.getDocumentNews();

        // TextUtils.isEmpty treats null and "" alike, so a news item with either goes to the
        // detail page.
        if (!TextUtils.isEmpty(mNewsBean.getDirectUrl())) {
            //有外链
            DocumentNewsData.getInstance().addHit(getContext(), mNewsBean.getDocumentNewsId());
            // The hit is recorded only on this external-link path; the detail branch passes just
            // the id and language type.
            CSWBJumpPageHelper.jumpToWebView(getContext(), mNewsBean.getDocumentNewsTitle(), mNewsBean.getDirectUrl());
        } else {
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), mNewsBean.getDocumentNewsId(), mNewsBean.getLanguageType());
        }
    }
}
