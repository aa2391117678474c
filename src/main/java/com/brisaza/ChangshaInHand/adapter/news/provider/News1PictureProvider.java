/*
 * Binds a news list row with one title picture, and opens the tapped item. convert fills the
 * title, date, read count, channel name, picture and a play icon, and picks fonts and title size
 * from the item's language type. Rows are recycled, so each branch sets both size and visibility
 * instead of relying on what the view last showed. getItemViewType and getLayoutId tell the
 * multi-type adapter which rows this provider owns and what layout to inflate.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.AppInfoManager;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;
import com.brisaza.ChangshaInHand.util.ImageUtil;
import com.brisaza.ChangshaInHand.util.StringUtils;

public class News1PictureProvider extends BaseItemProvider<ColumnContentBean> {

    private int clientColumnId;

    public News1PictureProvider(int clientColumnId){
        this.clientColumnId = clientColumnId;
    }

    @Override
    public void convert(BaseViewHolder holder, ColumnContentBean columnContentBean) {
        DocumentNewsBean detail = columnContentBean.getDocumentNews();

        TextView tvTitle = holder.getView(R.id.tv_title);
        // The layout's original title size, in pixels, is saved as a tag on the view the first
        // time it is bound, before any branch changes it. Without this, a recycled view that last
        // showed a language type 1 item would keep that dp size. For example, a view first bound
        // with type 1 still records the layout size, so a later item of another type gets that
        // size back.
        if (tvTitle.getTag(R.id.tv_title) == null){
            tvTitle.setTag(R.id.tv_title, tvTitle.getTextSize());
        }
        // Type 1 applies the sp_17 dimension value as dp, with the serif face. Other types restore
        // the saved size in pixels, because getTextSize returns pixels.
        if (detail.getLanguageType() == 1){
            tvTitle.setTypeface(FontManager.getInstance().getTimesNewRoman());
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP , FormatObject.GetDimension(getContext(),R.dimen.sp_17));
        }else{
            tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX , (Float) tvTitle.getTag(R.id.tv_title));
        }
        tvTitle.setText(detail.getDocumentNewsTitle());

        TextView tvShowTime = holder.getView(R.id.tv_time);
        tvShowTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvShowTime.setText(FormatShowUtil.FormatDateInRegular(detail.getShowFullDate(), detail.getLanguageType(), "MM-dd"));

        TextView tvHit = holder.getView(R.id.tv_read_count);
        // The read count is hidden for language type 1. For other types it is set VISIBLE again,
        // because a recycled row may have been hidden.
        if (detail.getLanguageType() == 1){
            tvHit.setVisibility(View.GONE);
        }else{
            tvHit.setVisibility(View.VISIBLE);
            tvHit.setTypeface(FontManager.getInstance().getTypefaceRegular());
            tvHit.setText(FormatShowUtil.FormatHitCount(detail.getHit(), detail.getLanguageType()));
        }

        TextView tvChannelName = holder.getView(R.id.tv_channel_name);
        tvChannelName.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvChannelName.setText(detail.getChannelName());

        // The main picture uses the first title picture path, with the default title drawable as
        // placeholder.
        SkinHelper.showNewsListImg((ImageView) holder.getView(R.id.img) , detail.getTitlePic1UploadFilePath(),
                R.drawable.default_title_pic , 8);

        ImageView imgPlayIcon = holder.getView(R.id.img_icon_player);
        // The play icon is hidden only when both the video and the audio URL are null per
        // StringUtils.isNull. Either one alone shows it.
        if (StringUtils.isNull(detail.getVideoUrl())&& StringUtils.isNull(detail.getAudioUrl())){
            imgPlayIcon.setVisibility(View.GONE);
        }else{
            imgPlayIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(BaseViewHolder helper, View view, ColumnContentBean data, int position) {
        super.onClick(helper, view, data, position);

        DocumentNewsBean item = data.getDocumentNews() ;
        // TextUtils.isEmpty treats null and "" alike, so an item without a direct URL opens the
        // native detail page. An item with one has a hit recorded first and then opens in a web
        // view titled with the news title.
        if (TextUtils.isEmpty(item.getDirectUrl())){
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), item.getDocumentNewsId() , item.getLanguageType());
        }else{
            DocumentNewsData.getInstance().addHit(getContext() , item.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext() , item.getDocumentNewsTitle() , item.getDirectUrl());
        }
    }


    @Override
    public int getItemViewType() {
        // This value routes one-picture items to this provider. Each provider shown here returns a
        // different value.
        return 1000;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_one_pictrue_model;
    }

    private void showImageView(ImageView imageView , String path){
        if (AppInfoManager.getInstance().getAppSkinType() == 2){
            CSWBImage.source(path)
                    .asBitmap()
                    .asRound(8)
                    .into(imageView, new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            ImageUtil.setGrayImg(imageView , resource);
                            return false;
                        }
                    });
        }else{
            CSWBImage.source(path)
                    .placeholder(ContextCompat.getDrawable(getContext(), R.drawable.default_title_pic))
                    .asRound(8)
                    .into(imageView);
        }
    }
}
