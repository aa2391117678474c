/*
 * Renders live-stream entries as rows with a medium-weight title and a 16:9 cover image. Taps on
 * the like area and the share button are left to the host screen.
 */
package com.brisaza.ChangshaInHand.adapter.video;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.live.LiveBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.manager.FontManager;

public class LiveAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {

    public LiveAdapter() {
        super(R.layout.item_live);
        // Registering these ids makes the base adapter report clicks on them through its child
        // click listener, so the screen that owns the adapter decides what like and share do.
        addChildClickViewIds(R.id.linear_like, R.id.img_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(item.getLiveTitle());
        CSWBImage.source(item.getImgCoverPath())
                .placeholder(R.drawable.img_placeholder_16x9)
                .into((ImageView) helper.getView(R.id.img_cover));
    }
}
