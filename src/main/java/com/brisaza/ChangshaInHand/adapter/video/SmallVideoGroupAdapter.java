/*
 * Binds a list of short videos, taken at construction, to cells showing a medium-weight title and
 * a cover image. Unlike SmallVideoAdapter, the cover is loaded through SkinHelper.showNewsListImg
 * with the 9:16 placeholder and a final argument of 8, instead of calling CSWBImage directly.
 */
package com.brisaza.ChangshaInHand.adapter.video;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;

import java.util.ArrayList;

public class SmallVideoGroupAdapter extends BaseQuickAdapter<DocumentNewsBean, BaseViewHolder> {

    public SmallVideoGroupAdapter(ArrayList<DocumentNewsBean> data) {
        super(R.layout.item_small_video_group, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DocumentNewsBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(item.getDocumentNewsTitle());
        // 加载封面图片
        SkinHelper.showNewsListImg((ImageView) helper.getView(R.id.img_cover),
                item.getTitlePic2UploadFilePath(),
                R.drawable.img_placeholder_9x16,8);
    }
}
