/*
 * Shows one video news item. onCreate reads the item id from the launching intent's extras and
 * fetches the item with the stored account and password. Only the fetch's success callback builds
 * the player controls, thumbnail, title and comment list, so documentNewsBean and adapter stay
 * null until then. Playback starts only when the user taps the prepare view, which first registers
 * the player with VideoViewManager under a shared tag. The activity's pause, resume and destroy
 * callbacks pass through to the player.
 */
package com.brisaza.ChangshaInHand.ui.activity.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.CommentData;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.detail.NewsDetailCommentAdapter;
import com.brisaza.ChangshaInHand.manager.NewsDetailManager;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.component.CompleteView;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.component.PrepareView;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.controller.StandardVideoController;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 视频播放
 */
public class VideoDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.player)
    VideoView videoView;
    @BindView(R.id.small_detail_title)
    TextView mTvSmallDetailTitle;
    @BindView(R.id.tv_not_comment)
    TextView mTvNotComment;

    /**
     * Read from the "document_news_id" extra. It is used both for the detail fetch and for the
     * comment list, and it is 0 when the key is missing.
     */
    private int mNewsId;

    /**
     * Set only in the detail success callback. Every read of it happens inside initView, which
     * that callback calls.
     */
    private DocumentNewsBean documentNewsBean;
    private NewsDetailCommentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.video_detail_activity;
    }

    @Override
    protected String getToolBarTitle() {
        return "";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData has to run first, because loadData sends mNewsId. The intent must carry extras.
        initData();
        loadData();
    }

    private void loadData() {
        // Sends the current user's account and password from UserInfoManager along with the id.
        // The answer arrives in one of the two callbacks below.
        DocumentNewsData.getInstance().getDocumentNewsOne(this, this, mNewsId, UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(), new MasterCallback<DocumentNewsResponse>() {
            @Override
            public void success(DocumentNewsResponse response) {

                documentNewsBean = response.getDocumentNewsBean();
                // The views are filled only after the item is known, because the player URL,
                // thumbnail and title all come from it.
                initView();

            }

            @Override
            public void error(ApiException e) {
                // On failure only a toast appears. The player gets no URL and no comments are
                // loaded.
                ToastUtil.show(VideoDetailActivity.this, e.getMessage());
            }
        });
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        mNewsId = bundle.getInt("document_news_id");
    }


    private void initView(){

        videoView.setUrl(documentNewsBean.getVideoUrl());

        StandardVideoController controller = new StandardVideoController(getContext());
        ErrorView errorView = new ErrorView(getContext());
        controller.addControlComponent(errorView);
        CompleteView completeView = new CompleteView(getContext());
        controller.addControlComponent(completeView);
        TitleView titleView = new TitleView(getContext());
        controller.addControlComponent(titleView);
        PrepareView prepareView = new PrepareView(getContext());
        // The thumbnail ImageView sits inside PrepareView's own layout, so it is looked up there
        // rather than in the activity.
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        CSWBImage.source(documentNewsBean.getTitlePic3UploadFileMobilePath()).into(thumb);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new VodControlView(getContext()));
        controller.addControlComponent(new GestureView(getContext()));
        // Lets the controller react to changes in device orientation.
        controller.setEnableOrientation(true);
        videoView.setVideoController(controller);

        prepareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The player is registered under the shared tag before start(). onDestroy compares
                // against this registration to decide whether to remove it.
                VideoViewManager.instance().add(videoView, "news_video_tag");
                videoView.start();
            }
        });

        mTvSmallDetailTitle.setText(documentNewsBean.getDocumentNewsTitle());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsDetailCommentAdapter();
        recyclerView.setAdapter(adapter);
        //获取评论列表
        loadCommentsData(mNewsId);
    }

    /**
     * Requests comments for newsId. The total count is stored in the NewsDetailManager singleton,
     * and the returned beans are shown in the list.
     */
    public void loadCommentsData(int newsId){
        CommentData.getInstance().getList(getContext(), newsId, 1, 3, 1, new MasterCallback<CommentResponse>() {
            @Override
            public void success(CommentResponse response) {

                int count = response.getCommentCount();
                // This stores the server's total comment count, which can differ from the number
                // of beans returned here.
                NewsDetailManager.getInstance().setCommentCount(count);

                adapter.setList(response.getCommentBeans());
                // An empty list hides the RecyclerView and shows the "no comments" text. Any other
                // size does the reverse.
                if (response.getCommentBeans().size() > 0) {
                    mTvNotComment.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    mTvNotComment.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            }

            // Errors are ignored, so both views keep the visibility set by the layout.
            @Override
            public void error(ApiException e) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity: it pauses when the screen leaves the foreground and
        // resumes when it returns.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the binding clears videoView; other screens use the same tag, so
        // only this screen's player is removed.
        if (VideoViewManager.instance().get("news_video_tag") == videoView) {
            VideoViewManager.instance().remove("news_video_tag");
        }
        super.onDestroy();
        // The null check covers the case where the field has been cleared by the time this line
        // runs. In that case release is skipped.
        if (videoView != null) {
            videoView.release();
        }
    }
}
