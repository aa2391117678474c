/*
 * Receives callbacks from the WeChat open SDK. onCreate and onNewIntent hand the launching intent
 * to an IWXAPI built for appId, and that API calls back onResp on this handler. A successful
 * response of type 1 is cast to SendAuth.Resp, and its code is posted on the default EventBus as a
 * StringEvent built with 502. Denial and cancel show toasts, and every response ends with
 * finish(), so the activity lasts for one callback.
 */
package com.brisaza.ChangshaInHand.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信授权、小程序回调界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private String appId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appId = "YOUR_WECHAT_APP_ID";
        api = WXAPIFactory.createWXAPI(this, appId, false);
        // api is assigned just above, so handleIntent can route the intent's response to onResp
        // here.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent keeps getIntent() in step with the newest intent when an existing instance is
        // reused rather than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.d("微信回调，操作类型：" + resp.getType() + " Code：" + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (!TextUtils.isEmpty(resp.errStr)) {
                    ToastUtil.showShort(resp.errStr);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Cancel falls back to a fixed message when errStr is empty, while denial shows
                // nothing in that case.
                if (!TextUtils.isEmpty(resp.errStr)) {
                    ToastUtil.showShort(resp.errStr);
                } else {
                    ToastUtil.showShort("用户取消了操作");
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case 1:
                        // The cast assumes a type-1 response is a SendAuth.Resp, and res.code is
                        // the value handed on to subscribers.
                        SendAuth.Resp res = (SendAuth.Resp) resp;
                        StringEvent event = new StringEvent(502);
                        event.setStringValue(res.code);
                        EventBus.getDefault().post(event);
                        break;
                    case 19:
                        String mm = ((WXLaunchMiniProgram.Resp) resp).extMsg;
                        break;
                }
                break;
            default:
                break;
        }
        // This sits after the switch, so every errCode, including those that reach default, closes
        // the activity.
        finish();
    }
}
