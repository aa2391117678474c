/*
 * Binds one video-news search result row and routes taps on it. convert fills the title, date, hit
 * count and channel label using FontManager typefaces. It then gives the row's VideoView a newly
 * built StandardVideoController with error, complete, title, prepare, bottom-control and gesture
 * components. Playback starts only when the prepare view is tapped, which first registers the
 * player with VideoViewManager. A tap on the row opens the in-app news detail page, or a web view
 * when the item carries a direct URL.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.search.SearchBean;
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

/**
 * 搜索结果 子项 视频新闻
 */
public class SearchNewsVideoProvider extends BaseItemProvider<SearchBean> {

    @Override
    public int getItemViewType() {
        // Rows whose type resolves to 1008 are dispatched to this provider, so no other provider
        // on the same adapter may return 1008.
        return 1008;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_video_model;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchBean item) {
        // convert reads every field below from this entry without a null check, so the SearchBean
        // must carry a document news entry.
        DocumentNewsBean news = item.getDocumentNews();
        //标题
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(news.getDocumentNewsTitle());
        //时间
        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // The full date is shortened to month and day using the "MM-dd" pattern, with the item's
        // language type passed along to the formatter.
        tvTime.setText(FormatShowUtil.FormatDateInRegular(news.getShowFullDate(),news.getLanguageType(),"MM-dd"));
        //阅读
        TextView tvReadCount = helper.getView(R.id.tv_read_count);
        tvReadCount.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvReadCount.setText(FormatShowUtil.FormatHitCount(news.getHit(),news.getLanguageType()));
        //视频角标
        TextView tvChannelName = helper.getView(R.id.tv_channel_name);
        tvChannelName.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvChannelName.setText(news.getChannelName());
        //视频播放器
        VideoView videoView = helper.getView(R.id.player);
        videoView.setUrl(news.getVideoUrl());
        // A fresh controller is built on every bind. A recycled row therefore gets new components
        // and a new cover instead of keeping the previous item's state.
        StandardVideoController controller = new StandardVideoController(getContext());
        controller.addControlComponent(new ErrorView(getContext()));
        controller.addControlComponent(new CompleteView(getContext()));
        controller.addControlComponent(new TitleView(getContext()));
        PrepareView prepareView = new PrepareView(getContext());//准备播放界面
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        // The cover image goes into the prepare view's thumb, which is what shows before playback
        // begins.
        CSWBImage.source(news.getTitlePic3UploadFileMobilePath()).into(thumb);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new VodControlView(getContext()));//底部控制栏
        controller.addControlComponent(new GestureView(getContext()));
        // Lets the controller switch between landscape and portrait automatically.
        controller.setEnableOrientation(true);//自动横竖屏
        videoView.setVideoController(controller);
        prepareView.setOnClickListener(view -> {
            // Registering under "news_search_video_tag" just before start puts this player in the
            // manager's shared slot for that tag, so code elsewhere can reach it by that tag.
            VideoViewManager.instance().add(videoView, "news_search_video_tag");
            videoView.start();
        });
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, SearchBean item, int position) {
        super.onClick(helper, view, item, position);
        DocumentNewsBean model = item.getDocumentNews();
        // An empty direct URL opens the detail page by id and language type. Otherwise a hit is
        // recorded before the web view opens, since that page is not the app's own detail screen.
        if(TextUtils.isEmpty(model.getDirectUrl())){
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(),model.getDocumentNewsId(),model.getLanguageType());
        }else{
            DocumentNewsData.getInstance().addHit(getContext(),model.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(),model.getDocumentNewsTitle(),model.getDirectUrl());
        }
    }

}
