/*
 * Binds a favorited news video into a row showing the title, a month-day date and an inline
 * player, and sends row taps to the article. convert wires a new StandardVideoController with
 * error, complete, title, prepare, playback and gesture components. It loads the item's thumbnail
 * into the PrepareView and leaves playback to a tap on that preview. onClick branches on the
 * item's direct URL: when it is empty the in-app detail page opens, otherwise a hit is recorded
 * and a web view opens.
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
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class FavoriteNewsVideoProvider extends BaseItemProvider<FavoriteBeanV2> {
    /**
     * This value must match the view type the hosting adapter assigns to these favorites and stay
     * distinct from the other providers' values, so that this provider binds them.
     */
    @Override
    public int getItemViewType() {
        return 2008;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_news_model_7;
    }

    @Override
    public void convert(BaseViewHolder helper, FavoriteBeanV2 data) {
        DocumentNewsBean item = data.getDocumentNews();

        //标题
        helper.setText(R.id.tv_title, item.getDocumentNewsTitle());
        //时间
        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // The show date is passed the pattern MM-dd, so only month and day appear, for example
        // 03-15, unlike the full yyyy-MM-dd date in the newspaper row.
        tvTime.setText(FormatShowUtil.FormatDateInRegular(item.getShowFullDate(), "MM-dd"));

        //视频控制器
        VideoView videoView = helper.getView(R.id.player);
        videoView.setUrl(item.getVideoUrl());
        StandardVideoController controller = new StandardVideoController(getContext());
        controller.addControlComponent(new ErrorView(getContext()));
        controller.addControlComponent(new CompleteView(getContext()));
        controller.addControlComponent(new TitleView(getContext()));
        PrepareView prepareView = new PrepareView(getContext());
        // The thumbnail view belongs to PrepareView's own layout, so it is found through
        // prepareView, not through the view holder.
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        CSWBImage
                .source(item.getTitlePic3UploadFilePath())
                .placeholder(R.drawable.default_title_pic)
                .into(thumb);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new VodControlView(getContext()));
        controller.addControlComponent(new GestureView(getContext()));
        controller.setEnableOrientation(true);
        videoView.setVideoController(controller);

        //手动点击播放
        prepareView.setOnClickListener(view -> {
            // This tag differs from the one the title-bottom video provider uses, so the two kinds
            // of rows register their players under separate names in the shared VideoViewManager.
            // Nothing plays until this tap.
            VideoViewManager.instance().add(videoView, "news_video_tag");
            videoView.start();
        });
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, FavoriteBeanV2 data, int position) {
        super.onClick(helper, view, data, position);

        DocumentNewsBean documentNewsBean = data
                .getDocumentNews();
        // Both a null and an empty direct URL take the in-app branch, which passes the id and
        // language type. A hit is recorded only before opening an external URL in the web view.
        if (TextUtils.isEmpty(documentNewsBean.getDirectUrl())) {
            //内链
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), documentNewsBean
                    .getDocumentNewsId(), documentNewsBean.getLanguageType());
        } else {
            //外链 external url
            //加入稿件点击量
            DocumentNewsData.getInstance().addHit(getContext(), documentNewsBean.getDocumentNewsId());
            //跳转
            CSWBJumpPageHelper.jumpToWebView(getContext(), documentNewsBean.getDocumentNewsTitle(), documentNewsBean
                    .getDirectUrl());
        }
    }
}
