/*
 * Shows short videos in a vertical, page-snapping list that plays one item at a time through a
 * single shared VideoView, which is moved into whichever row settles fully on screen. The list
 * starts with only the item passed in the intent extras. After the first layout,
 * loadDataForAdvance fetches a page, puts the starting item after it, scrolls there and plays it.
 * loadDataForNext then appends further pages keyed on compareDocumentNewsId. Scroll settling
 * drives paging, preloading and playback through the shared playPosition, visibleItemPosition and
 * mIsReverseScroll fields, while row children handle like toggling, sharing and opening a map
 * choice.
 */
package com.brisaza.ChangshaInHand.ui.activity.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.dataprovide.UserAgreeData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.entity.user_agree.UserAgreeResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.video.SmallVideoListAdapter;
import com.brisaza.ChangshaInHand.bean.Map;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.MapHelper;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.transition.StatusBarUtils;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.dialog.SelectMapDialogFragment;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.TikTokView;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.controller.TikTokController;
import com.brisaza.ChangshaInHand.util.dkplayer.Utils;
import com.brisaza.ChangshaInHand.util.dkplayer.cache.PreloadManager;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.VideoView;

public class SmallVideoListActivity3 extends BaseActivity {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;
    private PagerSnapHelper snapHelper;
    private SmallVideoListAdapter adapter;

    /**
     * Starting item: read from the intent's "news" extra, replaced by the current first row on
     * pull-to-refresh, and placed after the fetched page in the list loadDataForAdvance builds
     * when it is non-null.
     */
    private DocumentNewsBean selectDocumentNews;
    /**
     * Paging cursor sent with every list request; it begins as the starting item's id and moves to
     * the id of the last item each successful loadDataForNext returns.
     */
    private int compareDocumentNewsId;
    private boolean isTransitionOver = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.enableStatusBar(this, true);
        // initVideoView runs after initView, which works because every listener initView registers
        // uses mVideoView and mPreloadManager only from callbacks that fire after onCreate
        // returns.
        initView();
        initVideoView();
    }

    private void initView() {
        // Only pull-down refresh is used; further pages come from autoLoadNext instead.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Stops playback, then trims the list back to its current first row, which becomes
                // the new starting item and cursor, so loadDataForAdvance rebuilds the list around
                // it; for example rows A, B, C become just A, and a fetched page P then gives P
                // followed by A.
                mVideoView.release();
                selectDocumentNews = adapter.getItem(0);
                compareDocumentNewsId = selectDocumentNews.getDocumentNewsId();
                List<DocumentNewsBean> list = new ArrayList<>();
                list.add(selectDocumentNews);
                adapter.setList(list);
                loadDataForAdvance();
            }
        });

        // Without extras or a "news" entry, selectDocumentNews stays null and
        // compareDocumentNewsId keeps its default of 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectDocumentNews = (DocumentNewsBean) bundle.getSerializable("news");
            if (selectDocumentNews != null) {
                compareDocumentNewsId = selectDocumentNews.getDocumentNewsId();
            }
        }

        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with exactly one row, the starting item; the error fallback in
        // loadDataForAdvance relies on that row being position 0.
        ArrayList<DocumentNewsBean> list = new ArrayList<>();
        list.add(selectDocumentNews);
        adapter = new SmallVideoListAdapter(list);
        setAdapterListener();
        recyclerView.setAdapter(adapter);
        // PagerSnapHelper makes each fling settle on one full row, so
        // findFirstCompletelyVisibleItemPosition below names the row on screen.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a settled list changes playback: the newly settled row is compared with
                // playPosition, a move to a smaller position marks the scroll as reverse for the
                // preloader, and settling back on the playing row does nothing more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    visibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    mIsReverseScroll = visibleItemPosition < playPosition;
                    if (playPosition == visibleItemPosition) return;
                    // Order matters: paging is checked, preloading resumes around the new row,
                    // then the shared player moves to it; autoPlayVideo ignores -1, which the
                    // layout manager returns when no row is fully visible.
                    autoLoadNext(visibleItemPosition);
                    mPreloadManager.resumePreload(visibleItemPosition, mIsReverseScroll);
                    autoPlayVideo(visibleItemPosition);
                } else {
                    // While dragging or settling, preloading is paused at the last settled
                    // position.
                    mPreloadManager.pausePreload(visibleItemPosition, mIsReverseScroll);
                }
            }
        });

        // Waits for the first layout before loading, and removes itself so later layouts do not
        // start another load.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                loadDataForAdvance();
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Player state shared by the scroll listener, autoPlayVideo and the load callbacks:
     * playPosition is the row holding the VideoView, visibleItemPosition the last settled or
     * target row, and isLoadingNext keeps next-page requests from overlapping.
     */
    private PreloadManager mPreloadManager;
    private TikTokController mController;
    private VideoView mVideoView;
    private int playPosition;
    private boolean mIsReverseScroll;
    private int visibleItemPosition;
    private boolean isLoadingNext;

    private void initVideoView() {
        // One VideoView serves every row; it loops the current video and gets a TikTokController
        // whose control component is swapped per row in autoPlayVideo.
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(0);
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
        mPreloadManager = PreloadManager.getInstance(this);
    }

    private void setAdapterListener() {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Dispatches on the clicked child's id; position indexes the adapter's current
                // list.
                switch (view.getId()) {
                    case R.id.img_close:
                        onBackPressed();
                        break;
                    case R.id.linear_like:
                        DocumentNewsBean item = (DocumentNewsBean) adapter.getItem(position);
                        // A hasAgree of 1 means the item is already liked, so the tap cancels; any
                        // other value sends a like.
                        if (item.getHasAgree() == 1) {
                            userCancelAgree(item);
                        } else {
                            userAgree(item);
                        }
                        break;
                    case R.id.linear_share:
                        DocumentNewsBean newsBean = (DocumentNewsBean) adapter.getItem(position);
                        // The share values go through a Bundle and are read back below; the link
                        // joins the site root, the channel id, the publish date as yyyyMMdd and
                        // the item id, ending in .html.
                        Bundle bundle = new Bundle();
                        bundle.putInt("table_id", newsBean.getDocumentNewsId());
                        bundle.putInt("table_type", 2);
                        bundle.putString("share_title", newsBean.getDocumentNewsTitle());
                        bundle.putString("share_content", newsBean.getDocumentNewsIntro());
                        bundle.putString("share_pic", "https://www.news.example/images/app_icon.png");
                        String dateStr = DateTimeHelper.FormatToString(newsBean.getPublishDate(), "yyyyMMdd");
                        bundle.putString("share_url", "https://www.news.example/h/"
                                + newsBean.getChannelId() + "/"
                                + dateStr + "/"
                                + newsBean.getDocumentNewsId() + ".html");

                        OnekeyShare oneKeyShare = new OnekeyShare();
                        // 关闭sso授权
                        oneKeyShare.disableSSOWhenAuthorize();

                        // title标题
                        oneKeyShare.setTitle(bundle.getString("share_title"));
                        // title链接
                        oneKeyShare.setTitleUrl(bundle.getString("share_url"));
                        // text是分享文本，无简介时使用标题
                        if (!TextUtils.isEmpty(bundle.getString("share_content"))) {
                            oneKeyShare.setText(bundle.getString("share_content"));
                        } else {
                            oneKeyShare.setText(bundle.getString("share_title"));
                        }
                        // 分享链接
                        oneKeyShare.setUrl(bundle.getString("share_url"));
                        // Unlike the text above, the comment gets the intro even when it is empty.
                        oneKeyShare.setComment(bundle.getString("share_content"));
                        // site是分享此内容的网站名称
                        oneKeyShare.setSite(getString(R.string.app_name));
                        // siteUrl是分享此内容的网站地址
                        oneKeyShare.setSiteUrl("https://www.news.example");
                        // imageUrl是图片的网络路径
                        oneKeyShare.setImageUrl(bundle.getString("share_pic"));
                        // 启动分享GUI
                        oneKeyShare.show(MobSDK.getContext());
                        break;

                    case R.id.location_info:
                        // The map dialog opens only when MapHelper reports an installed map app;
                        // it receives the item's address, longitude and latitude.
                        if (MapHelper.isInstallAnyOneMap()) {
                            DocumentNewsBean newsBean_ = (DocumentNewsBean) adapter.getItem(position);
                            Map map = new Map();
                            map.setAddress(newsBean_.getVideoLocationAddress());
                            map.setLongitude(newsBean_.getVideoLocationLongitude());
                            map.setLatitude(newsBean_.getVideoLocationLatitude());
                            SelectMapDialogFragment dialogFragment = new SelectMapDialogFragment();
                            dialogFragment.setMapParams(map);
                            dialogFragment.show(getSupportFragmentManager(), "select_map");
                        } else {
                            ToastUtil.showShort("您的手机上未安装任何导航软件");
                        }
                        break;
                }
            }
        });
    }

    private void userAgree(DocumentNewsBean newsBean) {
        UserAgreeData.getInstance().create(
                this,
                1,
                newsBean.getDocumentNewsId(),
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(),
                new MasterCallback<UserAgreeResponse>() {
                    @Override
                    public void success(UserAgreeResponse response) {
                        // A positive result code counts as success: the like is mirrored locally
                        // by setting hasAgree and raising the count by one, all rows are redrawn
                        // and StringEvent 206 is posted; otherwise the server's error message is
                        // shown.
                        if (response.getResultCode() > 0) {
                            newsBean.setHasAgree(1);
                            newsBean.setAgreeCount(newsBean.getAgreeCount() + 1);
                            adapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new StringEvent(206));
                        } else {
                            ToastUtil.showShort(response.getErrorMessage());
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        ToastUtil.showShort("网络异常，操作失败");
                    }
                });
    }

    private void userCancelAgree(DocumentNewsBean newsBean) {
        UserAgreeData.getInstance().cancel(
                this,
                1,
                newsBean.getDocumentNewsId(),
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(),
                new MasterCallback<UserAgreeResponse>() {
                    @Override
                    public void success(UserAgreeResponse response) {
                        // Mirror of userAgree: a positive result clears hasAgree, lowers the count
                        // by one, redraws and posts the same event.
                        if (response.getResultCode() > 0) {
                            newsBean.setHasAgree(0);
                            newsBean.setAgreeCount(newsBean.getAgreeCount() - 1);
                            adapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new StringEvent(206));
                        } else {
                            ToastUtil.showShort(response.getErrorMessage());
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        ToastUtil.showShort("网络异常，操作失败");
                    }
                });
    }

    private void autoPlayVideo(int position) {
        // -1 is the layout manager's value for no fully visible row; nothing is played then.
        if (position == -1) {
            return;
        }
        playPosition = position;
        // The single player is released and detached from its previous row before reuse, since a
        // view can have only one parent.
        mVideoView.release();
        Utils.removeViewFormParent(mVideoView);
        DocumentNewsBean documentNewsBean = adapter.getItem(position);

        String playUrl = mPreloadManager.getPlayUrl(documentNewsBean.getVideoUrl());
        mVideoView.setUrl(playUrl);
        // Both lookups need the row's view holder to exist, so callers play only rows that are
        // laid out; the player is added at index 0 so the row's other children are drawn over it.
        TikTokView item = (TikTokView) adapter.getViewByPosition(position, R.id.player);
        mController.addControlComponent(item, true);
        FrameLayout frameLayout = (FrameLayout) adapter.getViewByPosition(position, R.id.container);
        frameLayout.addView(mVideoView, 0);
        mVideoView.start();
        // Each start reports a hit for the item, so moving to another row and back counts it
        // again.
        DocumentNewsData.getInstance().addHit(getContext(), (adapter.getItem(position)).getDocumentNewsId());
    }

    private void autoLoadNext(int position) {
        // Fetches the next page once the settled position is among the last three items. For
        // example, with 16 items, positions 13 to 15 trigger it. Each settle there sends another
        // request unless one is still pending.
        boolean deservePlayNext = position >= adapter.getItemCount() - 3;
        if (deservePlayNext && !isLoadingNext) {
            loadDataForNext();
        }
    }

    private void stopRefresh() {
        if (smartRefreshLayout != null) {
            // finishRefresh is called only while a pull refresh is running, so the first load,
            // which no pull started, leaves the layout alone.
            if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
            }
        }
    }

    private void loadDataForAdvance() {
        DocumentNewsData.getInstance().getListOfChannelWithDirection(
                this,
                1,
                15,
                105443,
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(),
                compareDocumentNewsId, 2, new MasterCallback<NewsResponse>() {
                    @Override
                    public void success(NewsResponse response) {
                        stopRefresh();
                        // The fetched page goes first and the starting item last, so it sits at
                        // count minus one; for example 15 fetched items put it at position 15 of
                        // 16.
                        List<DocumentNewsBean> list = response.getList();

                        if (selectDocumentNews != null) {
                            list.add(selectDocumentNews);
                        }

                        adapter.setList(list);
                        visibleItemPosition = adapter.getItemCount() - 1;
                        if (recyclerView != null) {
                            // Playing needs two layouts in turn: after the new data is laid out
                            // the list scrolls to the starting item, and only after the scroll's
                            // layout does autoPlayVideo run, when getViewByPosition can find that
                            // row. Each listener removes itself after one call.
                            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    recyclerView.post(() -> {
                                        recyclerView.scrollToPosition(visibleItemPosition);
                                        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                            @Override
                                            public void onGlobalLayout() {
                                                recyclerView.post(() -> {
                                                    autoPlayVideo(visibleItemPosition);
                                                });
                                                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                            }
                                        });
                                    });


                                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });

                            // The next page is requested at once, with the cursor still at the
                            // starting item's id, without waiting for the delayed scroll and play
                            // above.
                            loadDataForNext();
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        LogUtil.e(e.getDisplayMessage());
                        stopRefresh();
                        // Before this request the list holds only the starting item, so position 0
                        // plays it.
                        if (selectDocumentNews != null) {
                            visibleItemPosition = 0;
                            autoPlayVideo(0);
                        }
                    }
                }
        );
    }

    private void loadDataForNext() {
        // The flag is set before the request and cleared on both outcomes, so autoLoadNext sends
        // nothing while one is pending.
        isLoadingNext = true;
        DocumentNewsData.getInstance().getListOfChannelWithDirection(
                this,
                1,
                15,
                105443,
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(),
                compareDocumentNewsId, 1, new MasterCallback<NewsResponse>() {
                    @Override
                    public void success(NewsResponse response) {
                        isLoadingNext = false;
                        List<DocumentNewsBean> list = response.getList();
                        // New items are appended; an empty page leaves the cursor unchanged, so
                        // the next trigger repeats the same request.
                        adapter.addData(list);
                        if (!list.isEmpty()) {
                            compareDocumentNewsId = list.get(list.size() - 1).getDocumentNewsId();
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        isLoadingNext = false;
                        LogUtil.e(e.getDisplayMessage());
                    }
                }
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared player follows the activity lifecycle: it pauses here and resumes on return,
        // and on destroy the preload tasks are dropped before the player is released.
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPreloadManager.removeAllPreloadTask();
        mVideoView.release();
    }

    @Override
    protected int getLayoutId() {
        // Supplies the smart_refresh_layout and recycler_view views bound to the fields above.
        return R.layout.activity_recycle_view;
    }

    @Override
    protected String getToolBarTitle() {
        return null;
    }
}
