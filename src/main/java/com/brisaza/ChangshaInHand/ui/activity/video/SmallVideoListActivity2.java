/*
 * Plays a vertically paged list of short videos held by SmallVideoManager, moving one shared
 * VideoView into whichever page is selected. onCreate builds the player, then the pager (whose
 * setup ends in initView, which jumps to the start position), then runs the enter transition; the
 * first playback is posted to run once the pager has laid out its pages. Each page change restarts
 * playback, asks for the next page of data when the manager says so, and broadcasts the new
 * position as a StringEvent with code 200, while scroll state pauses or resumes preloading.
 * Incoming StringEvents drive back navigation, liking and sharing of the video at a given
 * position, and back is ignored until the enter transition reports completion.
 */
package com.brisaza.ChangshaInHand.ui.activity.video;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.dataprovide.VideoData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsLikeResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.video.SmallVideoList2Adapter;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.manager.NewsManager;
import com.brisaza.ChangshaInHand.manager.SmallVideoManager;
import com.brisaza.ChangshaInHand.transition.StatusBarUtils;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.VerticalViewPager;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.controller.TikTokController;
import com.brisaza.ChangshaInHand.util.dkplayer.Utils;
import com.brisaza.ChangshaInHand.util.dkplayer.cache.PreloadManager;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;

public class SmallVideoListActivity2 extends BaseActivity {
    @BindView(R.id.vvp)
    VerticalViewPager mViewPager;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Adapter over the manager's video list, refreshed with notifyDataSetChanged after a page of
     * data is added or a like succeeds.
     */
    private SmallVideoList2Adapter smallVideoList2Adapter;
    /**
     * Page currently shown; starts at the transition param's position and is updated on each page
     * selection.
     */
    private int visibleItemPosition;
    /**
     * Set true only by the enter transition's completion callback; onBackPressed does nothing
     * while it is false.
     */
    private boolean isTransitionOver = false;
    /**
     * Skips load-more and the position broadcast for the first selection, which comes from
     * initView's setCurrentItem. When the start position is 0 it is cleared up front, because a
     * selection of 0 returns early while mCurPos is still 0 and would never clear it.
     */
    private boolean isFirstSelect = true;
    private Handler mHandler = new Handler();
    /**
     * Single player shared by all pages; startPlay detaches it from the old page and attaches it
     * to the new one.
     */
    private VideoView mVideoView;
    private TikTokController mController;
    private PreloadManager mPreloadManager;

    @Override
    protected String getToolBarTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any event can be posted to it, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtils.enableStatusBar(this, true);
        // Must run before initViewPager, because setCurrentItem in initView can trigger
        // onPageSelected and startPlay, which use mVideoView and mController.
        initVideoView();
        initViewPager();
        transition();
    }

    private void initView() {
        // Start position handed over by the list that opened this screen.
        visibleItemPosition = SmallVideoManager.getInstance().getTransitionParam().position;
        smartRefreshLayout.setEnableLoadMore(false); //禁用加载更多
        smartRefreshLayout.setEnableRefresh(false); //设置下拉刷新禁用
        // The starting page may already be near the end of the loaded list, so the next page is
        // requested here and not only on scrolling.
        isNeedLoadMore(visibleItemPosition);
        mViewPager.setCurrentItem(visibleItemPosition);
        if (visibleItemPosition == 0) {
            isFirstSelect = false;
        }
    }

    private void initVideoView() {
        mVideoView = new VideoView(this);
        // Looping keeps the current clip repeating until another page is selected.
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(4);
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
        mPreloadManager = PreloadManager.getInstance(this);
    }

    private void initViewPager() {
        mViewPager = findViewById(R.id.vvp);
        // Keeps up to four pages on each side attached, and startPlay can only find holders among
        // attached child views.
        mViewPager.setOffscreenPageLimit(4);
        smallVideoList2Adapter = new SmallVideoList2Adapter(SmallVideoManager.getInstance().getVideoList());
        mViewPager.setAdapter(smallVideoList2Adapter);
        mViewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        // Posted so it runs after the pager has created its child views; before that startPlay
        // finds no matching holder and plays nothing.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                startPlay(visibleItemPosition);
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Page that was current when the last drag began.
            private int mCurItem;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == mCurItem) return;
                // Compares against the page at drag start: dragging from page 5 back toward 4
                // reports position 4, so the scroll counts as reverse.
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Ignores a selection of the page already playing.
                if (position == mCurPos) return;
                visibleItemPosition = position;
                startPlay(position);
                if (isFirstSelect == false) {
                    isNeedLoadMore(visibleItemPosition);
                    StringEvent strEvent = new StringEvent(200);
                    strEvent.setIntValue(visibleItemPosition);
                    EventBus.getDefault().post(strEvent);
                } else {
                    isFirstSelect = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Records the starting page at the beginning of each drag, for the direction check
                // above.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
                // Preloading around mCurPos is paused during any drag or settle and resumed once
                // scrolling stops, in the last scroll direction.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
        initView();
    }

    /**
     * Position whose page now holds the playing VideoView; 0 until the first successful startPlay.
     */
    private int mCurPos;

    /**
     * Scans only the attached pages for the holder whose mPosition matches; if none matches,
     * nothing changes and mCurPos keeps its old value.
     */
    private void startPlay(int position) {
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            SmallVideoList2Adapter.ViewHolder viewHolder = (SmallVideoList2Adapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition == position) {
                // A View can have only one parent, so the player is released and removed from the
                // old page before it is added to the new one.
                mVideoView.release();
                Utils.removeViewFormParent(mVideoView);
                DocumentNewsBean newsBean = (DocumentNewsBean) SmallVideoManager.getInstance().getVideoList().get(position);
                String playUrl = mPreloadManager.getPlayUrl(newsBean.getVideoUrl());
                //这里重要的是判断视频是否已经缓存，然后给VideoView设置正确的path
                L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
                mVideoView.setUrl(playUrl);
                //重要勿忘
                mController.addControlComponent(viewHolder.mTikTokView, true);
                // Index 0 puts the video below the page's other children so they draw over it.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                mCurPos = position;
                break;
            }
        }
    }

    /**
     * Requests the page at the manager's current pageIndex; callers increment the index first, and
     * on failure it is decremented so the next attempt asks for the same page.
     */
    private void getVideoData() {
        VideoData.getInstance().getRecommendVideoData(getContext(),
                105443, SmallVideoManager.getInstance().getPageIndex(),
                SmallVideoManager.getInstance().getPageSize(), 0, new MasterCallback<NewsResponse>() {
                    @Override
                    public void success(NewsResponse newsResponse) {
                        // New items are appended through the manager, and the adapter is then told
                        // to redraw.
                        SmallVideoManager.getInstance().addData(newsResponse.getList());
                        smallVideoList2Adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new StringEvent(201));
                    }

                    @Override
                    public void error(ApiException e) {
                        SmallVideoManager.getInstance().decrementPageIndex();
                        ToastUtil.show(getContext(), "获取数据失败");
                    }
                });
    }

    private void transition() {
        // After 100 ms, if the manager reports the view is not completely visible, posts the same
        // code 200 position event that page selection posts, using the start position.
        mHandler.postDelayed(() -> {
            if (!SmallVideoManager.getInstance().isCompleteVisible()) {
                StringEvent strEvent = new StringEvent(200);
                strEvent.setIntValue(SmallVideoManager.getInstance().getTransitionParam().position);
                EventBus.getDefault().post(strEvent);
            }
        }, 100);
        // Runs the enter animation on the root view; its callback is what enables back navigation.
        SmallVideoManager.getInstance().transition(findViewById(R.id.root_view), () -> isTransitionOver = true);
    }

    private void isNeedLoadMore(int position) {
        boolean isLoad = SmallVideoManager.getInstance().isEnableLoadMore(position);
        if (isLoad) {
            LogUtil.d("开始加载更多");
            // The page index is advanced before the request, and getVideoData's error path undoes
            // this.
            SmallVideoManager.getInstance().incrementPageIndex();
            getVideoData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.small_video_list_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery first, then releases the transition, cancels preload tasks and
        // frees the player.
        EventBus.getDefault().unregister(this);
        SmallVideoManager.getInstance().transitionRelease();
        mPreloadManager.removeAllPreloadTask();
        mVideoView.release();
    }

    @Override
    public void onBackPressed() {
        // Back presses during the enter animation are swallowed.
        if (isTransitionOver) {
            if (SmallVideoManager.getInstance().getTransitionParam() != null) {
                LogUtil.d("执行退出动画");
                // With transition params, finishing waits for the exit animation; without them the
                // activity finishes at once.
                SmallVideoManager.getInstance().transitionExit(() -> finish());
            } else {
                finish();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the manager handles the activity once it is already
        // finishing.
        SmallVideoManager.getInstance().finishTransition(this);
    }

    /**
     * Delivered on the main thread, since every branch touches views, the adapter or dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent event) {
        switch (event.getEventCode()) {
            case 202:
                // Routed through onBackPressed so the same transition gating applies.
                onBackPressed();
                break;

            case 203:
                int position02 = (int) event.getParams().get("position");
                DocumentNewsBean newsBean = (DocumentNewsBean) SmallVideoManager.getInstance().getVideoList().get(position02);
                // Likes the video only if NewsManager has no record of it; on success the count is
                // updated, the like recorded and the list redrawn, and a failure is ignored.
                if (!NewsManager.getInstance().isExistNewsAgree(newsBean.getDocumentNewsId())) {
                    DocumentNewsData.getInstance().newsLike(getContext(), newsBean.getDocumentNewsId(), new MasterCallback<NewsLikeResponse>() {
                        @Override
                        public void success(NewsLikeResponse data) {
                            newsBean.setAgreeCount(data.getAgreeCount());
                            NewsManager.getInstance().recordNewsAgree(newsBean.getDocumentNewsId());
                            smallVideoList2Adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void error(ApiException e) {

                        }
                    });
                }
                break;

            case 205:
                // Builds a bundle of share fields and then reads them back into OnekeyShare; the
                // share link joins the channel id, the publish date formatted as yyyyMMdd and the
                // news id.
                int position01 = (int) event.getParams().get("position");
                DocumentNewsBean documentNewsBean = (DocumentNewsBean) SmallVideoManager.getInstance().getVideoList().get(position01);
                Bundle shareBundle = new Bundle();
                shareBundle.putInt("table_id", documentNewsBean.getDocumentNewsId());
                shareBundle.putInt("table_type", 2);
                shareBundle.putString("share_title", documentNewsBean.getDocumentNewsTitle());
                shareBundle.putString("share_content", documentNewsBean.getDocumentNewsIntro());
                shareBundle.putString("share_pic","https://www.news-portal.example/images/app_icon.png");

                String str = DateTimeHelper.FormatToString(documentNewsBean.getPublishDate(),"yyyyMMdd");
                String shareUrl = "https://www.news-portal.example/h/"+documentNewsBean.getChannelId()+"/"+str+"/"+documentNewsBean.getDocumentNewsId()+".html";
                shareBundle.putString("share_url",shareUrl);

                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                oks.setTitle(shareBundle.getString("share_title"));
                oks.setTitleUrl(shareBundle.getString("share_url"));
                // 没有简介时用标题作为分享文本
                if(!TextUtils.isEmpty(shareBundle.getString("share_content"))) {
                    oks.setText(shareBundle.getString("share_content"));
                } else{
                    oks.setText(shareBundle.getString("share_title"));
                }
                oks.setUrl(shareBundle.getString("share_url"));
                // The comment is set to the intro even when it is empty.
                oks.setComment(shareBundle.getString("share_content"));
                oks.setSite(getString(R.string.app_name));
                oks.setSiteUrl("https://www.news-portal.example");
                oks.setImageUrl(shareBundle.getString("share_pic"));

                oks.show(MobSDK.getContext());
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player with the activity and resumes it in onResume.
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
    }
}
