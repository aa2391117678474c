/*
 * Binds a liked news item whose layout puts the title below an embedded video, and sends a tap on
 * the row either to the in-app news detail or to a web page. convert builds a new player
 * controller on each bind. It loads the cover image into the controller's prepare view and waits
 * for a tap on that view before playback starts, registering the player with the shared
 * VideoViewManager first. onClick branches on the same document news object. The item view type
 * 1010 is what links this provider to such rows in the owning multi-type adapter.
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
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.component.CompleteView;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.component.PrepareView;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.controller.StandardVideoController;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class AgreeNewsVideoOfTitleBottomProvider extends BaseItemProvider<AgreeBean> {
    @Override
    public void convert(BaseViewHolder helper, AgreeBean item) {
        DocumentNewsBean documentNews = item.getDocumentNews();

        TextView tvTitle = helper.getView(R.id.tv_title);
        // The medium typeface is applied on every bind, since the holder's title view is reused
        // for other rows as the list scrolls.
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(documentNews.getDocumentNewsTitle());

        VideoView videoView = helper.getView(R.id.player);
        // The URL is set per bind because the row's VideoView is recycled across items.
        videoView.setUrl(documentNews.getVideoUrl());
        // A fresh controller replaces whatever controller a previous item left on this player.
        StandardVideoController controller = new StandardVideoController(getContext());
        controller.addControlComponent(new ErrorView(getContext()));
        controller.addControlComponent(new CompleteView(getContext()));
        controller.addControlComponent(new TitleView(getContext()));
        PrepareView prepareView = new PrepareView(getContext());
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        // The prepare view's thumb shows the cover before playback, with the 16x9 placeholder
        // while the image loads.
        CSWBImage.source(documentNews.getTitlePic3UploadFilePath()).placeholder(R.drawable.img_placeholder_16x9).into(thumb);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new VodControlView(getContext()));
        controller.addControlComponent(new GestureView(getContext()));
        // Lets the controller respond to device orientation changes while the video plays.
        controller.setEnableOrientation(true);
        videoView.setVideoController(controller);

        // Nothing plays on bind; the tap registers the player under this tag with the shared
        // manager before starting it, so the manager can later find the player by that tag.
        prepareView.setOnClickListener(v -> {
            VideoViewManager.instance().add(videoView, "news_chili_video_tag");
            videoView.start();
        });
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, AgreeBean data, int position) {
        super.onClick(helper, view, data, position);
        DocumentNewsBean documentNews = data.getDocumentNews();
        // TextUtils.isEmpty treats both null and an empty string as no direct URL, so those items
        // open the native news detail by id and language type.
        if(TextUtils.isEmpty(documentNews.getDirectUrl())) {
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), documentNews.getDocumentNewsId(), documentNews.getLanguageType());
        } else {
            // Only the external-link path records a hit here, and it does so before opening the
            // web view titled with the headline.
            DocumentNewsData.getInstance().addHit(getContext(), documentNews.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), documentNews.getDocumentNewsTitle(), documentNews.getDirectUrl());
        }
    }

    /**
     * Must equal the type the adapter assigns to these rows; 1010 selects this provider and its
     * layout.
     */
    @Override public int getItemViewType() {
        return 1010;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_news_model_8;
    }
}
