/*
 * Shows a short preview of an article's comments, with their total and a link to the full list.
 * loadCommentsData fetches the comments, stores the count in NewsDetailManager, shows it, and
 * posts it as a StringEvent with code 400. Whether the block is visible depends on both that count
 * and the article's open-comment flag, which may arrive in either order. Both are therefore kept
 * in fields and checked again by whichever arrives second.
 */
package com.brisaza.ChangshaInHand.ui.widget.news_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.dataprovide.CommentData;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.detail.NewsDetailCommentAdapter;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.manager.NewsDetailManager;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsDetailCommentListActivity;

import org.greenrobot.eventbus.EventBus;

public class NewsDetailCommentLayout extends ConstraintLayout {
    /**
     * Set by loadCommentsData and read when the more link is tapped; it is 0 until then.
     */
    private int documentNewsId;
    /**
     * Latest count from the server; while it is 0, the int overload of isOpenComment keeps the
     * block hidden.
     */
    private int commentCount = 0;
    private int openComment = 0;
    private NewsDetailCommentAdapter adapter;
    private RecyclerView recyclerView;
    private TextView mTvCommentCount;

    public NewsDetailCommentLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public NewsDetailCommentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsDetailCommentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_news_detail_comment, this);
        mTvCommentCount = findViewById(R.id.tv_comment_count);
        TextView tv_comments_more = findViewById(R.id.tv_comments_more);
        // Opens the full comment list for the id stored by the last loadCommentsData call.
        tv_comments_more.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), NewsDetailCommentListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("document_news_id", documentNewsId);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });
        recyclerView = findViewById(R.id.recycler_view_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsDetailCommentAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void loadCommentsData(int documentNewsId) {
        // Stored before the request, so the more link works even if the request fails.
        this.documentNewsId = documentNewsId;
        CommentData.getInstance().getList(getContext(), documentNewsId, 1, 5, 1, new MasterCallback<CommentResponse>() {
            @Override
            public void success(CommentResponse data) {
                commentCount = data.getCommentCount();
                NewsDetailManager.getInstance().setCommentCount(commentCount);
                sendEventMsg(commentCount);
                mTvCommentCount.setText(commentCount + "条");
                adapter.setList(data.getCommentBeans());
                // the article may have arrived first: show the block now that the count is known
                isOpenComment(openComment);
            }

            // On failure nothing changes: the count, the list and the visibility keep their
            // previous state.
            @Override
            public void error(ApiException e) {
            }
        });
    }

    /**
     * Broadcasts the count on the default EventBus as event code 400, with the count in the
     * event's int value.
     */
    private void sendEventMsg(int CommCount) {
        StringEvent stringEvent = new StringEvent(400);
        stringEvent.setIntValue(CommCount);
        EventBus.getDefault().post(stringEvent);
    }

    /**
     * Reads only the flag held by NewsDetailManager and ignores commentCount, so unlike the int
     * overload it shows the block even when there are no comments; it returns that same flag.
     */
    public boolean isOpenComment() {
        boolean isOpenComment = NewsDetailManager.getInstance().isOpenComment();
        if(isOpenComment){
            this.setVisibility(VISIBLE);
        }else{
            this.setVisibility(GONE);
        }

        return isOpenComment;
    }

    /**
     * Shown only when isOpenComment is positive and commentCount is not 0. The flag is kept, so
     * comments that arrive after the article still show the block.
     */
    public void isOpenComment(int isOpenComment) {
       openComment = isOpenComment;
       // Example: the article arrives first with flag 1 while commentCount is still 0, so the
       // block is hidden. The comment request then returns 3 and calls this again with the stored
       // 1, and since 1 > 0 and 3 != 0 the block is shown.
       if(isOpenComment>0&&commentCount!=0){
            this.setVisibility(VISIBLE);
        }else{
           this.setVisibility(GONE);
       }
    }
}
