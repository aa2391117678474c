/*
 * Binds a favorited news item that carries a video into a row: the title sits above an inline
 * player, and tapping the row opens the news. convert builds a fresh StandardVideoController on
 * each bind and loads the item's thumbnail into its PrepareView. Playback waits for a tap on that
 * preview. onClick reads the same DocumentNewsBean and picks an in-app detail page or a web view,
 * depending on whether the item has a direct URL.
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
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.component.CompleteView;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.component.PrepareView;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.controller.StandardVideoController;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class FavoriteNewsVideoOfTitleBottomProvider extends BaseItemProvider<FavoriteBeanV2> {
    /**
     * This value must match the view type the hosting multi-type adapter assigns to these
     * favorites, and must differ from the other providers' values, or the item is bound by the
     * wrong provider.
     */
    @Override
    public int getItemViewType() {
        return 2010;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_news_model_8;
    }

    @Override
    public void convert(BaseViewHolder helper, FavoriteBeanV2 data) {
        // Assumes the favorite carries a document news bean, since every view below reads from it.
        DocumentNewsBean item = data.getDocumentNews();

        //标题
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(item.getDocumentNewsTitle());

        //视频控制器
        VideoView videoView = helper.getView(R.id.player);
        videoView.setUrl(item.getVideoUrl());
        // The controller is rebuilt on every bind and handed to the player at the end, so each
        // bind gets components for this item only.
        StandardVideoController controller = new StandardVideoController(getContext());
        controller.addControlComponent(new ErrorView(getContext()));
        controller.addControlComponent(new CompleteView(getContext()));
        controller.addControlComponent(new TitleView(getContext()));
        PrepareView prepareView = new PrepareView(getContext());
        // The thumbnail view lives inside PrepareView's own layout, so it is looked up there and
        // not through the view holder.
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        CSWBImage
                .source(item.getTitlePic3UploadFilePath())
                .placeholder(R.drawable.img_placeholder_16x9)
                .into(thumb);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new VodControlView(getContext()));
        controller.addControlComponent(new GestureView(getContext()));
        controller.setEnableOrientation(true);
        videoView.setVideoController(controller);
        //手动点击播放
        prepareView.setOnClickListener(view -> {
            // Binding never starts playback: only a tap on the preview registers the player with
            // the shared VideoViewManager under this tag and then starts it.
            VideoViewManager.instance().add(videoView, "news_chili_video_tag");
            videoView.start();
        });
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, FavoriteBeanV2 data, int position) {
        super.onClick(helper, view, data, position);

        DocumentNewsBean documentNewsBean = data
                .getDocumentNews();
        // TextUtils.isEmpty is true for both null and an empty string, and either opens the in-app
        // detail page with the id and language type. Only the external branch records a hit before
        // opening the web view.
        if (TextUtils.isEmpty(documentNewsBean.getDirectUrl())) {
            //内链
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), documentNewsBean
                    .getDocumentNewsId(), documentNewsBean.getLanguageType());
        } else {
            //external url
            //加入稿件点击量
            DocumentNewsData.getInstance().addHit(getContext(), documentNewsBean.getDocumentNewsId());
            //跳转
            CSWBJumpPageHelper.jumpToWebView(getContext(), documentNewsBean.getDocumentNewsTitle(), documentNewsBean
                    .getDirectUrl());
        }
    }
}
