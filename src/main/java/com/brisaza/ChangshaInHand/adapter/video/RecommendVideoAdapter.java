/*
 * Builds a list of recommended videos in which every row holds its own VideoView and a newly
 * assembled controller with error, completion, title, cover, playback and gesture components.
 * Tapping the cover does three things in order: it stores the row's adapter position in the public
 * position field, registers that row's player with the shared VideoViewManager under a fixed tag,
 * and starts playback. Callers read getPosition to learn which row was last started.
 */
package com.brisaza.ChangshaInHand.adapter.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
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

public class RecommendVideoAdapter extends BaseQuickAdapter<DocumentNewsBean, BaseViewHolder> {
    /**
     * Adapter position of the row whose cover was last tapped. It is 0 until the first tap, and
     * because it is public it can also be changed without going through setPosition.
     */
    public int position;
    public RecommendVideoAdapter() {
        super(R.layout.item_recommend_video);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, DocumentNewsBean item) {
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(item.getDocumentNewsTitle());

        final VideoView videoView = baseViewHolder.getView(R.id.player);
        videoView.setUrl(item.getVideoUrl());

        // A fresh controller and components are built on every bind, so a recycled row gets a
        // cover and controls for its current item rather than the previous one.
        final StandardVideoController controller = new StandardVideoController(getContext());
        // 设置状态
        controller.addControlComponent(new ErrorView(getContext()));
        CompleteView completeView = new CompleteView(getContext());
        controller.addControlComponent(completeView);
        controller.addControlComponent(new TitleView(getContext()));

        PrepareView prepareView = new PrepareView(getContext());
        // 设置封面
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        CSWBImage.source(item.getTitlePic3UploadFilePath())
                .placeholder(R.drawable.img_placeholder_16x9)
                .into(thumb);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new VodControlView(getContext()));
        controller.addControlComponent(new GestureView(getContext()));
        controller.setEnableOrientation(true); // 设置全屏方向
        videoView.setVideoController(controller);


        prepareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it stays right if items moved after binding; RecyclerView returns -1
                // (NO_POSITION) while the row is being removed.
                setPosition(baseViewHolder.getAdapterPosition());
                // The tag groups this list's players inside VideoViewManager; any other code that
                // looks up or releases these players needs the same string.
                VideoViewManager.instance().add(videoView, "recommend_video_list_tag");
                videoView.start();
            }
        });
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
