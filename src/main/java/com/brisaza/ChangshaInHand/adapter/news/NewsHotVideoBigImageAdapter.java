/*
 * Binds hot video news as cells whose picture width is half the screen width after two fixed gaps.
 * Each cell also shows the title in the medium typeface and loads the second title picture with a
 * placeholder. The width is computed once per adapter and reused for every row.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.util.DensityUtil;
import com.gallevio.sensesupport_android_v2.util.ScreenUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;

import java.util.List;

/**
 * 热点视频大图列表
 */
public class NewsHotVideoBigImageAdapter extends BaseQuickAdapter<DocumentNewsBean, BaseViewHolder> {

    /**
     * Computed once when the adapter is created, from the application context, so later
     * screen-width changes do not update it; e.g. a 1080 px screen at density 3 turns 15 dp and 20
     * dp into 45 and 60 px, giving (1080 - 105) / 2 = 487 with the half pixel dropped.
     */
    private int imgWidth = (ScreenUtil.getScreenWidth(AppMaster.getInstance().getAppContext()) - DensityUtil.dp2px(15) - DensityUtil.dp2px(20)) / 2;


    public NewsHotVideoBigImageAdapter(List<DocumentNewsBean> data) {
        super(R.layout.item_hot_video_big_image, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, DocumentNewsBean item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(item.getDocumentNewsTitle());
        ImageView imgAvatar = holder.getView(R.id.img_avatar);
        ViewGroup.LayoutParams params = imgAvatar.getLayoutParams();
        // Set on every bind so recycled cells match; only the width changes, and the height stays
        // as the layout gives it.
        params.width = imgWidth;
        imgAvatar.setLayoutParams(params);
        SkinHelper.showNewsListImg(imgAvatar, item.getTitlePic2UploadFilePath(), R.drawable.img_placeholder_9x16, 8);
    }
}
