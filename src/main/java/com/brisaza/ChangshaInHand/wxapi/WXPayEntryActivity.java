/*
 * Short-lived activity that the WeChat SDK hands results to. onCreate and onNewIntent both pass
 * the incoming intent to the SDK, which calls back onResp. A payment response becomes a
 * StringEvent posted on the default EventBus, and the activity then closes itself.
 */
package com.brisaza.ChangshaInHand.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.brisaza.ChangshaInHand.constant.AppConstant;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.manager.AppInfoManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调界面：把支付结果以事件1000发出，stringValue 为发起支付时记录的支付类型，
 * intValue 为1表示支付成功，否则为微信的错误码
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConstant.WX_APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the existing instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.d("微信支付回调，操作类型：" + resp.getType() + " Code：" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            StringEvent event = new StringEvent(StringEvent.EVENT_WECHAT_PAY);
            event.setStringValue(AppInfoManager.getInstance().getWechatPayType());
            event.setIntValue(resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : resp.errCode);
            EventBus.getDefault().post(event);
        }
        // finish runs after every response, including non-payment ones, so the activity never
        // stays on screen.
        finish();
    }
}
