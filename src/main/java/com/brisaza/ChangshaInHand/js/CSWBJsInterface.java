/*
 * Lets web pages call into the app through one entry point, postNotification, which takes an
 * action name and a JSON string. Each action is handled in one of three ways. Simple actions call
 * a page helper directly. Actions the hosting screen must answer are posted as numbered
 * StringEvents on EventBus, with any JS callback id attached. Actions that show dialogs, start the
 * speech screen or begin payment are sent as numbered messages to a handler on the main looper.
 * The private parsers pull fields from the JSON, which looks like
 * {"callbackFunctionId":..,"params":"{..}"}, where the inner params value is itself JSON text.
 */
package com.brisaza.ChangshaInHand.js;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.dataprovide.UserOrderData;
import com.gallevio.sensesupport_android_v2.entity.user.UserWXOrderResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.StringUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.MapHelper;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.IntelligentSpeech.IntelligentSpeechV2Activity;
import com.brisaza.ChangshaInHand.ui.dialog.SelectMapDialogFragment;
import com.brisaza.ChangshaInHand.util.SystemUtil;
import com.permissionx.guolindev.PermissionX;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * app js 桥接类
 */
public class CSWBJsInterface {

    /**
     * Must be a FragmentActivity, because the constructor casts it to one for the handler. Any
     * other Context fails with a ClassCastException.
     */
    private Context context;
    private MainHandler mHandler;

    public CSWBJsInterface(Context context) {
        this.context = context;
        mHandler = new MainHandler((FragmentActivity) context);
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, not the UI thread. Any
     * action here that touches UI or fragments is therefore routed through mHandler. Action names
     * that match no case are ignored.
     */
    @JavascriptInterface
    public void postNotification(String functionName, String params) {
        LogUtil.d("JSBridge : functionName = " + functionName + " ， params = " + params);

        switch (functionName) {
            case "appJsMethodOpenLianDaoMei":
                // Message 0 carries no data; the handler opens the speech screen with the
                // still-live activity.
                mHandler.sendEmptyMessage(0);
                break;
            case "appJsMethodOpenRecordAudio":
                EventBus.getDefault().post(new StringEvent(1100));
                break;
            case "appJsMethodOpenDocumentNewsDetail":
                CSWBJumpPageHelper.jumpToNewsDetail(context, getDocumentNewsId(params));
                break;
            case "appJsMethodGetClientSelectedVoice":
                // The callback id goes along with the event so its subscriber can send the answer
                // back to the page's JS function.
                StringEvent voiceEvent = new StringEvent(504);
                voiceEvent.setStringValue(getCallBackFunctionName(params));
                EventBus.getDefault().post(voiceEvent);
                break;
            case "appJsMethodShowShare":
                EventBus.getDefault().post(new StringEvent(503));
                break;
            case "appJsMethodGetLocation":
                StringEvent locationEvent = new StringEvent(505);
                locationEvent.setStringValue(getCallBackFunctionName(params));
                EventBus.getDefault().post(locationEvent);
                break;
            case "appJsMethodClientOpenInNewWebview":
                CSWBJumpPageHelper.jumpToWebView(context, "", getDataUrl(params));
                break;
            case "appJsMethodOpenLoginPage":
                //打开登录页
                CSWBJumpPageHelper.jumpToLogin(context);
                break;
            case "appJsMethodAwakeWechatPay":
                // The app check runs here, before any message is queued. The raw params string
                // becomes the message object, and the order id is parsed later on the main thread,
                // just before the order request.
                boolean wxAppInstalledAndSupported = SystemUtil.isWxAppInstalledAndSupported(AppMaster.getInstance().getAppContext());
                if(wxAppInstalledAndSupported){
                    //调用微信APP支付接口，获取微信支付统一订单参数
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = params;
                    mHandler.sendMessage(msg);
                }else{
                    ToastUtil.showShort("您的手机没有安装微信，无法使用微信支付功能");
                }
                break;
            case "appJsMethodWebViewCanGoBack":
                StringEvent webViewCanGoBackEvent = new StringEvent(701);
                webViewCanGoBackEvent.setStringValue(getCallBackFunctionName(params));
                EventBus.getDefault().post(webViewCanGoBackEvent);
                break;
            case "appJsMethodClosePage":
                // 带上发出调用的页面，只关闭该页面
                StringEvent closeEvent = new StringEvent(700);
                // The identity hash of this bridge's own context tags the event. A subscriber can
                // compare it with its own identity, so only the page that made the call closes.
                closeEvent.setIntValue(System.identityHashCode(context));
                EventBus.getDefault().post(closeEvent);
                break;
            case "appJsMethodOpenXCX":
                //打开微信小程序
                boolean wxAppInstalledAndSupported2 = SystemUtil.isWxAppInstalledAndSupported(AppMaster.getInstance().getAppContext());
                if(wxAppInstalledAndSupported2){
                    // getDataUrl returns an empty string when data_url is absent or the JSON is
                    // malformed, and that empty string is still passed on.
                    CSWBJumpPageHelper.jumpWechatXCX(context, getDataUrl(params));
                }else{
                    ToastUtil.showShort("您的手机没有安装微信，无法打开微信小程序");
                }
                break;
            case "appJsMethodOpenMap":
                //调用选择地图
                Message msg = new Message();
                msg.what = 1;
                msg.obj = params;
                mHandler.sendMessage(msg);
                break;
        }
    }

    /**
     * 请求权限
     */
    private void requestPermission(FragmentActivity activity) {
        // Asks for the microphone, storage and phone-state permissions, and shows the reason
        // dialog before the system prompt. Only when all three are granted does it start
        // IntelligentSpeechV2Activity from the stored context; if any is denied, a toast appears
        // instead.
        PermissionX.init(activity)
            .permissions(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
            .explainReasonBeforeRequest()
            .onExplainRequestReason((scope, deniedList, beforeRequest) ->
                scope.showRequestReasonDialog(deniedList, "掌上长沙需要使用您的麦克风，用于镰刀妹智能语音，请授权使用", "同意", "拒绝"))
            .onForwardToSettings((scope, deniedList) ->
                scope.showForwardToSettingsDialog(deniedList, "应用权限被拒绝,请在系统设置中开启对应权限", "进入设置", "取消"))
            .request((allGranted, grantedList, deniedList) -> {
                if (allGranted) {
                    context.startActivity(new Intent(context, IntelligentSpeechV2Activity.class));
                } else {
                    ToastUtil.showShort("权限遭到拒绝，无法使用镰刀妹");
                }
            });
    }

    /**
     * 微信支付统一下单接口，创建预支付订单
     *
     * @param user_order_id 会员商城订单ID
     */
    private void createPayConfigForWxAppV3(int user_order_id) {
        // Creates a prepay order on the server for the given order id, signing the request with
        // the stored account and password. The reply is handled on the callback below.
        UserOrderData.getInstance()
            .asyncCreatePayConfigForWxAppV3(context, user_order_id, 16, 2, UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(), "YOUR_WECHAT_APP_ID", new MasterCallback<UserWXOrderResponse>() {
                @Override
                public void success(UserWXOrderResponse bean) {
                    // Payment is launched only when the result code is 1 and the order bean is
                    // present. Its partner id, prepay id, sign type, nonce, timestamp and
                    // signature are passed in the order the helper expects.
                    if(bean.getResultCode() == 1 && bean.getUserWXOrderBean() != null){
                        //调用微信唤起支付
                        CSWBJumpPageHelper.awakeWechatPay(context, "YOUR_WECHAT_APP_ID", bean.getUserWXOrderBean().getPartnerId(), bean.getUserWXOrderBean().getPrepayId(), bean.getUserWXOrderBean().getSignType(), bean.getUserWXOrderBean().getNonceStr(), bean.getUserWXOrderBean().getTimeStamp(), bean.getUserWXOrderBean().getPaySign(), "");
                    }else{
                        ToastUtil.showShort("唤起微信失败!!!");
                    }
                }

                @Override
                public void error(ApiException e) {
                    // Network and API failures show the exception's display message and stop
                    // there.
                    ToastUtil.showShort(e.getDisplayMessage());
                }
            });
    }


    private String getDataUrl(String params) {
        try {
            JSONObject object = new JSONObject(params);
            String paramsStr = object.optString("params");
            if(!TextUtils.isEmpty(paramsStr)){
                JSONObject paramsObj = new JSONObject(paramsStr);
                String dataUrl = paramsObj.optString("data_url");

                if(!StringUtil.isNull(dataUrl)){
                    if(!dataUrl.startsWith("http")){
                        return "https://www.citynews.example" + dataUrl;
                    }else{
                        return dataUrl;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取会员订单ID
     * @param params json数据
     */
    private int getUserOrderId(String params) {

        try {
            JSONObject jsonObject = new JSONObject(params);
            String object = jsonObject.optString("params");
            if(!TextUtils.isEmpty(object)){
                JSONObject object1 = new JSONObject(object);
                // optInt returns 0 when user_order_id is missing or not numeric, so 0 is the
                // fallback for every failure path in this method.
                return object1.optInt("user_order_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 获取文章id
     * @param params json数据
     */
    private int getDocumentNewsId(String params) {

        try {
            JSONObject jsonObject = new JSONObject(params);
            String object = jsonObject.optString("params");
            if(!TextUtils.isEmpty(object)){
                JSONObject object1 = new JSONObject(object);
                // As with the order id, 0 is returned when document_news_id is missing,
                // non-numeric or unparseable. That 0 is still passed to jumpToNewsDetail.
                return object1.optInt("document_news_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 获取callBackFunctionName
     * @param params json数据
     */
    private String getCallBackFunctionName(String params) {

        try {
            JSONObject jsonObject = new JSONObject(params);
            // Unlike the other parsers, this reads a top-level field, not one inside the nested
            // params. A missing key gives "".
            return jsonObject.optString("callbackFunctionId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sent the
     * message. It holds the activity weakly, so a queued message does not keep a closed screen
     * alive.
     */
    private class MainHandler extends Handler {

        private WeakReference<FragmentActivity> weakReference;

        public MainHandler(FragmentActivity activity) {
            super(Looper.getMainLooper());
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the activity has been collected are dropped, because
            // every case needs the live activity or its fragment manager.
            if(weakReference == null || weakReference.get() == null) return;
            switch (msg.what){
                case 0:
                    CSWBJumpPageHelper.jumpToIntelligentSpeech(context, weakReference.get());
                    break;
                case 1:
                    //调用地图
                    if(MapHelper.isInstallAnyOneMap()){
                        SelectMapDialogFragment selectMapDialogFragment = new SelectMapDialogFragment();
                        selectMapDialogFragment.setMapParams((String) msg.obj);
                        selectMapDialogFragment.show(weakReference.get().getSupportFragmentManager(), "select_map");
                    }else {
                        ToastUtil.showShort("您的手机上未安装任何导航软件");
                    }
                    break;
                case 2:
                    //调用微信支付接口，获取微信支付统一订单参数
                    createPayConfigForWxAppV3(getUserOrderId((String) msg.obj));
                    break;
            }
        }
    }
}
