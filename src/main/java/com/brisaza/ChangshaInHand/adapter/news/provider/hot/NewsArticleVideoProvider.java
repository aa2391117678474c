/*
 * Binds the video news row for view type 8, which pairs text fields with an embedded player
 * instead of a thumbnail image. convert sets the video URL and builds a new player controller on
 * each bind. It stacks error, completion, title, preparation, on-demand control and gesture
 * components onto that controller and loads the cover image into the preparation view. Playback
 * starts from the preparation view's own click listener, which registers the player with the
 * shared VideoViewManager before starting it. No onClick override exists here.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider.hot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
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

public class NewsArticleVideoProvider extends BaseItemProvider<DocumentNewsBean> {
    @Override
    public int getItemViewType() {
        // Type 8 selects this layout, which must contain the player view and the standard text
        // fields.
        return 8;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_video_model;
    }

    @Override
    public void convert(BaseViewHolder helper, DocumentNewsBean data) {
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(data.getDocumentNewsTitle());

        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        tvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // Same MM-dd date pattern as the other rows.
        tvTime.setText(FormatShowUtil.FormatDateInRegular(data.getShowFullDate(),"MM-dd"));

        TextView tvReadCount = (TextView) helper.getView(R.id.tv_read_count);
        tvReadCount.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvReadCount.setText(FormatShowUtil.FormatHitCount(data.getHit()));

        TextView tvChannelName = (TextView) helper.getView(R.id.tv_channel_name);
        tvChannelName.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvChannelName.setText(data.getChannelName());

        // The player is part of the recycled row, so every bind replaces its URL and controller
        // with ones for the current article.
        VideoView player = (VideoView) helper.getView(R.id.player);
        player.setUrl(data.getVideoUrl());//设置视频地址
        // A new controller is created on each bind, so controller state does not carry over from
        // the article this row showed before.
        StandardVideoController controller = new StandardVideoController(getContext());
        controller.addControlComponent(new ErrorView(getContext()));
        controller.addControlComponent(new CompleteView(getContext()));
        controller.addControlComponent(new TitleView(getContext()));
        PrepareView prepareView = new PrepareView(getContext());//准备播放界面
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        // The cover uses the mobile path of title picture 3 and sets no placeholder.
        CSWBImage.source(data.getTitlePic3UploadFileMobilePath())
                .into(thumb);
        // The prepare view is added after its cover load is requested, so the image can arrive
        // once the view is already in the controller.
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new VodControlView(getContext()));//点播控制条
        GestureView gestureControlView = new GestureView(getContext());
        controller.addControlComponent(gestureControlView);//滑动控制视图
        //根据设备方向旋转屏幕
        controller.setEnableOrientation(true);
        player.setVideoController(controller);//设置控制器
        // Playback begins only on a tap of the prepare view. The player is added to
        // VideoViewManager under the tag news_video_tag first, then started.
        prepareView.setOnClickListener(v -> {
            VideoViewManager.instance().add(player, "news_video_tag");
            player.start();
        });
    }
}
