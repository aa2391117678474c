/*
 * Binds each CommentBean to an item_comment_list row, filling in the user name, the comment text
 * and the creation date, which FormatShowUtil formats with the month-day pattern "MM-dd".
 */
package com.brisaza.ChangshaInHand.adapter.news.detail;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

public class NewsDetailCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public NewsDetailCommentAdapter() {
        super(R.layout.item_comment_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentBean item) {
        // Each setText returns the holder, so all three fields are set in one chained statement on
        // the same row.
        holder.setText(R.id.tv_comment_username, item.getUserName())
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_comment_time, FormatShowUtil.FormatDateInRegular(item.getCreateDate(), "MM-dd"));
    }
}
