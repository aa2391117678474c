/*
 * Holds one fire-and-forget setup step with no state, run through a static call.
 */
package com.brisaza.ChangshaInHand.helper;

import com.brisaza.ChangshaInHand.constant.AppConstant;
import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 第三方SDK初始化，须在用户同意隐私协议之后调用
 */
public class ThirdPartHelper {

    /**
     * 在io线程中初始化：向微信注册本应用（登录、支付、小程序回调需要）
     */
    public static void asyncInitThirdPartSDK() {
        // fromCallable runs the registration on an io thread once subscribed. The boolean result
        // is ignored and any exception is only printed, so a failure never reaches the caller.
        Observable.fromCallable(() -> WXAPIFactory.createWXAPI(AppMaster.getInstance().getAppContext(), AppConstant.WX_APP_ID, true)
                        .registerApp(AppConstant.WX_APP_ID))
                .subscribeOn(Schedulers.io())
                .subscribe(registered -> {
                }, Throwable::printStackTrace);
    }
}
