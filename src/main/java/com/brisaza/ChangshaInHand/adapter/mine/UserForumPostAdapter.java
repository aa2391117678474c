/*
 * Binds each ForumTopicBean to an item_user_forum_post_list row with the topic title, the post
 * time formatted by FormatShowUtil to the second, the author's user name, and a picture loaded
 * from the bean's avatar path.
 */
package com.brisaza.ChangshaInHand.adapter.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

public class UserForumPostAdapter extends BaseQuickAdapter<ForumTopicBean, BaseViewHolder> {

    public UserForumPostAdapter() {
        super(R.layout.item_user_forum_post_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumTopicBean topicBean) {
        helper.setText(R.id.title, topicBean.getForumTopicTitle());
        helper.setText(R.id.time, FormatShowUtil.FormatDateInRegular(
                topicBean.getPostTime(), "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.user_name, topicBean.getUserName());
        ImageView img = helper.getView(R.id.title_pic_1);
        // The avatar upload path goes to the loader unchanged, with no base URL in front and no
        // placeholder, into the view with id title_pic_1.
        CSWBImage.source(topicBean.getAvatarUploadFilePath())
                .into(img);
    }

}
