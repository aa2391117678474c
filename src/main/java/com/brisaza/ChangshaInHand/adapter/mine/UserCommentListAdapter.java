/*
 * Binds each CommentBean to an item_user_comment_list row, showing its content, its creation date
 * formatted by FormatShowUtil as month-day, and an author name.
 */
package com.brisaza.ChangshaInHand.adapter.mine;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

public class UserCommentListAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public UserCommentListAdapter() {
        super(R.layout.item_user_comment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean commentBean) {
        helper.setText(R.id.tv_comment_content, commentBean.getContent());
        helper.setText(R.id.tv_comment_time,
                FormatShowUtil.FormatDateInRegular(commentBean.getCreateDate(), "MM-dd"));
        // TextUtils.isEmpty is true for both null and empty strings, so the nickname is shown
        // whenever the user name is missing or empty.
        if (!TextUtils.isEmpty(commentBean.getUserName())) {
            helper.setText(R.id.tv_comment_username, commentBean.getUserName());
        } else {
            helper.setText(R.id.tv_comment_username, commentBean.getNickName());
        }
    }

}
