/*
 * Binds a video news row that shows the title and an inline player. convert sets the title in the
 * medium typeface and gives the player its URL and a newly built controller. The controller is
 * assembled from error, completion, title, prepare, playback-control and gesture components.
 * Playback waits for a tap on the prepare view's cover. A tap on the row itself goes to onClick
 * instead. There, a news item with no direct URL opens the built-in detail page by id and language
 * type. Otherwise a hit is recorded and the direct URL opens in a web view titled with the news
 * title.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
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

public class NewsVideoOfTitleBottomProvider extends BaseItemProvider<ColumnContentBean> {

    @Override
    public void convert(BaseViewHolder baseViewHolder, ColumnContentBean columnContentBean) {
        DocumentNewsBean documentNews = columnContentBean.getDocumentNews();

        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(documentNews.getDocumentNewsTitle());

        // The URL and controller are replaced on each bind, so a recycled row's player always
        // points at the current item's video.
        final VideoView videoView = baseViewHolder.getView(R.id.player);
        videoView.setUrl(documentNews.getVideoUrl());
        StandardVideoController controller = new StandardVideoController(getContext());
        controller.addControlComponent(new ErrorView(getContext()));
        controller.addControlComponent(new CompleteView(getContext()));
        controller.addControlComponent(new TitleView(getContext()));
        PrepareView prepareView = new PrepareView(getContext());//准备播放界面
        // The cover image lives inside PrepareView, so it is loaded before the view is added to
        // the controller and shows until playback starts.
        ImageView videoThumb = prepareView.findViewById(R.id.thumb); //封面图
        SkinHelper.showNewsListImg(videoThumb, documentNews.getTitlePic3UploadFilePath(), R.drawable.img_placeholder_16x9, 8);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new VodControlView(getContext()));//点播控制条
        controller.addControlComponent(new GestureView(getContext()));//滑动控制视图

        controller.setEnableOrientation(true);  //在移动类型下自动旋转

        videoView.setVideoController(controller);
        // Playback starts only from this tap; the view is first registered with VideoViewManager
        // under this row type's own tag, which differs from the one NewsVideoProvider uses.
        prepareView.setOnClickListener(v -> {
            VideoViewManager.instance().add(videoView, "news_chili_video_tag");
            videoView.start();
        });
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, ColumnContentBean data, int position) {
        super.onClick(helper, view, data, position);
        DocumentNewsBean documentNewsBean = data.getDocumentNews();
        // An empty or null direct URL selects the detail page; a direct URL skips it and records
        // the hit here before the web view opens.
        if (TextUtils.isEmpty(documentNewsBean.getDirectUrl())) {
            //htm5页面跳转
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), documentNewsBean.getDocumentNewsId(), documentNewsBean.getLanguageType());
        } else {
            //直接跳转的url
            DocumentNewsData.getInstance().addHit(getContext(), documentNewsBean.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), documentNewsBean.getDocumentNewsTitle(), documentNewsBean.getDirectUrl());
        }
    }

    @Override
    public int getItemViewType() {
        // The multi-type adapter matches rows to this provider by this number, which must stay
        // distinct from the other providers' view types.
        return 1010;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_video_of_title_bottom_model;
    }
}
