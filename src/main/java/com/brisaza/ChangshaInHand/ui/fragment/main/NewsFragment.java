/*
 * Shows the news screen: a ViewPager of column pages under a MagicIndicator tab strip, built from
 * the column list cached in ColumnManager or fetched from the server when nothing is cached.
 * initTabTitleData picks the source, and loadColumnData stores a fetched list before handing it to
 * initFragment. initFragment makes one page per column and then calls initTabLayout, which wires
 * the pager, both adapters and the indicator and may then prompt for notification permission.
 * tabTitleList and fragmentList are shared by the pager adapter and the tab adapter, so they stay
 * index-aligned with the column list. Some EventBus events trigger a reload, which rebuilds all of
 * this.
 */
package com.brisaza.ChangshaInHand.ui.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.dataprovide.ColumnClientData;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnBean;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnResponse;
import com.gallevio.sensesupport_android_v2.entity.update.AppUpdateResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.DensityUtil;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.gallevio.sensesupport_android_v2.util.StringUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.CSWBLazyFragmentPagerAdapter;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.AppInfoManager;
import com.brisaza.ChangshaInHand.manager.AppUpdateManage;
import com.brisaza.ChangshaInHand.manager.ColumnManager;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.manager.LocationInfoManager;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.column.SubscribeColumnActivity;
import com.brisaza.ChangshaInHand.ui.fragment.BaseFragment;
import com.brisaza.ChangshaInHand.ui.fragment.BaseLazyFragment;
import com.brisaza.ChangshaInHand.ui.fragment.WebViewFragment;
import com.brisaza.ChangshaInHand.ui.fragment.news.NewsDailyFragment;
import com.brisaza.ChangshaInHand.ui.widget.NotificationPermissionDialog;
import com.brisaza.ChangshaInHand.ui.widget.news.NewsHeadLayout;
import com.brisaza.ChangshaInHand.util.StatusBarUtil;
import com.brisaza.ChangshaInHand.util.SystemUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoViewManager;

public class NewsFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_padding)
    View mViewPadding;

    @BindView(R.id.img_head_bg)
    ImageView mImgHeadBg;

    @BindView(R.id.img_more_channel)
    ImageView mImgMoreChannel;

    @BindView(R.id.constraint_search)
    NewsHeadLayout newsHeadLayout;

    /**
     * Created on the first prompt and then reused; together with the isShowing check, repeated tab
     * rebuilds never stack a second dialog.
     */
    private NotificationPermissionDialog notificationPermissionDialog;

    /**
     * Last page the user actually stayed on; the pager jumps back to it when a selected column
     * opens its page in a new window instead.
     */
    private int currentIndex;
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter tabAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    /**
     * Tab titles in column order, cleared and refilled by initFragment so index i always names the
     * page at fragmentList index i.
     */
    private ArrayList<String> tabTitleList = new ArrayList<>();

    private ArrayList<BaseLazyFragment> fragmentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime, from here to onDestroy, so onReceiveEvent
        // can reload columns at any point in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({
            R.id.img_more_channel
    })
    public void onViewClick(View view) {
        if (view.getId() == R.id.img_more_channel) {
            launchActivity(SubscribeColumnActivity.class);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the top spacer by the status bar height so the header is drawn below it.
        StatusBarUtil.fixStatusBarHeightPadding(getContext(), mViewPadding);
        SkinHelper.changeNewsHeadBg(mImgHeadBg);
        SkinHelper.changeImageTint(getContext(), mImgMoreChannel);
        initTabTitleData();

    }

    private void initTabTitleData() {
        // Cached columns build the tabs at once; otherwise the tabs are built later,
        // asynchronously, in the request's success callback.
        if (!ColumnManager.getInstance().hasColumnClientData()) {
            loadColumnData();
        } else {
            initFragment(ColumnManager.getInstance().getClientColumnList());
        }
    }

    /**
     * 初始化tab对应的Fragment
     */
    private void initFragment(ArrayList<ColumnBean> columnList) {
        tabTitleList.clear();
        fragmentList.clear();
        for (int i = 0; i < columnList.size(); i++) {
            tabTitleList.add(columnList.get(i).getClientColumnName());
            // Mode 4 columns get a WebViewFragment whose URL comes from the bundle key
            // web_view_fragment_url; every other mode gets a NewsDailyFragment.
            if (columnList.get(i).getLoadDocumentNewsMode() == 4) {
                //load_web_url
                WebViewFragment webViewFragment = new WebViewFragment();
                Bundle bundle = getBundle(columnList.get(i));
                webViewFragment.setArguments(bundle);
                fragmentList.add(webViewFragment);
            } else {
                NewsDailyFragment newsHomeFragment = new NewsDailyFragment();
                // Only the NewsDailyFragment at index 0 gets newsHeadLayout as its listener, so if
                // column 0 is a web page, no page gets it.
                if (i == 0) {
                    newsHomeFragment.setOnNewsHotListener(newsHeadLayout);
                }
                Bundle bundle = getBundle(columnList.get(i));
                // Only news pages receive their own position; web pages do not.
                bundle.putInt("positionOfColumn", i);
                newsHomeFragment.setArguments(bundle);
                fragmentList.add(newsHomeFragment);
            }
        }
        initTabLayout(columnList);
    }

    private void initTabLayout(ArrayList<ColumnBean> columnList) {

        commonNavigator = new CommonNavigator(getContext());
        // 初始化tabAdapter
        initTabAdapter(columnList);

        // Keeps up to 20 pages on each side of the current one alive, so with up to 41 columns no
        // page is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(20);

        // The tabs are rebuilt on every reload: the listeners of the previous build go first.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is stored before the checks below, which query ColumnManager with
                // no index argument.
                ColumnManager.getInstance().setPosition(position);
                if (ColumnManager.getInstance().isLoadWebUrlInNewWindow() > 0) {
                    // 栏目在新窗口打开网页，并退回到之前选中的tab
                    String loadWebUrl = ColumnManager.getInstance().getLoadWebUrl();
                    CSWBJumpPageHelper.jumpToWebView(getContext(), "", loadWebUrl, true);
                    // Example: on tab 2, the user selects tab 5, a new-window column; its URL
                    // opens and the pager returns to 2, which fires onPageSelected(2); unless
                    // column 2 also opens a new window, currentIndex simply stays 2.
                    mViewPager.setCurrentItem(currentIndex);
                } else {
                    currentIndex = position;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A fresh adapter is built on every rebuild, over the same shared lists that initFragment
        // has just refilled.
        mViewPager.setAdapter(new CSWBLazyFragmentPagerAdapter(getChildFragmentManager(), tabTitleList, fragmentList));
        commonNavigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow pager scrolls and selections; it comes after
        // setNavigator so the navigator exists.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Runs after every tab build, so a reload can also show the prompt.
        promptNotificationPermission();
    }

    /**
     * 提示消息通知开启通知权限
     */
    private void promptNotificationPermission() {
        if (SystemUtil.isNotificationsEnabled())
            return;
        // No prompt while the update dialog flag is 1, so the two dialogs are not shown together.
        if (AppUpdateManage.updateDialogIsShow == 1)
            return;

        AppUpdateResponse response = AppInfoManager.getInstance().getResponse();
        if (response == null)
            return;
        // An interval of zero or less turns the prompt off entirely.
        if (response.getPromptNotificationIntervalSecond() <= 0L) {
            return;
        }
        // 每次弹出提示的间隔时间，判断是否需要弹出提示
        long promptIntervalTime = response.getPromptNotificationIntervalSecond() * 1000L;
        // 第一次提示时间是0
        long lastPromptTime = (Long) SPUtil.get("notification_permission_time", 0L);
        // Example: an interval of 86400 s gives 86,400,000 ms, so the dialog shows once more than
        // a day has passed since the stored time; with the default of 0 the first check always
        // passes.
        if (System.currentTimeMillis() - lastPromptTime > promptIntervalTime) {
            if (notificationPermissionDialog == null) {
                notificationPermissionDialog = new NotificationPermissionDialog(getContext());
            }
            if (!notificationPermissionDialog.isShowing()) {
                notificationPermissionDialog.show();
            }
        }
    }

    /**
     * 导航栏tab
     */
    private void initTabAdapter(ArrayList<ColumnBean> columnList) {
        // Colors and sizes are computed once per adapter and captured by every title view and the
        // indicator.
        int selectColor = SkinHelper.changeNewsTabTitleSelectColor(getContext());
        int normalColor = SkinHelper.changeNewsTabTitleNormalColor(getContext());
        int iconUploadFileHeight = DensityUtil.dp2px(18);
        int paddingLeft = DensityUtil.dp2px(12);
        int paddingRight = DensityUtil.dp2px(12);

        tabAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // A tab shows an image when the path is non-empty and both stored dimensions are
                // positive; otherwise it shows text.
                String iconUploadFilePath = columnList.get(index).getIconUploadFilePath();
                int Height = columnList.get(index).getIconUploadFileHeight();
                int Width = columnList.get(index).getIconUploadFileWidth();
                if (iconUploadFilePath.length() > 0 && Height > 0 && Width > 0) {
                    // Width keeps the icon's aspect ratio at a fixed 18dp height: an icon stored
                    // as 120x40 becomes three times 18dp, that is 54dp in pixels.
                    int iconUploadFileWidth = (int) (iconUploadFileHeight * ((float) Width / (float) Height));
                    CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                    ImageView imageView = new ImageView(getContext());
                    FrameLayout.LayoutParams viewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                    viewLayoutParams.width = iconUploadFileWidth;
                    viewLayoutParams.height = iconUploadFileHeight;
                    viewLayoutParams.gravity = Gravity.CENTER;
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The image URL is the app's base HTTP URL followed directly by the stored
                    // path.
                    SkinHelper.showNewsListImg(imageView, AppMaster.getInstance().getBaseHttpUrl() + iconUploadFilePath, 0);
                    titleView.setContentView(imageView, viewLayoutParams);
                    titleView.setPadding(paddingLeft, 0, paddingRight, 0);
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Selecting the page here goes through onPageSelected, so the
                            // new-window rule applies to tab clicks as well as swipes.
                            mViewPager.setCurrentItem(index);
                        }
                    });
                    return titleView;
                } else {
                    SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                    titleView.setNormalColor(normalColor);
                    titleView.setSelectedColor(selectColor);
                    titleView.setTextSize(16);
                    titleView.setIncludeFontPadding(false);
                    titleView.setTypeface(FontManager.getInstance().getTypefaceBold());
                    titleView.setText(tabTitleList.get(index));
                    titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                    return titleView;
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                // In exact mode the line is drawn at the fixed 10dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(selectColor);
                indicator.setLineWidth(DensityUtil.dp2px(10));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return super.getTitleWeight(context, index);
            }
        };
    }


    /**
     * 加载栏目数据
     */
    private void loadColumnData() {
        // The dialog is dismissed in both the success and the error callbacks.
        showLoadingDialog();

        ColumnClientData.getInstance().getListWithUserSubscribeAndAreaAddressV3(getContext(),
                this,
                StringUtil.urlEncoder(LocationInfoManager.getInstance().getDistrict(), "utf-8"),
                "",
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(), new MasterCallback<ColumnResponse>() {
                    @Override
                    public void success(ColumnResponse response) {
                        dismissLoadingDialog();
                        ArrayList<ColumnBean> columnList = response.getColumnList();
                        // A null list leaves the cache and the current tabs as they were; an empty
                        // list still replaces the cache and leaves a pager with no tabs.
                        if (columnList != null) {
                            ColumnManager.getInstance().setClientColumnList(columnList);
                            initFragment(columnList);
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        dismissLoadingDialog();

                        // On failure only a toast is shown; existing tabs remain and no retry is
                        // made.
                        ToastUtil.showShort("数据加载失败");
                    }
                });


    }


    /**
     * Copies a column's fields into a new Bundle on each call, so no two pages share an arguments
     * object.
     */
    private Bundle getBundle(ColumnBean data) {
        Bundle bundle = new Bundle();
        bundle.putInt("ClientColumnId", data.getClientColumnId());
        bundle.putString("ClientColumnName", data.getClientColumnName());
        bundle.putInt("PicSliderChannelId", data.getPicSliderChannelId());
        bundle.putInt("LoadDocumentNewsMode", data.getLoadDocumentNewsMode());
        bundle.putInt("DocumentNewsChannelId", data.getDocumentNewsChannelId());
        bundle.putString("DocumentNewsChannelIds", data.getDocumentNewsChannelIds());
        bundle.putInt("CurrentIndex", data.getCurrentIndex());
        bundle.putInt("LoadSiteId", data.getLoadSiteId());
        bundle.putString("web_view_fragment_url", data.getLoadWebUrl());
        bundle.putInt("SiteId", data.getSiteId());
        bundle.putInt("State", data.getState());
        bundle.putInt("FloatSiteAdId", data.getFloatSiteAdId());

        return bundle;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent stringEvent) {
        // Codes 300, 500 and 501 force a fresh server load even when columns are cached, which
        // rebuilds every page and tab.
        if (stringEvent.getEventCode() == 300 || stringEvent.getEventCode() == 500 || stringEvent.getEventCode() == 501) {
            loadColumnData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs whenever the visibility hint changes, whether the fragment is shown or hidden, and
        // each time releases the player registered under news_video_tag.
        VideoViewManager.instance().releaseByTag("news_video_tag", true);

    }
}
