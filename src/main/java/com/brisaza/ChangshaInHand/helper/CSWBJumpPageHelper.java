/*
 * Static entry points that open other screens or hand off to WeChat. Each screen jump packs its
 * arguments into a Bundle under fixed keys, then starts the target activity from the given
 * Context. The shorter jumpToWebView and jumpToNewsDetail overloads delegate to the full ones with
 * false and 0 defaults. Both news-detail variants record a hit through DocumentNewsData before
 * starting the activity. The WeChat methods build a mini-program or payment request and send it
 * through an IWXAPI. jumpToIntelligentSpeech opens the speech screen only after PermissionX
 * reports that all requested permissions are granted.
 */
package com.brisaza.ChangshaInHand.helper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.util.StringUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.manager.AppInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.ImagePreviewActivity;
import com.brisaza.ChangshaInHand.ui.activity.IntelligentSpeech.IntelligentSpeechV2Activity;
import com.brisaza.ChangshaInHand.ui.activity.WebViewActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.LoginActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsDetailActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsDetailActivityV2;
import com.brisaza.ChangshaInHand.ui.activity.newspaper.NewspaperArticleDetailActivity;
import com.brisaza.ChangshaInHand.util.UrlParamsUtil;
import com.permissionx.guolindev.PermissionX;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 跳转页面的帮助类
 */
public class CSWBJumpPageHelper {

    /**
     * 跳转到WebView
     */
    public static void jumpToWebView(Context context, String title, String url, boolean isHideToolBar, int businessType){
        // The target reads these extras by key, so renaming a key here breaks the hand-off unless
        // the receiving activity changes with it.
        Intent intent = new Intent(context,WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("url",url);
        bundle.putBoolean("isHideToolBar",isHideToolBar);
        bundle.putInt("businessType",businessType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到WebView
     */
    public static void jumpToWebView(Context context, String title, String url, boolean isHideToolBar){
        jumpToWebView(context, title, url, isHideToolBar, 0);
    }

    /**
     * 跳转到WebView
     */
    public static void jumpToWebView(Context context, String title, String url){
        // Shows the toolbar (isHideToolBar false) and passes businessType 0, the same default the
        // four-argument overload uses.
        jumpToWebView(context, title, url, false, 0);
    }

    /**
     * 跳转到详情
     */
    public static void jumpToNewsDetail(Context context, int tableId, int languageType){
        // The hit is recorded before startActivity, so callers of this path must not add their
        // own; the marquee helpers rely on that and only record a hit themselves for direct-url
        // items.
        DocumentNewsData.getInstance().addHit(context,tableId);
        Intent intent = new Intent(context, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tableId",tableId);
        bundle.putInt("languageType",languageType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到详情
     */
    public static void jumpToNewsDetail(Context context, int tableId){
        jumpToNewsDetail(context, tableId, 0);
    }

    /**
     * 跳转到新闻详情V2
     */
    public static void jumpToNewsDetailV2(Context context, int tableId, int clientColumnId){
        // Same hit recording as jumpToNewsDetail, but the V2 screen gets clientColumnId instead of
        // languageType.
        DocumentNewsData.getInstance().addHit(context,tableId);
        Intent intent = new Intent(context, NewsDetailActivityV2.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tableId",tableId);
        bundle.putInt("clientColumnId",clientColumnId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到报纸文章详情
     */
    public static void jumpToNewspaperDetail(Context context, int newspaperId){
        Intent intent = new Intent(context, NewspaperArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("newspaper_article_id",newspaperId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到登录
     */
    public static void jumpToLogin(Context context){
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到微信小程序
     */
    public static void jumpWechatXCX(Context context, String urlJson){
        if(!StringUtil.isNull(urlJson)){
            String appId = "";
            String originId = "";
            String xcxPath = "";
            //0-正式，1-开发，2-体验版
            int miniProgramType = 0;
            // Splits at the last '?'. For "p?app_id=a&xcx_path=b", url becomes "p?" and params
            // "app_id=a&xcx_path=b". With no '?', lastIndexOf gives -1, url is empty and the whole
            // string is treated as the query.
            String url = urlJson.substring(0,urlJson.lastIndexOf("?") + 1);
            String params = urlJson.substring(url.length(),urlJson.length());
            HashMap<String, Object> urlMaps = UrlParamsUtil.getUrlParams(params);
            // Only the four keys below are read; any other parameter is ignored, and a key missing
            // from the map leaves its variable at the initial value.
            for (Map.Entry<String, Object> entry : urlMaps.entrySet()) {
                switch (entry.getKey()){
                    case "app_id":
                        appId = (String) entry.getValue();
                        break;
                    case "xcx_path":
                        String rawXCXPath = (String) entry.getValue();
                        // If decoding throws, the exception is swallowed and xcxPath keeps its
                        // initial value; the request is still sent with that unchanged value.
                        try {
                            xcxPath = StringUtil.decodeURIComponent(rawXCXPath);
                        }catch (Exception e){
                        }
                        break;
                    case "original_id":
                        originId = (String) entry.getValue();
                        break;
                    case "miniptogram_type":
                        // A value that is not a decimal integer makes Integer.valueOf throw
                        // NumberFormatException, which is not caught here.
                        miniProgramType = Integer.valueOf((String) entry.getValue());
                        break;
                }
            }
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // WeChat identifies the target mini program by its original id, which
            // WXLaunchMiniProgram.Req takes in userName.
            req.userName = originId;
            req.miniprogramType = miniProgramType;
            req.path = xcxPath;
            api.sendReq(req);
        }
    }

    /**
     * 唤醒微信支付
     */
    public static void awakeWechatPay(Context context, String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign, String wechatPayType){
        // The boolean returned by sendReq is not checked, so this method gives no sign of whether
        // WeChat accepted the request.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        PayReq payReq = new PayReq();
        payReq.appId = appId;
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayId;
        payReq.packageValue = packageValue;
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.sign = sign;
        api.sendReq(payReq);
        // Stored in the AppInfoManager singleton after the request is sent, so the value outlives
        // this call.
        AppInfoManager.getInstance().setWechatPayType(wechatPayType);
    }

    /**
     * 跳转至图片预览界面
     */
    public static void jumpToImagePreView(Context context, ArrayList<String> imgList, int position){
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putStringArrayList("img_list",imgList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转至镰刀妹智能语音
     */
    public static void jumpToIntelligentSpeech(Context context, FragmentActivity activity){
        // activity drives the permission dialogs while context starts the speech screen. The three
        // permissions are requested together, and the explanation dialog is shown before the
        // system prompt.
        PermissionX.init(activity)
                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList, "掌上长沙需要使用您的麦克风，用于镰刀妹智能语音，请授权使用", "同意", "拒绝"))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "应用权限被拒绝,请在系统设置中开启对应权限", "进入设置", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    // The speech screen opens only when every permission is granted; a partial
                    // grant falls through to the toast.
                    if (allGranted) {
                        Intent intent = new Intent(context, IntelligentSpeechV2Activity.class);
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showShort("权限遭到拒绝，无法使用镰刀妹");
                    }
                });
    }

}
