/*
 * Turns each hot video news item into an inline player cell: it fills the title, date, read count
 * and channel name, then points the cell's VideoView at the item's video URL. It also builds a
 * fresh controller with error, completion, title, prepare, playback-control and gesture
 * components. The thumbnail shows in the prepare view until the user taps it. The tap records the
 * row in position, registers the VideoView with VideoViewManager under a fixed tag and starts
 * playback, and other code can read position to learn which row was last started.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

/**
 * 热点视频列表
 */
public class NewsHotVideoListAdapter extends BaseQuickAdapter<DocumentNewsBean, BaseViewHolder> {

    /**
     * Stays 0 until a cover is tapped, and nothing in this class resets it when a video ends or a
     * row scrolls away.
     */
    private int position;//当前播放的位置

    public NewsHotVideoListAdapter() {
        super(R.layout.item_news_video_model);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, DocumentNewsBean mNews) {


        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(mNews.getDocumentNewsTitle());

        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        tvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // Shows only the month and day of getShowFullDate, e.g. 03-07.
        tvTime.setText(FormatShowUtil.FormatDateInRegular(mNews.getShowFullDate(), "MM-dd"));

        TextView tvReadCount = baseViewHolder.getView(R.id.tv_read_count);
        tvReadCount.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvReadCount.setText(FormatShowUtil.FormatHitCount(mNews.getHit()));

        TextView tvChannelName = baseViewHolder.getView(R.id.tv_channel_name);
        tvChannelName.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvChannelName.setText(mNews.getChannelName());


        VideoView videoView = baseViewHolder.getView(R.id.player);
        // The URL is set on each bind, so a recycled player switches to the new item's video.
        videoView.setUrl(mNews.getVideoUrl());
        // A new controller and new components are created on every bind and replace the previous
        // controller on this VideoView; nothing is reused between binds.
        StandardVideoController controller = new StandardVideoController(getContext());
        ErrorView errorView = new ErrorView(getContext());
        controller.addControlComponent(errorView);
        CompleteView completeView = new CompleteView(getContext());
        controller.addControlComponent(completeView);
        controller.addControlComponent(new TitleView(getContext()));


        PrepareView prepareView = new PrepareView(getContext());
        // The thumb ImageView lives inside PrepareView's own layout, and the item's third title
        // picture is loaded into it below.
        ImageView thumb = prepareView.findViewById(R.id.thumb);//缩略图

        CSWBImage.source(mNews.getTitlePic3UploadFilePath())
                .placeholder(R.drawable.img_placeholder_16x9)
                .into(thumb);
        controller.addControlComponent(prepareView);

        controller.addControlComponent(new VodControlView(getContext()));
        GestureView gestureControlView = new GestureView(getContext());
        controller.addControlComponent(gestureControlView);
        //全屏时允许横屏
        controller.setEnableOrientation(true);
        videoView.setVideoController(controller);

        prepareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at click time, not at bind time, so it reflects any
                // moves made since the bind.
                setPosition(baseViewHolder.getAdapterPosition());
                // Registering under this tag lets other code look up or release this player by the
                // same tag through VideoViewManager.
                VideoViewManager.instance().add(videoView, "news_hot_video_tag");
                videoView.start();
            }
        });
    }


    public int getPosition() {
        return position;
    }

    /**
     * The click handler calls this with the tapped row's adapter position.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
