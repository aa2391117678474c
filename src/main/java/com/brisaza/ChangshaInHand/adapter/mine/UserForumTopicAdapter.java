/*
 * Binds each ForumTopicBean to an item_user_forum_topic_list row with the title, the post time to
 * the second, the author name, the read and reply counts, and a picture from the avatar path.
 */
package com.brisaza.ChangshaInHand.adapter.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

public class UserForumTopicAdapter extends BaseQuickAdapter<ForumTopicBean, BaseViewHolder> {

    public UserForumTopicAdapter() {
        super(R.layout.item_user_forum_topic_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumTopicBean topicBean) {
        helper.setText(R.id.title, topicBean.getForumTopicTitle());
        helper.setText(R.id.time, FormatShowUtil.FormatDateInRegular(
                topicBean.getPostTime(), "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.user_name, topicBean.getUserName());
        // The counts are joined into one label, so a topic with hit count 120 and reply count 5
        // reads "阅120/回5".
        helper.setText(R.id.post_info, "阅" + topicBean.getHitCount()
                + "/回" + topicBean.getReplyCount());
        ImageView img = helper.getView(R.id.title_pic_1);
        // The avatar path is loaded unchanged into the title_pic_1 view, with no base URL in
        // front.
        CSWBImage.source(topicBean.getAvatarUploadFilePath())
                .into(img);
    }

}
