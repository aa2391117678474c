/*
 * Runs the splash screen: on first use it shows a privacy-consent dialog, and once consent is
 * stored it plays a 2-second fade-in while data loads in the background. During the fade it starts
 * the app-update check and third-party SDK setup (only when MainActivity is not already running),
 * and preloads either boot or roll advertisements. When the fade ends it either asks for location
 * permission and looks up the district through AMap, or skips that when a refusal was stored
 * earlier. Every path that reaches jumpToNextPage preloads columns for the city and opens a
 * boot-ad, roll-ad or main screen, then finishes this activity. The isBoot field links
 * preloadAdvertisement to jumpToNextPage, so routing follows the ad list that was requested.
 */
package com.brisaza.ChangshaInHand.ui.activity;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.gallevio.sensesupport_android_v2.dataprovide.AdvertisementData;
import com.gallevio.sensesupport_android_v2.dataprovide.AppData;
import com.gallevio.sensesupport_android_v2.dataprovide.ColumnClientData;
import com.gallevio.sensesupport_android_v2.dataprovide.SiteAdShowLogData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnResponse;
import com.gallevio.sensesupport_android_v2.entity.site_ad.AdvertisementResponse;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.gallevio.sensesupport_android_v2.entity.update.AppUpdateResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.gallevio.sensesupport_android_v2.util.StringUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.ThirdPartHelper;
import com.brisaza.ChangshaInHand.manager.AdvertisementManager;
import com.brisaza.ChangshaInHand.manager.AppInfoManager;
import com.brisaza.ChangshaInHand.manager.ColumnManager;
import com.brisaza.ChangshaInHand.manager.LocationInfoManager;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.advertisement.BootAdvertisementActivity;
import com.brisaza.ChangshaInHand.ui.activity.advertisement.RollAdvertisementActivity;
import com.brisaza.ChangshaInHand.ui.widget.CommonDialog;
import com.brisaza.ChangshaInHand.util.SystemUtil;
import com.mob.MobSDK;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;

/**
 * APP欢迎页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Logo image that the fade-in animation runs on, bound from the layout through ButterKnife.
     */
    @BindView(R.id.iv_welcome)
    ImageView mImgWelcome;
    /**
     * Copy of the stored "boot_advertisement" flag, taken in preloadAdvertisement. 0 means no
     * boot-ad fetch has succeeded yet; jumpToNextPage reads it to pick the ad screen. It stays 0
     * until the animation starts.
     */
    private int isBoot;

    @Override
    protected int getLayoutId() {
        return R.layout.welcome_activity;
    }

    @Override
    protected String getToolBarTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The stored value defaults to 0 and is set to 1 only after the user ticks the checkbox
        // and accepts, so the consent dialog appears on every launch until then.
        int dialog = (int) SPUtil.get("privacy_dialog",0);
        if(dialog==1){
            executeLaunchAnim();
        }else{
            showPrivacyDialog();
        }

    }

    private void executeLaunchAnim(){
        // Fades from 30% to full opacity over 2000 ms; the listener below carries the rest of the
        // startup flow.
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        aa.setDuration(2000);
        mImgWelcome.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // When MainActivity is already running, the splash was opened over a live app, so
                // SDK setup and the update check are skipped; ads are preloaded in both cases.
                if(!SystemUtil.isActivityRunning(getContext(), MainActivity.class)){
                    ThirdPartHelper.asyncInitThirdPartSDK();
                    preloadAppInfo();
                }
                preloadAdvertisement();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A denied request stores the string "1", so later launches skip the permission
                // prompt and location lookup and continue with an empty city.
                String refusedLocationPermission = (String) SPUtil.get("permission_location_refused","0");
                if(refusedLocationPermission.equals("1")){
                    jumpToNextPage("");
                }else{
                    requestPermission();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Stores the update response in AppInfoManager only when its result code is 1; errors are
     * ignored, so the manager keeps whatever it already held.
     */
    private void preloadAppInfo(){
        AppData.getInstance().getAppUpdateInfo(this, new MasterCallback<AppUpdateResponse>() {
            @Override
            public void success(AppUpdateResponse appUpdateResponse) {
                if(appUpdateResponse.getResultCode()==1){
                    AppInfoManager.getInstance().setResponse(appUpdateResponse);
                }
            }

            @Override
            public void error(ApiException e) {

            }
        });
    }

    //预加载启动页广告
    private void preloadAdvertisement(){
        // The flag becomes 1 after the first successful boot-ad fetch: the first launch requests
        // boot ads, later launches request roll ads.
        isBoot = (int)SPUtil.get("boot_advertisement",0);
        if(isBoot==0){
            //请求开机页
            loadBootAdData();
        }else{
            //开机页已加载完毕，请求滚动广告
            loadRollAdData();
        }
    }

    //预加载本地栏目数据
    private void loadColumnData(String userCity){
        //本地栏目
        ColumnClientData.getInstance().getListWithUserSubscribeAndAreaAddressV3(this, this,
                StringUtil.urlEncoder(userCity,"utf-8"),"", UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(), new MasterCallback<ColumnResponse>() {

            @Override
            public void success(ColumnResponse columnResponse) {
                ColumnManager.getInstance().setClientColumnList(columnResponse.getColumnList());
            }

            @Override
            public void error(ApiException e) {

            }
        });
    }

    /**
     * 预加载开机页
     */
    private void loadBootAdData(){
        AdvertisementData.getInstance().getBootAdData(this, new MasterCallback<AdvertisementResponse>() {
            @Override
            public void success(AdvertisementResponse response) {
                // Set on any successful response, even one with an empty list, so boot ads are
                // requested only until one request succeeds.
                SPUtil.put("boot_advertisement",1);
                AdvertisementManager.getInstance().setBootList(response.getAdList());

            }

            @Override
            public void error(ApiException e) {

            }
        });
    }

    /**
     * 预加载滚动广告
     */
    private void loadRollAdData(){
        // The same type id 374 is passed to the show-log calls below, so both must change
        // together.
        AdvertisementData.getInstance().getRollAdData(this, 374, new MasterCallback<AdvertisementResponse>() {
            @Override
            public void success(AdvertisementResponse response) {
                AdvertisementManager.getInstance().setRollList(response.getAdList());
                // Logs one showing per roll ad, with showTime 100 and showType 0; for example, 3
                // ads produce 3 createSiteAdShowLog calls. The loop bound comes from the manager's
                // list, and each item is read from the response list.
                if(AdvertisementManager.getInstance().getRollList()!=null && AdvertisementManager.getInstance().getRollList().size()>0){
                    for (int i=0;i<AdvertisementManager.getInstance().getRollList().size();i++){
                        createSiteAdShowLog(374,response.getAdList().get(i).getSiteAdContentId(),100,0);
                    }
                }
            }

            @Override
            public void error(ApiException e) {

            }
        });
    }

    /**
     * 创建广告浏览记录
     * @param siteAdTypeId
     * @param siteAdContentId
     * @param showTime
     * @param showType
     */
    private void createSiteAdShowLog(int siteAdTypeId, int siteAdContentId, int showTime, int showType){
        // Fire-and-forget: both callbacks are empty, so a failed log is neither retried nor
        // reported.
        SiteAdShowLogData.getInstance().createSiteAdShowLog(this, siteAdTypeId, siteAdContentId, showTime, showType,
                new MasterCallback<CodeResponse>() {
                    @Override
                    public void success(CodeResponse codeResponse) {
                    }

                    @Override
                    public void error(ApiException e) {

                    }
                });
    }

    private void requestPermission(){
        // PermissionX shows a reason dialog before asking and a settings dialog for permanent
        // denials. allGranted is true only when both coarse and fine location are granted;
        // otherwise the refusal is stored and startup continues without a city.
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList, beforeRequest) ->
                        scope.showRequestReasonDialog(deniedList, "掌上长沙需要在APP运行时使用定位功推用于荐您周边的新闻，请授权使用", "同意", "拒绝")
                )
                .onForwardToSettings((scope, deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList, "应用权限被拒绝,请在系统设置中开启对应权限", "进入设置", "取消")
                )
                .request((allGranted, grantedList, deniedList) -> {
                    if(allGranted){
                        initAMapLocationClient();
                    }else{
                        SPUtil.put("permission_location_refused","1");
                        jumpToNextPage("");
                    }
                });
    }

    /**
     * Location is attempted only when a location provider is enabled; otherwise startup continues
     * at once with an empty city.
     */
    private void initAMapLocationClient(){
        try {

            if(SystemUtil.isLocationProviderEnabled()){//GPS 是否打开
                // The AMap SDK expects these privacy-consent calls before a client is constructed.
                AMapLocationClient.updatePrivacyShow(this,true,true);
                AMapLocationClient.updatePrivacyAgree(this,true);
                AMapLocationClient mLocationClient = new AMapLocationClient(this);
                // Runs on both success and error: the client is stopped and destroyed, and
                // navigation happens with whatever city was found. With single-shot mode set
                // below, one callback is expected.
                mLocationClient.setLocationListener(aMapLocation -> {
                    LogUtil.d( "高德地图 error code : " + aMapLocation.getErrorCode());
                    String userCity ="";
                    // District and coordinates are stored only on LOCATION_SUCCESS; any error code
                    // leaves userCity empty.
                    if(aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        userCity = aMapLocation.getDistrict();
                        LocationInfoManager.getInstance().setDistrict(userCity);

                        double lng = aMapLocation.getLongitude();
                        LogUtil.d("经度: "+ lng);
                        LocationInfoManager.getInstance().setLongitude(lng);

                        double lat = aMapLocation.getLatitude();
                        LogUtil.d( "纬度: " + lat );
                        LocationInfoManager.getInstance().setLatitude(lat);
                    }
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                    jumpToNextPage(userCity);
                });
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mLocationOption.setOnceLocation(true);// 设置单次定位
                // Address data is needed here because getDistrict supplies the city used for
                // column loading.
                mLocationOption.setNeedAddress(true);// 设置返回地址信息
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.startLocation();
            }else{
                jumpToNextPage("");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns {latitude, longitude}. The array stays {0, 0} when there is no fix or either
     * coordinate is not positive: latitude 28.2 with longitude 112.9 is kept, but longitude -74
     * gives {0, 0}.
     */
    private double[] initLocationListener() {
        double[] locationArray= new double[2];
        Location bestLocation = getLastKnownLocation();
        if(bestLocation!=null){
            // 获取纬度
            double latitude = bestLocation.getLatitude();
            // 获取经度
            double longitude = bestLocation.getLongitude();
            if(latitude>0 && longitude>0){
                locationArray[0] = latitude;
                locationArray[1] = longitude;
            }
        }
        return locationArray;
    }

    /**
     * Checks the last known fix of every provider and keeps the one with the smallest accuracy
     * value, meaning the smallest error radius. For example, gps at 5 m beats network at 30 m.
     * Returns null when no provider has a fix.
     */
    private Location getLastKnownLocation() {
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location bestLocation = null;
        if(mLocationManager!=null){
            List<String> providers = mLocationManager.getAllProviders();
            for (String provider : providers) {
                Location l = mLocationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                if (bestLocation != null) {
                    float accuracy = l.getAccuracy();
                    float bestLocationAccuracy = bestLocation.getAccuracy();
                    if (accuracy < bestLocationAccuracy) {
                        bestLocation = l;
                    }
                } else {
                    bestLocation = l;
                }
            }
        }
        return bestLocation;
    }

    /**
     * Reached from a denied permission, a stored refusal, a disabled provider or the location
     * callback. Columns load for the given city, then isBoot picks which preloaded ad list to
     * check. The lists are read as they stand at this moment, filled by the asynchronous preload.
     */
    public void jumpToNextPage(String userCity){
        loadColumnData(userCity);
        if(isBoot==0){
            ArrayList<SiteAdContentBean> bootList = AdvertisementManager.getInstance().getBootList();
            if(bootList!=null && bootList.size()>0){
                launchActivity(BootAdvertisementActivity.class);
            }else{
                // MainActivity is started only when it isn't already running; otherwise finishing
                // the splash returns to the existing instance.
                if(!SystemUtil.isActivityRunning(this, MainActivity.class)){
                    launchActivity(MainActivity.class);
                }
            }
        }else{
            ArrayList<SiteAdContentBean> rollList = AdvertisementManager.getInstance().getRollList();
            if(rollList!=null && rollList.size()>0){
                launchActivity(RollAdvertisementActivity.class);
            }else{
                if(!SystemUtil.isActivityRunning(this, MainActivity.class)){
                    launchActivity(MainActivity.class);
                }
            }
        }
        // Always finishes, so the splash never stays in the back stack, whichever screen was
        // opened.
        finish();
    }

    /**
     * The consent dialog's message is HTML with links to the policy pages. Accepting requires the
     * checkbox; declining never stores the flag or starts the animation, so startup cannot go past
     * the splash.
     */
    private void showPrivacyDialog(){
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("1.在您使用第三方服务或产品时，我们会向您询问是否同意授权第三方获取相应的个人信息，包括但不限于用户名、姓名、手机号码、实名状态，您可根据自己的意愿选择使用或拒绝授权。您可通过" +
                "<a href=\"https://www.news-portal.example/h/8/46.html\">个人信息收集与使用清单</a> "+
                "查看收集和使用您个人信息的情况。" +
                "<br>2.与第三方共享的个人信息:我们需要向我们的关联公司、供应商、合作伙伴及其他第三方以共享或委托处理的方式提供您的部分个人信息。我们会采取必要的技术和管理措施保护您的个人信息安全。" +
                "您可通过" +
                "<a href=\"https://www.news-portal.example/h/8/47.html\">个人信息第三方共享清单</a> "+
                "查看第三方SDK收集和使用您个人信息的情况。" +
                "<br>3.请你务必审慎阅读、充分理解\"服务协议\"和\"隐私协议\"各条款、包括不限于：为了向你提供及内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在\"设置\"中查看、变更、删除个人信息并管理你的授权。" +
                "你可以阅读" +
                "<a href=\"https://www.news-portal.example/h/8/28.html\">服务协议</a> "+
                "和"+
                "<a href=\"https://www.news-portal.example/h/8/27.html\">隐私政策</a> "+
                "了解详细信息。")
                .setTitle("服务协议和隐私政策")
                .setPositive("同意并继续")
                .setNegtive("拒绝")
                .setSingle(false)
                .setCheckBox(true)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        if(dialog.checkBox.isChecked()){
                            // Stored first, so later launches go straight to the animation.
                            SPUtil.put("privacy_dialog",1);
                            // Consent is reported to MobSDK before executeLaunchAnim can start the
                            // third-party SDK setup.
                            MobSDK.submitPolicyGrantResult(true,null);
                            dialog.dismiss();
                            executeLaunchAnim();
                        }else{
                            ToastUtil.showShort("请阅读并勾选《用户隐私政策》,再确认！");
                        }

                    }

                    @Override
                    public void onNegativeClick() { //拒绝后弹出提示
                        // A single-button notice; its button only closes the notice itself.
                        CommonDialog commonDialog = new CommonDialog(SplashActivity.this);
                        commonDialog.setMessage("我们将尽力保护您的个人信息及合法权益！" +
                                "<br/>请认真阅读《用户协议》及《隐私政策》，您同意并接受全部条款后方可开始使用掌上长沙APP。")
                                .setTitle("温馨提示")
                                .setSingle(true)
                                .setCheckBox(false)
                                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        commonDialog.dismiss();
                                    }

                                    @Override
                                    public void onNegativeClick() {

                                    }
                                }).show();
                    }
                }).show();
    }
}
