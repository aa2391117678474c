/*
 * Binds a liked news item shown as an embedded video with a title and a short date, and sends a
 * tap on the row to either the native news detail or a web page. convert fills the text fields
 * first. It then equips the row's VideoView with a newly built controller whose prepare view
 * carries the cover image and waits for a tap before playback begins. onClick branches on the
 * document news object's direct URL, and view type 1008 links this provider to its layout within
 * the owning multi-type adapter.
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
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class AgreeNewsVideoProvider extends BaseItemProvider<AgreeBean> {
    @Override
    public void convert(BaseViewHolder helper, AgreeBean item) {
        DocumentNewsBean documentNews = item.getDocumentNews();
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(documentNews.getDocumentNewsTitle());

        TextView tvTime = helper.getView(R.id.tv_time);
        // The show date is cut to the MM-dd pattern, so only month and day appear, set in the
        // regular typeface on every bind.
        tvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvTime.setText(FormatShowUtil.FormatDateInRegular(documentNews.getShowFullDate(), "MM-dd"));

        VideoView videoView = helper.getView(R.id.player);
        // Set on every bind because the holder's VideoView is reused for other items as the list
        // scrolls.
        videoView.setUrl(documentNews.getVideoUrl());
        // A new controller per bind keeps components from a previously bound item off this player.
        StandardVideoController controller = new StandardVideoController(getContext());
        controller.addControlComponent(new ErrorView(getContext()));
        controller.addControlComponent(new CompleteView(getContext()));
        controller.addControlComponent(new TitleView(getContext()));
        PrepareView prepareView = new PrepareView(getContext());
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        // default_title_pic fills the thumb while the cover image loads, so the player area is
        // never blank before playback.
        CSWBImage.source(documentNews.getTitlePic3UploadFilePath()).placeholder(R.drawable.default_title_pic).into(thumb);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new VodControlView(getContext()));
        controller.addControlComponent(new GestureView(getContext()));
        // Lets the controller react to device orientation changes during playback.
        controller.setEnableOrientation(true);
        videoView.setVideoController(controller);

        // Playback is deferred to this tap; the player is first added to the shared manager under
        // news_video_tag so other code can reach it by that tag.
        prepareView.setOnClickListener(v -> {
            VideoViewManager.instance().add(videoView, "news_video_tag");
            videoView.start();
        });
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, AgreeBean data, int position) {
        super.onClick(helper, view, data, position);
        DocumentNewsBean documentNews = data.getDocumentNews();
        // Null and empty direct URLs both count as absent, so such items go to the native news
        // detail using the id and language type.
        if(TextUtils.isEmpty(documentNews.getDirectUrl())) {
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), documentNews.getDocumentNewsId(), documentNews.getLanguageType());
        } else {
            // A hit is recorded only on the external-link path, before the web view opens with the
            // headline as its title.
            DocumentNewsData.getInstance().addHit(getContext(), documentNews.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), documentNews.getDocumentNewsTitle(), documentNews.getDirectUrl());
        }
    }

    /**
     * 1008 must match the type the adapter returns for these rows, or this provider is never
     * chosen.
     */
    @Override public int getItemViewType() {
        return 1008;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_news_model_7;
    }
}
