/*
 * Hosts the main screen: a ViewPager of five fragments with a TabLayout, built only once the seven
 * shared typefaces are cached in FontManager. onCreate registers for EventBus StringEvents,
 * removes the android_id_cache_name preference, uploads the ids stored under news_agree_count,
 * starts the update check and opens an ad page named in the launch extras. onNewIntent and
 * onResume then route incoming intents: a newspaper order action switches tabs and reposts an
 * event, and a push payload in the extras opens a news, web or newspaper page once. Event codes
 * received on the main thread unbind the update service, return to the first tab, relaunch the
 * splash screen or start a one-shot location fix.
 */
package com.brisaza.ChangshaInHand.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.dataprovide.UserAgreeData;
import com.gallevio.sensesupport_android_v2.entity.user_agree.UserAgreeResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.MainFragmentPagerAdapter;
import com.brisaza.ChangshaInHand.constant.WebViewConstant;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.AppInfoManager;
import com.brisaza.ChangshaInHand.manager.AppUpdateManage;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.manager.LocationInfoManager;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.fragment.main.AreaFragment;
import com.brisaza.ChangshaInHand.ui.fragment.main.ChiliVideoFragment;
import com.brisaza.ChangshaInHand.ui.fragment.main.NewsFragment;
import com.brisaza.ChangshaInHand.ui.fragment.main.NewspaperFragment;
import com.brisaza.ChangshaInHand.ui.fragment.main.ServiceFragment;
import com.brisaza.ChangshaInHand.util.StatusBarUtil;
import com.brisaza.ChangshaInHand.util.StringUtils;
import com.brisaza.ChangshaInHand.util.SystemUtil;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 主界面，底部Tab切换各模块
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab对应的标题和图标
     */
    private ArrayList<Integer> tabIcons;
    private ArrayList<String> tabTitles;
    /**
     * tabIcons, tabTitles and fragmentList are filled together by initData and read by index, so
     * entry i of each describes tab i; all three stay null until initData runs, which can be after
     * onCreate returns when the fonts load in the background.
     */
    private ArrayList<Fragment> fragmentList;

    /**
     * Created in onCreate by applicationUpdate; its service is unbound both on event 600 and in
     * onDestroy.
     */
    private AppUpdateManage appUpdateManage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册EventBus
        EventBus.getDefault().register(this);

        //状态栏配置
        StatusBarUtil.setStatusBar(this, false, false);
        StatusBarUtil.setStatusTextColor(true, this);

        //清除android_id缓存
        SPUtil.remove("android_id_cache_name");

        //初始化字体文件
        initFonts();

        //上传旧版本本地缓存的news_agree_count记录
        compatibilityOldUserAgree();

        //应用更新
        applicationUpdate();

        //是否需要展示广告
        isNeedShowAd();

    }

    /**
     * Uploads each article id left in the news_agree_count preference, stored as a comma-separated
     * string: "12,34" gives userAgree(12) then userAgree(34); an empty or absent value sends
     * nothing.
     */
    private void compatibilityOldUserAgree(){
        String count = (String)SPUtil.get("news_agree_count", "");
        if (!TextUtils.isEmpty(count)){
            String[] countArr = count.split(",");
            for (int i = 0; i < countArr.length; i++) {
                int item = Integer.parseInt(countArr[i]);
                userAgree(item);
            }
        }
    }

    private void userAgree(int articleId){
        UserAgreeData.getInstance().create(this, 1, articleId,
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(),
                new MasterCallback<UserAgreeResponse>() {
                    @Override
                    public void success(UserAgreeResponse response) {
                        // Any single success removes the whole record, whatever the other requests
                        // return, and the emptiness check lets later successes skip the removal;
                        // if none succeeds the key stays and is uploaded again on the next
                        // onCreate.
                        if (!TextUtils.isEmpty((String)SPUtil.get("news_agree_count", ""))){
                            SPUtil.remove("news_agree_count");
                        }
                    }

                    @Override
                    public void error(ApiException e) {

                    }
                });
    }

    /**
     * 是否需要显示广告
     */
    private void isNeedShowAd(){

        Bundle bundle = this.getIntent().getExtras();

        if (bundle != null){
            String siteAdTitle = bundle.getString("siteAdTitle");
            // getInt returns 0 when siteAdContentId is absent, and the > 0 check treats that as no
            // ad.
            int siteAdContentId = bundle.getInt("siteAdContentId");
            if (siteAdContentId > 0){

                StringBuilder jumpUrl = new StringBuilder();
                // The site id from AppMaster and the ad content id become query parameters, and
                // the page opens under the title from the extras, which may be null.
                jumpUrl.append("https://android.newsapp.example/default.php?mod=site_ad_content&a=click_and_go_url&site_id=")
                        .append(AppMaster.getInstance().getSiteId())
                        .append("&site_ad_content_id=")
                        .append(siteAdContentId);
                CSWBJumpPageHelper.jumpToWebView(this, siteAdTitle, jumpUrl.toString());
            }
        }
    }

    /**
     * 字体文件初始化
     */
    private void initFonts() {
        // When all seven typefaces are already cached the tabs are built at once on this thread;
        // if any one is null, all seven are reloaded from assets.
        if (FontManager.getInstance().getTypefaceBold() != null
                && FontManager.getInstance().getTypefaceMedium() != null
                && FontManager.getInstance().getTypefaceRegular() != null
                && FontManager.getInstance().getTypefaceHeavy() != null
                && FontManager.getInstance().getTypefaceSemiBold() != null
                && FontManager.getInstance().getTimesNewRoman() != null
                && FontManager.getInstance().getTimesNewRomanBold() != null){
            initData();
            initView();
            return;
        }

        // Asset loading runs on an io thread; the single onNext is observed on the main thread,
        // where views may be touched, and only then are the tabs built.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {

            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/SourceHanSerifCN-Bold.otf");
            FontManager.getInstance().setTypefaceBold(typeface);

            typeface = Typeface.createFromAsset(getAssets(), "fonts/SourceHanSerifCN-Heavy.otf");
            FontManager.getInstance().setTypefaceHeavy(typeface);

            typeface = Typeface.createFromAsset(getAssets(), "fonts/SourceHanSerifCN-Medium.otf");
            FontManager.getInstance().setTypefaceMedium(typeface);

            typeface = Typeface.createFromAsset(getAssets(), "fonts/SourceHanSerifCN-Regular.otf");
            FontManager.getInstance().setTypefaceRegular(typeface);

            typeface = Typeface.createFromAsset(getAssets(), "fonts/SourceHanSerifCN-SemiBold.otf");
            FontManager.getInstance().setTypefaceSemiBold(typeface);

            Typeface timesNewRoman = Typeface.createFromAsset(getAssets(), "fonts/TimesNewRoman.ttf");
            FontManager.getInstance().setTimesNewRoman(timesNewRoman);

            Typeface timesNewRomanBold = Typeface.createFromAsset(getAssets(), "fonts/TimesNewRoman-Bold.ttf");
            FontManager.getInstance().setTimesNewRomanBold(timesNewRomanBold);

            // The emitter sends one value and no onComplete; that value is what triggers the UI
            // setup.
            emitter.onNext(0);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // initData must run before initView, which reads the three lists it fills.
                        initData();
                        initView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure while loading any typeface only logs its message; onNext is
                        // then not delivered, so the tabs are not built.
                        LogUtil.d(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initData() {
        tabIcons = new ArrayList<>();
        // Skin type 2 selects the _gray drawable set and any other value the default icons; both
        // sets keep the order of the titles and fragments below.
        if (AppInfoManager.getInstance().getAppSkinType() == 2){
            tabIcons.add(R.drawable.select_main_bottom_tab_news_gray);
            tabIcons.add(R.drawable.select_main_bottom_tab_video_gray);
            tabIcons.add(R.drawable.select_main_bottom_tab_newspaper_gray);
            tabIcons.add(R.drawable.select_main_bottom_tab_area_gray);
            tabIcons.add(R.drawable.select_main_bottom_tab_service_gray);
        }else{
            tabIcons.add(R.drawable.select_main_bottom_tab_news);
            tabIcons.add(R.drawable.select_main_bottom_tab_video);
            tabIcons.add(R.drawable.select_main_bottom_tab_newspaper);
            tabIcons.add(R.drawable.select_main_bottom_tab_area);
            tabIcons.add(R.drawable.select_main_bottom_tab_service);
        }

        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.news));
        tabTitles.add(getString(R.string.video));
        tabTitles.add(getString(R.string.newspaper));
        tabTitles.add(getString(R.string.area));
        tabTitles.add(getString(R.string.bbt));

        // This order fixes the positions used elsewhere: index 0 is the page event 800 returns to,
        // and index 2 is the page onNewIntent selects and whose tab has the special touch handling
        // in initView.
        fragmentList = new ArrayList<>();
        fragmentList.add(new NewsFragment());
        fragmentList.add(new ChiliVideoFragment());
        fragmentList.add(new NewspaperFragment());
        fragmentList.add(new AreaFragment());
        fragmentList.add(new ServiceFragment());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // A push payload in the new intent is opened by onResume, which reads getIntent().
        // Only the newspaper order action is handled here. It switches to the newspaper tab and
        // forwards the page id, publish date and buy year as StringEvent 1001.
        if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("newspaper_order_list_action")) {
            // Selecting page 2 in code gets past the touch listener in initView, which consumes
            // taps on that tab.
            viewPager.setCurrentItem(2);

            int pageId = 0;
            String publishDate = "";
            String buyYear = "";
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // With a bundle, missing keys fall back to getInt's 0 and getString's null, so the
                // map can carry null strings; without a bundle the empty-string defaults above are
                // sent.
                pageId = bundle.getInt("newspaper_page_id");
                publishDate = bundle.getString("newspaper_publish_date");
                buyYear = bundle.getString("newspaper_buy_year");
            }

            StringEvent stringEvent = new StringEvent(1001);
            HashMap<String, Object> map = new HashMap<>();
            map.put("newspaper_page_id", pageId);
            map.put("newspaper_publish_date", publishDate);
            map.put("newspaper_buy_year", buyYear);
            stringEvent.setParams(map);

            EventBus.getDefault().post(stringEvent);
        }
    }

    private void initView() {

        // A limit equal to the tab count (five) keeps every fragment alive while swiping instead
        // of destroying distant pages.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        viewPager.setAdapter(new MainFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, fragmentList));
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // On each selection every other fragment gets setUserVisibleHint(false); the
                // selected one is not set to true here.
                for (int i = 0; i < fragmentList.size(); i++) {
                    if (i != position) {
                        Fragment fragment = fragmentList.get(i);
                        fragment.setUserVisibleHint(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // setupWithViewPager rebuilds the tabs from the adapter's pages and titles, so the custom
        // views below must be set after this call or they would be replaced.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // range(0, 5) emits positions 0 to 4 synchronously on this thread, so each tab has its
        // icon-and-title view before initView returns.
        Observable.range(0, fragmentList.size())
                .forEach(position -> {
                    if (tabLayout.getTabAt(position) != null) {
                        TabLayout.Tab tab = tabLayout.getTabAt(position);
                        tab.setCustomView(createTabItemView(position));
                    }
                });

        TabLayout.Tab tab = tabLayout.getTabAt(2);
        if (tab != null) {
            // Returning true consumes every touch on the newspaper tab, so tapping it never
            // selects page 2; each ACTION_UP instead opens the newspaper web page and the current
            // tab stays as it was.
            tab.view.setOnTouchListener((view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    String jumpUrl = "https://www.newsapp.example/default.php?mod=newspaper&a=gen_one_v3&channel_id=15";
                    CSWBJumpPageHelper.jumpToWebView(getContext(), "", jumpUrl, false, WebViewConstant.BUSINESS_TYPE_NEWSPAPER);
                }
                return true;
            });
        }

    }

    private View createTabItemView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_sliding_tab, null);

        // Position 0 gets left padding and the last position right padding; setPadding replaces
        // all four sides, so these two tabs get 0 on their other sides, while middle tabs keep the
        // inflated layout's padding.
        if (position == 0) {
            view.setPadding((int) getResources().getDimension(R.dimen.main_pager_normal_padding), 0, 0, 0);
        }
        if (position == tabTitles.size() - 1) {
            view.setPadding(0, 0, (int) getResources().getDimension(R.dimen.main_pager_normal_padding), 0);
        }

        ImageView imgIcon = view.findViewById(R.id.item_sliding_tab_img);
        TextView tvTitle = view.findViewById(R.id.item_sliding_tab_txt);

        tvTitle.setText(tabTitles.get(position));
        // A color state list lets the title color change with the tab's state without further code
        // here.
        tvTitle.setTextColor(ContextCompat.getColorStateList(getContext(), R.drawable.selector_main_tabs_text_color));
        imgIcon.setImageResource(tabIcons.get(position));

        return view;
    }

    /**
     * 判断是否可以申请获取存储卡读写权限
     */
    private boolean canApplyPermission4WES() {
        // 判断是否已经拒绝，如果已经拒绝则进行时间判断

        String permission_refused = (String) SPUtil.get("permission_write_external_storage_refused", "0");
        // The default "0" means no refusal is stored and allows the request at once; "1" is
        // written when a request is denied.
        if (permission_refused.equals("0")) {
            return true;
        }

        long refused_time = (Long) SPUtil.get("permission_write_external_storage_refused_time", (long) 0);
        // 48 * 60 * 60 * 1000 = 172,800,000 ms, which fits in an int. Refused at time T, a new
        // request is allowed only after T + 48 h; at T + 47 h this returns false.
        if ((System.currentTimeMillis() - refused_time) > 48 * 60 * 60 * 1000) {
            return true;
        }

        return false;
    }

    /**
     * 应用更新
     */
    private void applicationUpdate() {
        // The lambda passed to AppUpdateManage asks for storage permission and starts the APK
        // download only once it is granted.
        appUpdateManage = new AppUpdateManage(getContext(), false, () -> {

            if (canApplyPermission4WES()) {
                // explainReasonBeforeRequest shows the reason dialog before the system prompt;
                // onForwardToSettings covers permissions the system will no longer prompt for by
                // offering a jump to settings.
                PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                            ExplainScope explainScope = (ExplainScope) scope;
                            explainScope.showRequestReasonDialog(deniedList,
                                    "掌上长沙需要访问您的存储卡用于应用更新，拒绝授予应用权限会导致功能无法使用",
                                    "同意",
                                    "拒绝");
                        })
                        .onForwardToSettings((scope, deniedList) -> {
                            ForwardScope forwardScope = (ForwardScope) scope;
                            forwardScope.showForwardToSettingsDialog(deniedList,
                                    "应用权限被拒绝,请在系统设置中开启对应权限",
                                    "进入设置",
                                    "取消");
                        })
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                appUpdateManage.startDownloadApk();
                            } else {
                                // A denial records the refusal and its time, which blocks new
                                // requests for 48 hours through canApplyPermission4WES.
                                SPUtil.put("permission_write_external_storage_refused", "1");
                                SPUtil.put("permission_write_external_storage_refused_time", System.currentTimeMillis());
                            }
                        });
            } else {
                // Inside the 48-hour window no prompt is shown; only a toast appears and no
                // download starts.
                ToastUtil.showShort("应用权限被拒绝,请在系统设置中开启对应权限");
            }
        });

        appUpdateManage.checkAndUpdate();

        appUpdateManage.checkNeedClearCache();
    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread, so the pager can be changed
     * directly; codes other than the four below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent stringEvent) {
        int code = stringEvent.getEventCode();
        if (code == 600) {
            //解绑更新服务
            appUpdateManage.unBindService();
        } else if (code == 800) {
            viewPager.setCurrentItem(0);
        } else if (code == 901) {
            launchActivity(SplashActivity.class);
        } else if (code == 902) {
            initAMapLocationClient();
        }
    }

    @Override
    public void onBackPressed() {
        // With nonRoot false the task moves to the background only when this activity is the task
        // root; the activity is not finished, so it keeps its state.
        moveTaskToBack(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getToolBarTitle() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus unregistration pairs with the register call in onCreate.
        appUpdateManage.unBindService();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化高德地图
     */
    private void initAMapLocationClient() {
        try {
            // Location is requested only when a provider is enabled, otherwise nothing happens;
            // the try block also covers the client constructor, and any exception is only printed.
            if (SystemUtil.isLocationProviderEnabled()){
                //隐私合规设置
                AMapLocationClient.updatePrivacyShow(this, true, true);
                // The privacy flags are set before the client is constructed.
                AMapLocationClient.updatePrivacyAgree(this, true);

                //初始化AMapLocationClient，并绑定监听
                AMapLocationClient amapLocationClient = new AMapLocationClient(getApplicationContext());
                //设置定位监听
                amapLocationClient.setLocationListener(amapLocation -> {
                    //定位成功回调信息，设置相关消息
                    LogUtil.d("高德地图 error code : " + amapLocation.getErrorCode());
                    // Error code 0 marks success; only then are district, longitude and latitude
                    // stored in LocationInfoManager.
                    if (amapLocation.getErrorCode() == 0) {
                        String district = amapLocation.getDistrict();//获取县
                        LocationInfoManager.getInstance().setDistrict(district);
                        //经纬度
                        double longitude = amapLocation.getLongitude();
                        LocationInfoManager.getInstance().setLongitude(longitude);
                        double latitude = amapLocation.getLatitude();
                        LocationInfoManager.getInstance().setLatitude(latitude);
                    }
                    // Whatever the result, the client is stopped and destroyed after its first
                    // callback, matching the single-shot option below.
                    amapLocationClient.stopLocation();
                    amapLocationClient.onDestroy();
                });
                //初始化定位参数
                AMapLocationClientOption amapLocationOption = new AMapLocationClientOption();

                //高精度定位模式
                amapLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //只定位一次
                amapLocationOption.setOnceLocation(true);
                // Address lookup must be on for getDistrict to carry a value in the callback.
                amapLocationOption.setNeedAddress(true);
                //给定位客户端对象设置定位参数
                amapLocationClient.setLocationOption(amapLocationOption);
                //启动定位
                amapLocationClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //1.获取Intent
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        JSONObject jsonObject = null;
        if (bundle != null) {
            try {
                // The push payload is a JSON string in the extras; if it is missing or not valid
                // JSON the exception is printed and jsonObject stays null, so nothing opens.
                jsonObject = new JSONObject(bundle.getString("AlibabaPushData"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //2.获取跳转信息
        if (jsonObject != null) {
            // Each field is read in its own try so a missing or mistyped field keeps its default,
            // 0 or an empty string, without losing the others.
            int tableType = 0;
            try {
                tableType = jsonObject.getInt("table_type");
            } catch (Exception e) {

            }
            int tableId = 0;
            try {
                tableId = jsonObject.getInt("table_id");
            } catch (Exception e) {

            }
            String webUrl = "";
            try {
                webUrl = jsonObject.getString("web_url");
            } catch (Exception e) {

            }
            String title = "";
            try {
                title = jsonObject.getString("title");
            } catch (Exception e) {

            }
            // Type 1 opens news detail by tableId, type 2 opens web_url only when
            // StringUtils.isNull rejects it as empty, and type 15 opens newspaper detail; any
            // other type, including the default 0, opens nothing. Example:
            // {"table_type":15,"table_id":7} opens newspaper 7.
            if (tableType == 1) {
                CSWBJumpPageHelper.jumpToNewsDetail(this, tableId);
            } else if (tableType == 2) {
                if (!StringUtils.isNull(webUrl)) {
                    CSWBJumpPageHelper.jumpToWebView(this, title, webUrl);
                }
            } else if (tableType == 15) {
                CSWBJumpPageHelper.jumpToNewspaperDetail(this, tableId);
            }
            // Removing the extra stops the same payload from opening again on the next onResume,
            // which runs each time the activity returns to the foreground.
            getIntent().removeExtra("AlibabaPushData");
        }
    }
}
