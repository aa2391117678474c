/*
 * Binds a list of relative picture paths to rows of item_favorite_forum_topic_pic, adding the base
 * HTTP URL from AppMaster in front of each path before loading it into the row's image.
 */
package com.brisaza.ChangshaInHand.adapter.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;

public class ForumTopicPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ForumTopicPicAdapter() {
        super(R.layout.item_favorite_forum_topic_pic);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String topicPic) {
        ImageView img = viewHolder.getView(R.id.img);
        CSWBImage.source(AppMaster.getInstance().getBaseHttpUrl() + topicPic)
                .placeholder(R.drawable.default_title_pic)
                .scaleType(ImageView.ScaleType.CENTER_INSIDE)
                .into(img);
    }

}
