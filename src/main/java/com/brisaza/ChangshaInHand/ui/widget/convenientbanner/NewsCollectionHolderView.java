/*
 * Renders a news item as a one-picture list row inside a banner. createView caches the title,
 * time, read-count, channel and image views. UpdateUI then fills these views from a
 * DocumentNewsBean, switching the title font and the read count according to the bean's language
 * type.
 */
package com.brisaza.ChangshaInHand.ui.widget.convenientbanner;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.holder.Holder;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

public class NewsCollectionHolderView implements Holder<DocumentNewsBean> {
    private TextView mTvTitle;
    private TextView mTvTime;
    private TextView mTvReadCount;
    private TextView mTvChannelName;
    private ImageView mImg;
    @Override
    public View createView(Context context) {
        View inflate = View.inflate(context, R.layout.item_news_one_pictrue_model, null);
        mTvTitle = inflate.findViewById(R.id.tv_title);
        mTvTime = inflate.findViewById(R.id.tv_time);
        mTvReadCount = inflate.findViewById(R.id.tv_read_count);
        mTvChannelName = inflate.findViewById(R.id.tv_channel_name);
        mImg = inflate.findViewById(R.id.img);
        return inflate;
    }

    @Override
    public void UpdateUI(Context context, int position, DocumentNewsBean data) {
        // Language type 1 gets a Times New Roman title, with its size taken from the sp_17
        // dimension; any other type uses the medium typeface.
        if (data.getLanguageType() == 1) {
            mTvTitle.setTypeface(FontManager.getInstance().getTimesNewRoman());
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FormatObject.GetDimension(context, R.dimen.sp_17));
        } else {
            mTvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        }
        mTvTitle.setText(data.getDocumentNewsTitle());
        mTvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // The date text comes from FormatShowUtil using an MM-dd pattern and the language type, so
        // its form can differ by language.
        String formatInRegular = FormatShowUtil.FormatDateInRegular(data.getShowFullDate(), data.getLanguageType(), "MM-dd");
        mTvTime.setText(formatInRegular);
        if (data.getLanguageType() == 1) {
            mTvReadCount.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly because UpdateUI can run again on this holder.
            // Without this line, a view hidden by an earlier type-1 item would stay hidden.
            mTvReadCount.setVisibility(View.VISIBLE);
            mTvReadCount.setTypeface(FontManager.getInstance().getTypefaceRegular());
            String formatHitCount = FormatShowUtil.FormatHitCount(data.getHit(), data.getLanguageType());
            mTvReadCount.setText(formatHitCount);
        }

        mTvChannelName.setTypeface(FontManager.getInstance().getTypefaceRegular());
        mTvChannelName.setText(data.getChannelName());

        // The picture falls back to the default title image, and the trailing 8 is passed to
        // SkinHelper unchanged.
        SkinHelper.showNewsListImg(mImg,data.getTitlePic1UploadFilePath(), R.drawable.default_title_pic,8);
    }
}
