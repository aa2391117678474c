/*
 * Shows video-subject news items in the same item_live row used by LiveAdapter: a medium-weight
 * title and a 16:9 cover taken from the third title picture. Like and share taps go to the host as
 * child click events.
 */
package com.brisaza.ChangshaInHand.adapter.video;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.manager.FontManager;

public class VideoSubjectAdapter extends BaseQuickAdapter<DocumentNewsBean, BaseViewHolder> {
    public VideoSubjectAdapter() {
        super(R.layout.item_live);
        // These ids belong to the shared item_live layout, so this adapter and LiveAdapter report
        // clicks from the same views.
        addChildClickViewIds(R.id.linear_like,R.id.img_share);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DocumentNewsBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(item.getDocumentNewsTitle());
        CSWBImage.source(item.getTitlePic3UploadFilePath())
                .placeholder(R.drawable.img_placeholder_16x9)
                .into((ImageView) helper.getView(R.id.img_cover));
    }
}
