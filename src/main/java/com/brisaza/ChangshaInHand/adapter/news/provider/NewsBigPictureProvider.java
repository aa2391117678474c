/*
 * Binds a news row with one large picture, plus title, date, read count and channel name. A tap
 * opens the detail page or a web view. The title size is saved in a per-view tag, so recycled rows
 * return to the layout size after a language type 1 item.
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
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

public class NewsBigPictureProvider extends BaseItemProvider<ColumnContentBean> {

    private int clientColumnId;

    public NewsBigPictureProvider(int clientColumnId){
        this.clientColumnId = clientColumnId;
    }

    @Override
    public void convert(BaseViewHolder holder, ColumnContentBean columnContentBean) {
        DocumentNewsBean detail = columnContentBean.getDocumentNews() ;

        TextView tvTitle = holder.getView(R.id.tv_title);
        // Saves the layout's pixel title size on this view's first bind, before the branch below
        // can change it.
        if (tvTitle.getTag(R.id.tv_title) == null){
            tvTitle.setTag(R.id.tv_title, tvTitle.getTextSize());
        }
        // Type 1 applies sp_17 as dp with the serif face. Other types restore the saved pixel
        // size.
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

        // The read count is shown for every language type in this layout.
        TextView tvHit = holder.getView(R.id.tv_read_count);
        tvHit.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvHit.setText(FormatShowUtil.FormatHitCount(detail.getHit(), detail.getLanguageType()));

        TextView tvChannelName = holder.getView(R.id.tv_channel_name);
        tvChannelName.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvChannelName.setText(detail.getChannelName());

        // Only picture 2 is shown, with the 16x9 placeholder instead of the default title picture.
        SkinHelper.showNewsListImg((ImageView) holder.getView(R.id.img) , detail.getTitlePic2UploadFilePath(),
                R.drawable.img_placeholder_16x9 , 8);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, ColumnContentBean data, int position) {
        super.onClick(helper, view, data, position);

        DocumentNewsBean item = data.getDocumentNews() ;
        // A null or empty direct URL opens the native detail page. Otherwise a hit is recorded
        // before the web view opens.
        if (TextUtils.isEmpty(item.getDirectUrl())){
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), item.getDocumentNewsId() , item.getLanguageType());
        }else{
            DocumentNewsData.getInstance().addHit(getContext() , item.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext() , item.getDocumentNewsTitle() , item.getDirectUrl());
        }
    }

    @Override
    public int getItemViewType() {
        // This value routes big-picture items to this provider.
        return 1002;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_big_pictrue_model;
    }
}
