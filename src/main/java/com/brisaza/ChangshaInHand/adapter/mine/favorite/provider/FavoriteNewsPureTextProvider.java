/*
 * Binds a favorited news item with text only: the title, an optional introduction and a
 * regular-typeface date. A click either records a hit and opens the direct URL in a web view, or
 * opens the in-app detail page when the direct URL is empty.
 */
package com.brisaza.ChangshaInHand.adapter.mine.favorite.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBeanV2;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

/**
 * 纯文字的资讯
 */
public class FavoriteNewsPureTextProvider extends BaseItemProvider<FavoriteBeanV2> {
    @Override
    public int getItemViewType() {
        return 2003;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_news_model_5;
    }

    @Override
    public void convert(BaseViewHolder helper, FavoriteBeanV2 item) {
        // DocumentNews is read without a null check, so items routed here must carry one.
        DocumentNewsBean mDocumentNewsBean = item.getDocumentNews();
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(mDocumentNewsBean.getDocumentNewsTitle());

        TextView tv_introduce = helper.getView(R.id.tv_introduce);
        // A null or empty intro hides the view with GONE, so it takes no space. Visibility is set
        // on both branches because a recycled row may still hold the other state from an earlier
        // item.
        if (!TextUtils.isEmpty(mDocumentNewsBean.getDocumentNewsIntro())) {
            tv_introduce.setVisibility(View.VISIBLE);
            // The typeface is applied only when the intro is shown.
            tv_introduce.setTypeface(FontManager.getInstance().getTypefaceRegular());
            tv_introduce.setText(mDocumentNewsBean.getDocumentNewsIntro());
        } else {
            tv_introduce.setVisibility(View.GONE);
        }

        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // The date is the full show date formatted by FormatShowUtil with "MM-dd".
        tv_time.setText(FormatShowUtil.FormatDateInRegular(mDocumentNewsBean.getShowFullDate(), "MM-dd"));

    }

    @Override
    public void onClick(BaseViewHolder helper, View view, FavoriteBeanV2 item, int position) {
        super.onClick(helper, view, item, position);
        DocumentNewsBean mNewsBean = item.getDocumentNews();
        // TextUtils.isEmpty treats null like "", so either opens the detail page.
        if (!TextUtils.isEmpty(mNewsBean.getDirectUrl())) {
            //有外链
            DocumentNewsData.getInstance().addHit(getContext(), mNewsBean.getDocumentNewsId());
            // addHit runs only on this external-link path, before the web view opens.
            CSWBJumpPageHelper.jumpToWebView(getContext(), mNewsBean.getDocumentNewsTitle(), mNewsBean.getDirectUrl());
        } else {
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), mNewsBean.getDocumentNewsId(), mNewsBean.getLanguageType());
        }
    }
}
