/*
 * Plays small videos full screen, one per page, sharing the video list, page index and enter/exit
 * transition with the SmallVideoManager singleton. A single VideoView with a TikTokController is
 * moved between rows: when scrolling settles, the first completely visible row becomes current,
 * and the view is released, detached and re-pointed at the preloaded URL. It is then attached to
 * that row's container. Preloading pauses while scrolling and resumes in the scroll direction once
 * idle. Reaching the manager's load-more condition fetches another page into both the manager and
 * the adapter; scroll and data changes are posted on EventBus. Back is ignored until the enter
 * transition has finished.
 */
package com.brisaza.ChangshaInHand.ui.activity.video;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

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
import com.brisaza.ChangshaInHand.adapter.video.SmallVideoListAdapter;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.manager.NewsManager;
import com.brisaza.ChangshaInHand.manager.SmallVideoManager;
import com.brisaza.ChangshaInHand.transition.StatusBarUtils;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.TikTokView;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.controller.TikTokController;
import com.brisaza.ChangshaInHand.util.dkplayer.Utils;
import com.brisaza.ChangshaInHand.util.dkplayer.cache.PreloadManager;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.VideoView;

public class SmallVideoListActivity extends BaseActivity {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SmallVideoListAdapter adapter;

    private PagerSnapHelper snapHelper;
    private LinearLayoutManager linearLayoutManager;

    private PreloadManager mPreloadManager;
    private TikTokController mController;
    private VideoView mVideoView;

    /**
     * True when the settled row lies before the playing one; the preload manager uses it to choose
     * which way to preload.
     */
    private boolean mIsReverseScroll;
    /**
     * Row that should play next; starts at the transition position and is updated each time
     * scrolling settles.
     */
    private int visibleItemPosition;
    /**
     * Row the VideoView is currently attached to; a settle on this same row is skipped so the
     * video is not restarted.
     */
    private int playPosition;

    /**
     * Set only by the enter transition's completion callback; onBackPressed does nothing until
     * then.
     */
    private boolean isTransitionOver = false;
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_view;
    }

    @Override
    protected String getToolBarTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.enableStatusBar(this, true);
        // The player must exist before initView, whose layout and scroll listeners call
        // autoPlayVideo.
        initVideoView();
        initView();

        transition();
    }

    /**
     * 初始化VideoView
     */
    private void initVideoView() {
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(4);

        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
        //预加载管理
        mPreloadManager = PreloadManager.getInstance(this);
    }

    private void initView() {
        visibleItemPosition = SmallVideoManager.getInstance().getTransitionParam().position;

        // Both pull gestures are off; paging is driven by scroll position through isNeedLoadMore.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);

        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is built over the manager's list, the same list autoPlayVideo reads when
        // recording a hit.
        adapter = new SmallVideoListAdapter(SmallVideoManager.getInstance().getVideoList());
        setAdapterListener();
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 向下滑动 mIsReverseScroll = false 向上滑动 mIsReverseScroll = true
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //未滚动
                    if (recyclerView != null && recyclerView.getChildCount() > 0) {
                        //需要获取完全显示的itemView的position 来作为判断条件
                        visibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        // E.g. settling on row 5 while row 4 plays gives false (moving forward);
                        // settling on row 3 gives true.
                        mIsReverseScroll = visibleItemPosition < playPosition;

                        // 当前itemView的position与正在播放的相同时,跳过
                        if (playPosition == visibleItemPosition) return;

                        //是否需要加载更多
                        isNeedLoadMore(visibleItemPosition);
                        //页面滚动通知
                        StringEvent stringEvent = new StringEvent(200);
                        stringEvent.setIntValue(visibleItemPosition);
                        EventBus.getDefault().post(stringEvent);
                        // Preloading resumes around the new row in the direction just scrolled,
                        // after the load-more check and the scroll event.
                        mPreloadManager.resumePreload(visibleItemPosition, mIsReverseScroll);
                        //播放视频
                        autoPlayVideo(visibleItemPosition);
                    }
                } else {
                    //暂停预加载
                    mPreloadManager.pausePreload(visibleItemPosition, mIsReverseScroll);
                }
            }
        });

        // Jumps straight to the tapped item; the one-shot layout listener below then starts its
        // video.
        recyclerView.scrollToPosition(SmallVideoManager.getInstance().getTransitionParam().position);

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Posted so the rows exist before autoPlayVideo looks up their views; the listener
                // removes itself, so only the first layout starts playback.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        //页面初始化 自动播放当前视频
                        autoPlayVideo(visibleItemPosition);
                    }
                });
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        snapHelper = new PagerSnapHelper();
        //将RecyclerView加入到SnapHelper中
        snapHelper.attachToRecyclerView(recyclerView);

        // Checked once at start in case the opening item already meets the load-more condition.
        isNeedLoadMore(SmallVideoManager.getInstance().getTransitionParam().position);
    }

    private void autoPlayVideo(int position) {
        // -1 is what findFirstCompletelyVisibleItemPosition returns when no row is fully shown;
        // the current video then keeps playing.
        if (position != -1) {
            //释放上一个视频
            mVideoView.release();
            //从原父布局中移除
            Utils.removeViewFormParent(mVideoView);

            DocumentNewsBean videoBean = adapter.getItem(position);
            //获取预加载后的播放地址
            String playUrl = mPreloadManager.getPlayUrl(videoBean.getVideoUrl());

            mVideoView.setUrl(playUrl);
            //将当前条目的TikTokView添加为控制组件
            mController.addControlComponent((TikTokView) adapter.getViewByPosition(position, R.id.player), true);

            FrameLayout frameLayout = (FrameLayout) adapter.getViewByPosition(position, R.id.container);
            // Added at index 0 so the video is drawn below any other children of the container.
            frameLayout.addView(mVideoView, 0);

            mVideoView.start();

            // Counts a view for the item now playing, using the manager's list that the adapter
            // was built over.
            DocumentNewsData.getInstance().addHit(getContext(), ((DocumentNewsBean) SmallVideoManager.getInstance().getVideoList().get(position)).getDocumentNewsId());

            // Set last, so later scroll settles compare against the row whose video actually
            // started.
            playPosition = position;
        }
    }

    private void setAdapterListener() {
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.img_close) {
                onBackPressed();
            } else if (id == R.id.linear_like) {
                DocumentNewsBean documentNewsBean = (DocumentNewsBean) quickAdapter.getItem(position);
                //点赞之前验证是否已经点过赞
                if (NewsManager.getInstance().isExistNewsAgree(documentNewsBean.getDocumentNewsId()))
                    return;

                DocumentNewsData.getInstance().newsLike(getContext(), documentNewsBean.getDocumentNewsId(), new MasterCallback<NewsLikeResponse>() {
                    @Override
                    public void success(NewsLikeResponse response) {
                        documentNewsBean.setAgreeCount(response.getAgreeCount());
                        NewsManager.getInstance().recordNewsAgree(documentNewsBean.getDocumentNewsId());
                        // Redraws every row so the agree count from the response appears.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(ApiException ex) {
                        ToastUtil.showShort("网络错误，请稍后尝试");
                    }
                });

            } else if (id == R.id.linear_share) {
                DocumentNewsBean documentNewsBean = (DocumentNewsBean) quickAdapter.getItem(position);
                // The bundle only holds the share values locally before they are copied into the
                // share dialog.
                Bundle bundle = new Bundle();
                bundle.putInt("table_id", documentNewsBean.getDocumentNewsId());
                bundle.putInt("table_type", 2);
                bundle.putString("share_title", documentNewsBean.getDocumentNewsTitle());
                //摘要可能为null
                bundle.putString("share_content", documentNewsBean.getDocumentNewsIntro());
                bundle.putString("share_pic", "https://www.citynews.example/images/app_icon.png");
                // The share link is built from the channel id, the publish date formatted as
                // yyyyMMdd, and the news id.
                String date = DateTimeHelper.FormatToString((documentNewsBean.getPublishDate()), "yyyyMMdd");
                bundle.putString("share_url", "https://www.citynews.example/h/" + documentNewsBean.getChannelId() + "/"
                        + date + "/" + documentNewsBean.getDocumentNewsId() + ".html");

                OnekeyShare oks = new OnekeyShare();

                //关闭sso授权
                oks.disableSSOWhenAuthorize();

                // 标题
                oks.setTitle(bundle.getString("share_title"));
                // 标题链接
                oks.setTitleUrl(bundle.getString("share_url"));
                // 分享文本，摘要为空时使用标题
                if (!(TextUtils.isEmpty(bundle.getString("share_content")))) {
                    oks.setText(bundle.getString("share_content"));
                } else {
                    oks.setText(bundle.getString("share_title"));
                }
                // 链接
                oks.setUrl(bundle.getString("share_url"));
                // 评论
                oks.setComment(bundle.getString("share_content"));
                // 网站名称
                oks.setSite(getString(R.string.app_name));
                // 网站地址
                oks.setSiteUrl("https://www.citynews.example");

                oks.setImageUrl(bundle.getString("share_pic"));

                // 启动分享GUI
                oks.show(MobSDK.getContext());
            }
        });
    }

    /**
     * 判断是否需要加载更多
     */
    private void isNeedLoadMore(int currentPosition) {
        // The manager decides; when it agrees, its page index is raised before the fetch, so
        // getVideoData requests the next page, and error() lowers it again.
        if (SmallVideoManager.getInstance().isEnableLoadMore(currentPosition)) {
            LogUtil.d("开始加载更多");
            //执行数据加载更多 pageIndex增加
            SmallVideoManager.getInstance().incrementPageIndex();
            getVideoData();
        }
    }

    private void transition() {

        //100毫秒后若转场目标未完全显示，发送页面滚动通知
        mHandler.postDelayed(() -> {
            // Sends the same event code 200 with the starting position that a settled scroll
            // sends.
            if (!SmallVideoManager.getInstance().isCompleteVisible()) {
                StringEvent stringEvent = new StringEvent(200);
                stringEvent.setIntValue(SmallVideoManager.getInstance().getTransitionParam().position);
                EventBus.getDefault().post(stringEvent);
            }
        }, 100);

        //转场动画结束后才允许返回
        SmallVideoManager.getInstance().transition(findViewById(R.id.root_view), () -> {
            // Completion callback of the enter transition; from here back presses are honoured.
            isTransitionOver = true;
        });
    }

    private void getVideoData() {
        VideoData.getInstance().getRecommendVideoData(getContext(), 105443, SmallVideoManager.getInstance().getPageIndex(), SmallVideoManager.getInstance().getPageSize(), 0, new MasterCallback<NewsResponse>() {
            @Override
            public void success(NewsResponse newsResponse) {
                // Page 1 replaces the manager's cache and the adapter rows; later pages append to
                // both, keeping the two lists the same length and order.
                if (SmallVideoManager.getInstance().isFirstPage()) {
                    //缓存数据 设置当前页为新的数据
                    SmallVideoManager.getInstance().addNewData(newsResponse.getList());
                    //设置adapter数据
                    adapter.setList(newsResponse.getList());
                } else {
                    //缓存数据
                    SmallVideoManager.getInstance().addData(newsResponse.getList());
                    //设置adapter数据
                    adapter.addData(newsResponse.getList());
                }
                // Event code 201 is posted after either branch, but not on failure.
                EventBus.getDefault().post(new StringEvent(201));
            }

            @Override
            public void error(ApiException ex) {
                // Undoes the raise made in isNeedLoadMore, so the next trigger requests the same
                // page.
                SmallVideoManager.getInstance().decrementPageIndex();
                ToastUtil.show(getContext(), "获取数据失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放转场
        SmallVideoManager.getInstance().transitionRelease();
        //释放所有预加载任务
        mPreloadManager.removeAllPreloadTask();
        mVideoView.release();
    }

    @Override
    public void onBackPressed() {
        if (!isTransitionOver) {
            return;
        }
        // With a transition parameter the exit animation runs first and finish is called from its
        // callback; otherwise the screen finishes at once.
        if (SmallVideoManager.getInstance().getTransitionParam() != null) {
            //执行退出动画
            LogUtil.d("执行退出动画");
            SmallVideoManager.getInstance().transitionExit(() -> {
                finish();
            });
            return;
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish path, including the one triggered after the exit animation.
        SmallVideoManager.getInstance().finishTransition(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle: paused here and resumed in onResume.
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
    }
}
