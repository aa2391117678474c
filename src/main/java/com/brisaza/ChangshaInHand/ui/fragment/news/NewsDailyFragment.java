/*
 * Shows a paged news list for one client column in a pull-to-refresh layout, plus a floating ad
 * icon and a pop-up ad. The arguments give the column id, the float ad id and the column's
 * position. loadData calls autoRefresh, which reaches the fetch code only through the refresh
 * listener set in initView. A refresh resets paging, fetches page 1 and requests the ads;
 * load-more and event 1302 fetch the next page, using the shown item count as the offset.
 * Scrolling fades the float icon, and video players are released when rows detach, the fragment
 * pauses or its visibility hint changes.
 */
package com.brisaza.ChangshaInHand.ui.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.AdvertisementData;
import com.gallevio.sensesupport_android_v2.dataprovide.ClientColumnContentData;
import com.gallevio.sensesupport_android_v2.dataprovide.SiteAdShowLogData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.site_ad.AdvertisementResponse;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.ScreenUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.NewsAdapter;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.lisener.INewsHotListener;
import com.brisaza.ChangshaInHand.lisener.NewsDiffCallback;
import com.brisaza.ChangshaInHand.manager.ColumnManager;
import com.brisaza.ChangshaInHand.manager.DocumentNewsManager;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.AdActivity;
import com.brisaza.ChangshaInHand.ui.fragment.BaseLazyFragment;
import com.brisaza.ChangshaInHand.ui.widget.recycle.SimpleDividerItemDecoration;
import com.brisaza.ChangshaInHand.util.CommonUtil;
import com.brisaza.ChangshaInHand.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class NewsDailyFragment extends BaseLazyFragment {

	/**
	 * 子栏目的ID
	 */
	private int clientColumnId;
	/**
	 * 每日速览 页面的当前栏目在首页所有栏目中的位置
	 */
	private int positionOfColumn;

	/**
	 * Id of the floating ad; when it is 0 or less, a refresh skips the float ad request.
	 */
	private int floatSiteAdId;

	@BindView(R.id.smart_refresh_layout)
	SmartRefreshLayout smartRefreshLayout;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.float_icon)
	ImageView ivFloatIcon;

	/**
	 * 当前新闻列表页的页码
	 */
	private int pageIndex = 1;
	/**
	 * 每次获取新闻的条数
	 */
	private int pageSize = 30;
	/**
	 * 当前新闻的条数
	 */
	private int currentNewsNum = 0;

	private LinearLayoutManager linearLayoutManager;

	private NewsAdapter adapter;


	@Override
	protected int getLayoutId() {
		return R.layout.news_daily_fragment;
	}

	@Override
	protected void loadData() {
		// getArguments must be non-null here and in onCreate, since its result is dereferenced
		// without a check.
		clientColumnId = getArguments().getInt("ClientColumnId");
		String clientColumnName = getArguments().getString("ClientColumnName");
		LogUtil.d("clientColumnName = " + clientColumnName + " --- clientColumnId = " + clientColumnId);
		floatSiteAdId = getArguments().getInt("FloatSiteAdId");
		// Runs the refresh listener, which resets pageIndex and currentNewsNum before requesting
		// data.
		smartRefreshLayout.autoRefresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		positionOfColumn = getArguments().getInt("positionOfColumn");
		// Registered here and unregistered in onDestroy, so events 900 and 1302 arrive for the
		// fragment's whole lifetime, not only while its view exists.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
	}

	private void initView() {
		// Read here as well as in loadData because the adapter below is built with the column id.
		clientColumnId = getArguments().getInt("ClientColumnId");
		//对RecyclerView进行配置
		linearLayoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(linearLayoutManager);
		//加入默认的分隔线
		recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
		adapter = new NewsAdapter(clientColumnId);
		adapter.setDiffCallback(new NewsDiffCallback());
		recyclerView.setAdapter(adapter);
		recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {

			}

			@Override
			public void onChildViewDetachedFromWindow(View view) {
				//类型为1008的视频条目移出屏幕时，释放非全屏的播放器
				int position = linearLayoutManager.getPosition(view);
				// getPosition gives -1 for a view that has no adapter position, so such views are
				// skipped.
				if (position > -1) {

					if (adapter.getItemViewType(position) == 1008) {
						VideoView videoView = view.findViewById(R.id.player);
						// A full-screen player is left running, so its row scrolling off screen
						// does not stop playback.
						if (videoView != null && !videoView.isFullScreen()) {
							videoView.release();
						}
					}
				}
			}
		});

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// The check runs before this call's dy is added, so the change shows one call
				// late: while visible, scrolls of 8, 8 and 8 px bring the distance to 24, and the
				// fourth call hides the icon and resets the distance to 0.
				if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
					ivFloatIcon.animate().alpha(0).setInterpolator(new DecelerateInterpolator(2)).setDuration(800)
							.start();
					ivFloatIcon.setClickable(false);
					controlsVisible = false;
					scrolledDistance = 0;
				} else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
					ivFloatIcon.animate().alpha(1).setInterpolator(new DecelerateInterpolator(2)).setDuration(800)
							.start();
					ivFloatIcon.setClickable(true);
					controlsVisible = true;
					scrolledDistance = 0;
				}

				// Distance builds up only while scrolling toward the opposite state, down while
				// visible or up while hidden; motion the other way is ignored, not subtracted.
				if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
					scrolledDistance += dy;
				}
			}
		});

		//上下滑刷新
		smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
			// Page 1 with offset 0 makes the success callback replace the list instead of
			// appending to it.
			pageIndex = 1;
			currentNewsNum = 0;
			getDocumentNewsData();
			if (floatSiteAdId > 0) {
				getFloatSiteAdContentData();
			}
			// The pop-up ad is requested on every refresh, including the automatic one from
			// loadData and event 900.
			getPopUpSiteAdContentData();
		});
		smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
			pageIndex++;
			// The offset for the next page is the number of items already shown, e.g. 30 after one
			// full page.
			currentNewsNum = adapter.getData().size();
			getDocumentNewsData();
		});
	}

	@Override
	protected void reLoad() {

	}

	/**
	 * 获取当前栏目下的新闻信息
	 */
	private void getDocumentNewsData() {
		// Sends the column, page, page size and offset together with the stored user account and
		// password.
		ClientColumnContentData.getInstance().getColumnContentList(getContext(), clientColumnId, pageIndex, pageSize,
				currentNewsNum, UserInfoManager.getInstance().getUserAccount(),
				UserInfoManager.getInstance().getUserPass(), new MasterCallback<ColumnContentResponse>() {
					@Override
					public void success(ColumnContentResponse response) {
						stopRefresh();
						// Page 1 replaces the adapter data through the diff callback; later pages
						// are appended.
						if (pageIndex == 1) {
							adapter.setDiffNewData(response.getColumnContentList());

							//当前栏目是首页栏目的时候才发热点新闻
							if (ColumnManager.getInstance().getPosition() == 0) {
								for (int i = 0; i < response.getColumnContentList().size(); i++) {
									if (response.getColumnContentList().get(i).getObject_type() == 1106) {
										ColumnContentBean columnContentBean =
												response.getColumnContentList().get(i);
										ArrayList<ArrayList<DocumentNewsBean>> documentNewsHotLists =
												columnContentBean.getDocumentNewsHotLists();
										if (iNewsHotListener != null && !documentNewsHotLists.isEmpty() && !documentNewsHotLists.get(0).isEmpty()) {
											iNewsHotListener.onLoadHotNews(documentNewsHotLists.get(0).get(0));
										}
										break;
									}
								}
							}
							// DocumentNewsManager gets the same list, flagged false for page 1 and
							// true for later pages.
							DocumentNewsManager.getInstance().setDataByColumnContentBean(clientColumnId,
									response.getColumnContentList(), false);
						} else {
							adapter.addData(response.getColumnContentList());
							DocumentNewsManager.getInstance().setDataByColumnContentBean(clientColumnId,
									response.getColumnContentList(), true);
							// Only later pages post the whole response on EventBus.
							EventBus.getDefault().post(response);
						}
					}

					@Override
					public void error(ApiException e) {
						stopRefresh();
						// The page number is rolled back, so the next load-more asks for the
						// failed page again: if page 3 fails, pageIndex returns to 2 and the next
						// attempt requests 3.
						if (pageIndex > 1) {
							pageIndex--;
						}
						ToastUtil.show(getContext(), "获取数据失败");
					}
				});
	}

	/**
	 * 获取浮动广告图片
	 */
	private void getFloatSiteAdContentData() {
		AdvertisementData.getInstance().getFloatSiteAdContent(getContext(), floatSiteAdId,
				new MasterCallback<AdvertisementResponse>() {

					@Override
					public void success(AdvertisementResponse response) {
						// The callback can arrive after the views are unbound, which leaves
						// ivFloatIcon null.
						if (ivFloatIcon == null) {
							return;
						}
						ArrayList<SiteAdContentBean> list = response.getAdList();
						// 加载图片显示
						showFloatPicView(list);
						// 开始添加日志信息
						if (list != null && list.size() > 0) {
							// The show log is sent only for the first ad item, with show type 101
							// and this column's id.
							createSiteAdShowLog(floatSiteAdId, list.get(0).getSiteAdContentId(), 101, clientColumnId);
						}
					}

					@Override
					public void error(ApiException e) {
						ToastUtil.show(getContext(), "获取数据失败");
					}
				});
	}

	/**
	 * 获取弹窗广告图片
	 */
	private void getPopUpSiteAdContentData() {
		AdvertisementData.getInstance().getPopUpSiteAdContent(getContext(), 382,
				new MasterCallback<AdvertisementResponse>() {

					@Override
					public void success(AdvertisementResponse response) {
						// A fragment removed meanwhile can start no screen.
						if (!isAdded()) {
							return;
						}
						ArrayList<SiteAdContentBean> list = response.getAdList();
						// 加载图片显示
						if (list != null && list.size() > 0) {
							// Nothing is opened for a null or empty ad list; otherwise AdActivity
							// shows the first item.
							showPopUpPicView(list);
							// 开始添加日志信息
							createSiteAdShowLog(382, list.get(0).getSiteAdContentId(), 101, clientColumnId);
						}
					}

					@Override
					public void error(ApiException e) {
						ToastUtil.show(getContext(), "获取数据失败");
					}
				});
	}

	/**
	 * 创建广告展示日志， 向服务器发送展示日志记录
	 */
	private void createSiteAdShowLog(int siteAdId, int siteAdContentId, int showType, int columnId) {
		SiteAdShowLogData.getInstance().createSiteAdShowLog(getContext(), siteAdId, siteAdContentId, showType,
				columnId, new MasterCallback<CodeResponse>() {
					@Override
					public void success(CodeResponse response) {
					}

					@Override
					public void error(ApiException e) {
					}
				});
	}

	private void showPopUpPicView(ArrayList<SiteAdContentBean> list) {
		Intent intent = new Intent();
		intent.setClass(getContext(), AdActivity.class);
		// 存储图片地址
		Bundle bundle = new Bundle();
		bundle.putString("img_ad", list.get(0).getTitlePicUploadFilePath());
		// 存储图片标题
		bundle.putString("title", list.get(0).getSiteAdContentTitle());
		// 如果有直链跳转之跳转直链 没有就按照系统跳转
		if (!TextUtils.isEmpty(list.get(0).getDirectUrl())) {
			bundle.putString("url", list.get(0).getDirectUrl());
		} else if (!TextUtils.isEmpty(list.get(0).getSiteAdUrl())) {
			bundle.putString("url", list.get(0).getSiteAdUrl());
		}
		// When both URLs are empty the bundle carries no url key.
		intent.putExtras(bundle);

		startActivity(intent);
	}

	private void showFloatPicView(ArrayList<SiteAdContentBean> list) {
		// A null or empty list leaves the icon as it was, while a null first item hides it.
		if (list != null && list.size() > 0) {
			SiteAdContentBean bean = list.get(0);
			if (bean != null) {
				String siteAdWidth = bean.getSiteAdWidth();
				String siteAdHeight = bean.getSiteAdHeight();
				int width = FormatObject.DipToPx(getContext(), 50);
				int height = FormatObject.DipToPx(getContext(), 50);
				// With numeric ratios, width = int(screenWidth − 20dp − 0.5) × widthRatio, and
				// height = width × heightRatio. Example: 1080 px screen, 20dp = 60 px, ratios 0.2
				// and 1.0 → 1019 × 0.2 = 203 px wide and 203 px high. Otherwise the icon is 50dp
				// square.
				if (CommonUtil.isNumber(siteAdWidth) && CommonUtil.isNumber(siteAdHeight)) {
					width = (int) ((int) (ScreenUtil.getScreenWidth(getContext()) - FormatObject.DipToPx(getContext(),
							20) - 0.5F) * Double.parseDouble(siteAdWidth));
					height = (int) (width * Double.parseDouble(siteAdHeight));
				}
				ViewGroup.LayoutParams layoutParams = ivFloatIcon.getLayoutParams();
				layoutParams.width = width;
				layoutParams.height = height;
				String siteAdUrl = bean.getSiteAdUrl();
				String title = bean.getSiteAdContentTitle();
				String picPath = bean.getTitlePicUploadFilePath();

				// An empty picture path hides the icon instead of loading an image.
				if (picPath.length() > 0) {
					CSWBImage.source(picPath).into(ivFloatIcon);
					ivFloatIcon.setOnClickListener(v -> {
						// An empty ad URL makes a click do nothing; a URL with the custom scheme
						// prefix opens intelligent speech, and any other URL opens the web view.
						if (StringUtils.isNull(siteAdUrl)) {
							return;
						}
						if (siteAdUrl.startsWith("zscs-lian-dao-mei://")) {
							CSWBJumpPageHelper.jumpToIntelligentSpeech(getContext(),
									(FragmentActivity) getContext());
						} else {
							CSWBJumpPageHelper.jumpToWebView(getContext(), title, siteAdUrl);
						}
					});
				} else {
					ivFloatIcon.setVisibility(View.GONE);
				}
			} else {
				ivFloatIcon.setVisibility(View.GONE);
			}
		}
	}

	private void stopRefresh() {
		// Returns early when the views are unbound; otherwise it finishes whichever of loading or
		// refreshing is running, so one method serves both callbacks.
		if (smartRefreshLayout == null) {
			return;
		}
		if (smartRefreshLayout.getState() == RefreshState.Loading) {
			smartRefreshLayout.finishLoadMore();
		}
		if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
			smartRefreshLayout.finishRefresh();
		}
	}
	
	/* --------------------------------------------------视频播放-------------------------------------------------- */

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Releases every player tagged for news videos whenever the visibility hint changes, in
		// either direction.
		VideoViewManager.instance().releaseByTag("news_video_tag", true);
	}

	@Override
	public void onPause() {
		super.onPause();
		VideoViewManager.instance().releaseByTag("news_video_tag", true);
	}
	
	/* --------------------------------------------------视频播放-------------------------------------------------- */

	@Override
	public void onHide() {

	}

	/**
	 * Pixels of one-way scrolling needed before the float icon fades out or back in.
	 */
	private static final int HIDE_THRESHOLD = 20;
	private int scrolledDistance = 0;
	private boolean controlsVisible = true;

	/**
	 * The listener is read only when page 1 succeeds, so it must be set before then to receive the
	 * hot item.
	 */
	public void setOnNewsHotListener(INewsHotListener iNewsHotListener) {
		this.iNewsHotListener = iNewsHotListener;
	}

	private INewsHotListener iNewsHotListener;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveEvent(StringEvent stringEvent) {
		// Event 900 refreshes only the fragment whose stored column position matches
		// ColumnManager's current position.
		if (stringEvent.getEventCode() == 900) {
			if (positionOfColumn == ColumnManager.getInstance().getPosition()) {
				if (smartRefreshLayout != null) {
					smartRefreshLayout.autoRefresh();
				}
			}
		} else if (stringEvent.getEventCode() == 1302) {
			//其他栏目加载更多也会接收到这条信息
			if (stringEvent.getIntValue() == clientColumnId) {
				// As in the load-more listener, the offset sent is the number of items already shown.
				pageIndex++;
				currentNewsNum = adapter.getData().size();
				getDocumentNewsData();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
