/*
 * Binds a favorited news item in the layout with one picture on the left and two stacked on the
 * right, plus title and a regular-typeface date. The three title pictures are not placed in index
 * order: picture 2 goes left, picture 1 top right, and the mobile path of picture 3 bottom right.
 * A click opens the direct URL in a web view after counting a hit, or the news detail page when no
 * direct URL is set.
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
 * 左边一个图片，右边两个图片的资讯
 */
public class FavoriteNews3PictureLeftProvider extends BaseItemProvider<FavoriteBeanV2> {
    @Override
    public int getItemViewType() {
        return 2007;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_news_model_4;
    }

    @Override
    public void convert(BaseViewHolder helper, FavoriteBeanV2 item) {
        // Items given to this provider need a non-null DocumentNews, as the title and image lines
        // read it unchecked.
        DocumentNewsBean mDocumentNewsBean = item.getDocumentNews();
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(mDocumentNewsBean.getDocumentNewsTitle());

        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // The date comes from getShowFullDate() formatted through FormatShowUtil with "MM-dd".
        tv_time.setText(FormatShowUtil.FormatDateInRegular(mDocumentNewsBean.getShowFullDate(), "MM-dd"));

        ImageView img_left = helper.getView(R.id.img_left);
        // The left slot takes the second title picture, not the first.
        CSWBImage.source(mDocumentNewsBean.getTitlePic2UploadFilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(img_left);

        ImageView img_right_up = helper.getView(R.id.img_right_up);
        CSWBImage.source(mDocumentNewsBean.getTitlePic1UploadFilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(img_right_up);

        ImageView img_right_down = helper.getView(R.id.img_right_down);
        // This slot reads the mobile upload path of picture 3, unlike the other two, which use the
        // plain upload paths.
        CSWBImage.source(mDocumentNewsBean.getTitlePic3UploadFileMobilePath())
                .placeholder(R.drawable.default_title_pic)
                .asRound(8)
                .into(img_right_down);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, FavoriteBeanV2 item, int position) {
        super.onClick(helper, view, item, position);
        DocumentNewsBean mNewsBean = item.getDocumentNews();
        // An empty or null direct URL sends the click to the in-app detail page.
        if (!TextUtils.isEmpty(mNewsBean.getDirectUrl())) {
            //有外链
            DocumentNewsData.getInstance().addHit(getContext(), mNewsBean.getDocumentNewsId());
            // addHit runs before the web view opens, and only for external links; the detail
            // branch does not call it here.
            CSWBJumpPageHelper.jumpToWebView(getContext(), mNewsBean.getDocumentNewsTitle(), mNewsBean.getDirectUrl());
        } else {
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), mNewsBean.getDocumentNewsId(), mNewsBean.getLanguageType());
        }
    }
}
