/*
 * Shows short videos as cells with a medium-weight title and a cover rounded with radius 8 over a
 * 9:16 placeholder. The list can be passed at construction or supplied later through the base
 * adapter.
 */
package com.brisaza.ChangshaInHand.adapter.video;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.manager.FontManager;

import java.util.ArrayList;

public class SmallVideoAdapter extends BaseQuickAdapter<DocumentNewsBean, BaseViewHolder> {

    public SmallVideoAdapter(){
        super(R.layout.item_small_video);
    }

    public SmallVideoAdapter(ArrayList<DocumentNewsBean> data) {
        super(R.layout.item_small_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentNewsBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(item.getDocumentNewsTitle());

        // Uses the second title picture together with the 9:16 placeholder, while the 16:9 rows
        // elsewhere in this package load the third title picture.
        CSWBImage.source(item.getTitlePic2UploadFilePath())
                .asRound(8)
                .placeholder(R.drawable.img_placeholder_9x16)
                .into((ImageView) helper.getView(R.id.img_cover));
    }
}
