/*
 * Binds a single news item shown as one image, falling back to the img_placeholder_16x9 drawable,
 * and routes taps on the whole row. An item without a direct URL opens its detail with its id and
 * language type. An item with a URL records a hit and opens a web view. getItemViewType ties this
 * provider to items of type 1009.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;

/**
 * 新闻 - 纯图
 */

public class NewsPurePicProvider extends BaseItemProvider<ColumnContentBean> {
    /**
     * 当前显示的客户端栏目Id
     */
    private int clientColumnId;

    public NewsPurePicProvider(int clientColumnId) {
        this.clientColumnId = clientColumnId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_pure_pic_model;
    }

    @Override
    public void convert(BaseViewHolder holder, ColumnContentBean data) {
        DocumentNewsBean news = data.getDocumentNews();

        //set img
        ImageView imageView = holder.getView(R.id.img);
        // The image path is the news item's second title picture, and the placeholder id is handed
        // to the skin helper along with it.
        SkinHelper.showNewsListImg(imageView, news.getTitlePic2UploadFilePath(), R.drawable.img_placeholder_16x9);
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, ColumnContentBean data, int position) {
        // onClick handles taps on the row itself, unlike the child-click handlers of the list
        // rows.
        super.onClick(holder, view, data, position);
        //跳转到新闻详情
        DocumentNewsBean news = data.getDocumentNews();
        if (TextUtils.isEmpty(news.getDirectUrl())) {//直接跳转到新闻详情
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), news.getDocumentNewsId(), news.getLanguageType());
        } else { //跳转到网页
            //记录点击数
            DocumentNewsData.getInstance().addHit(getContext(), news.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), news.getDocumentNewsTitle(), news.getDirectUrl());
        }
    }

    @Override
    public int getItemViewType() {
        return 1009;
    }
}
