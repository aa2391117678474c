/*
 * Binds a video news row with a title, date, hit count, channel name and an inline player. The
 * title's font and size depend on the item's language type. The layout's original text size is
 * cached on the view the first time it is bound, so a recycled view can be put back to that size.
 * The player gets a new controller on every bind and starts only when its cover is tapped. A tap
 * on the row opens the detail page when the item has no direct URL. Otherwise it records a hit and
 * opens that URL in a web view.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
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

public class NewsVideoProvider extends BaseItemProvider<ColumnContentBean> {

    private int clientColumnId = 0;

    public NewsVideoProvider(int clientColumnId) {
        this.clientColumnId = clientColumnId;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ColumnContentBean columnContentBean) {
        DocumentNewsBean documentNews = columnContentBean.getDocumentNews();

        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        // The tag keyed by R.id.tv_title holds the size the layout gave the title, read on the
        // first bind before any change; later binds reuse it instead of reading a size that a
        // language type 1 bind may already have overwritten.
        Object defaultTitleSize = tvTitle.getTag(R.id.tv_title);
        if (defaultTitleSize == null) {
            // getTextSize returns pixels, so the cached value is a Float in px.
            defaultTitleSize = tvTitle.getTextSize();
            tvTitle.setTag(R.id.tv_title, defaultTitleSize);
        }
        // Language type 1 switches the title to Times New Roman with the sp_17 size. Any other
        // type sets the medium typeface and the layout's original size.
        if (documentNews.getLanguageType() == 1) {
            tvTitle.setTypeface(FontManager.getInstance().getTimesNewRoman());
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FormatObject.GetDimension(getContext(), R.dimen.sp_17));
        } else {
            tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
            // COMPLEX_UNIT_PX matches the pixel value cached above; restoring it under any other
            // unit would scale the size a second time.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) defaultTitleSize);
        }
        tvTitle.setText(documentNews.getDocumentNewsTitle());

        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        tvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // The show date is formatted with the "MM-dd" pattern, and the item's language type is
        // passed along with it.
        tvTime.setText(FormatShowUtil.FormatDateInRegular(documentNews.getShowFullDate(), documentNews.getLanguageType(), "MM-dd"));

        TextView tvHit = baseViewHolder.getView(R.id.tv_read_count);
        tvHit.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // The raw hit count goes through FormatShowUtil together with the language type instead of
        // being shown as a plain number.
        tvHit.setText(FormatShowUtil.FormatHitCount(documentNews.getHit(), documentNews.getLanguageType()));

        TextView tvChannel = baseViewHolder.getView(R.id.tv_channel_name);
        tvChannel.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvChannel.setText(documentNews.getChannelName());

        final VideoView videoView = baseViewHolder.getView(R.id.player);
        // The URL and controller are replaced on each bind, so a recycled player never keeps the
        // previous item's video or components.
        videoView.setUrl(documentNews.getVideoUrl());
        StandardVideoController controller = new StandardVideoController(getContext());
        controller.addControlComponent(new ErrorView(getContext()));
        controller.addControlComponent(new CompleteView(getContext()));
        controller.addControlComponent(new TitleView(getContext()));
        PrepareView prepareView = new PrepareView(getContext());
        ImageView videoThumb = prepareView.findViewById(R.id.thumb); //封面图
        // The cover image is loaded into the thumb inside PrepareView, so it shows until playback
        // begins.
        SkinHelper.showNewsListImg(videoThumb, documentNews.getTitlePic3UploadFilePath(), R.drawable.img_placeholder_16x9, 8);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new VodControlView(getContext()));//点播控制条
        controller.addControlComponent(new GestureView(getContext()));//滑动控制视图
        controller.setEnableOrientation(true);  //在移动类型下自动旋转
        videoView.setVideoController(controller);
        prepareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is registered with VideoViewManager under "news_video_tag" right
                // before start, and only when the cover is tapped, never at bind time.
                VideoViewManager.instance().add(videoView, "news_video_tag");
                videoView.start();
            }
        });
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, ColumnContentBean data, int position) {
        super.onClick(helper, view, data, position);
        DocumentNewsBean documentNewsBean = data.getDocumentNews();
        // An empty or null direct URL selects the detail page by id and language type; otherwise a
        // hit is recorded first and the direct URL opens with the news title.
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
        // The multi-type adapter uses this number to pick this provider, so it must not clash with
        // the other providers' view types.
        return 1008;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_video_model;
    }
}
