/*
 * Links a phone number to an account in one request: the user asks for an SMS code, types it in,
 * and the number, the code and the "ext_data" string from the launching intent are sent to the
 * server together. Taps on the send-code and submit views both land in onViewClick, which
 * dispatches by view id. A successful code request starts a 60-second countdown on the send
 * button. The Disposable of the running countdown is the only shared state; it is replaced on each
 * new countdown and disposed in onDestroy. On success the returned user is saved, a StringEvent is
 * posted on EventBus and the screen closes.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallevio.sensesupport_android_v2.dataprovide.UserData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserCommonResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class UserBindWxActivity extends BaseActivity {

    /**
     * These view fields are set by the UserBindWxActivity_ViewBinding constructor and reset to
     * null by its unbind, so they are only valid between those two calls.
     */
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;

    /**
     * Handle of the running countdown, or null before the first one; it lets a new countdown or
     * onDestroy stop the old timer.
     */
    private Disposable disposable;
    /**
     * Countdown length in seconds; countDown takes countdownTime + 1 values, so the button shows
     * 60 down to 0.
     */
    private int countdownTime = 60;
    private String extData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        initView();
    }

    private void initData() {
        // getExtras() returns null for an intent without extras, so this screen must be started
        // with a bundle; a missing "ext_data" key just leaves extData null, and that null is
        // passed on to the bind request.
        extData = getIntent().getExtras().getString("ext_data");
    }

    private void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_bind_wx;
    }

    @Override
    protected String getToolBarTitle() {
        return "绑定手机号";
    }

    @OnClick({R.id.tv_send_code, R.id.tv_reg})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code: // 发送验证码
                sendCode();
                break;
            case R.id.tv_reg: // 注册/绑定并登录
                userBindOrRegister();
                break;
        }
    }

    /**
     * 用户绑定手机号或注册并登录
     */
    private void userBindOrRegister() {
        String mobile = mEtMobile.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();

        // trim() runs first, so input made only of spaces counts as empty and stops here with a
        // toast, before any request is sent.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort("请输入手机号码");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort("请输入验证码");
            return;
        }

        int integralVersion = 2;
        // 上传信息
        UserData.getInstance().createForWeiXinWithUserMobile(this, code, mobile, extData, 7, integralVersion,
                new MasterCallback<UserCommonResponse>() {
                    @Override
                    public void success(UserCommonResponse userCommonResponse) {
                        // Only result code 1 counts as success; any other code shows the server's
                        // message and leaves the screen open for another try.
                        if (userCommonResponse.getResultCode() == 1) { // 绑定成功
                            ToastUtil.showShort("绑定成功");
                            // Order matters: the user is stored, then StringEvent(500) is posted,
                            // then finish(); the event is posted only after saveUserInfo has
                            // returned.
                            UserInfoManager.getInstance().saveUserInfo(getContext(), userCommonResponse.getUser());
                            EventBus.getDefault().post(new StringEvent(500));// 通知登录成功
                            finish();
                        } else { // 绑定失败
                            ToastUtil.showShort(userCommonResponse.getErrorMessage());
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                    }
                });
    }

    /**
     * 获取短信验证码
     */
    private void sendCode() {
        String mobile = mEtMobile.getText().toString().trim();

        // Only emptiness is checked locally; the number's format is left to the server, whose code
        // -6 is shown as a format error.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort("请输入手机号码");
            return;
        }

        // 发送短信验证码
        String smsType = "5";
        // The code request is sent with SMS type "5"; the countdown starts only when the server
        // answers with 1, so a refused request leaves the button enabled for a retry.
        UserData.getInstance().sendSms(this, mobile, smsType, new MasterCallback<CodeResponse>() {
            @Override
            public void success(CodeResponse response) {
                // Codes -2 and -3 share the daily-limit message; any code not listed falls to the
                // generic failure text.
                switch (response.getResultCode()) {
                    case 1:
                        countDown();
                        break;
                    case -2:
                    case -3:
                        ToastUtil.showShort("您今天发送的短信已经达到上限，请明天再试");
                        break;
                    case -4:
                        ToastUtil.showShort("该手机号码已被注册");
                        break;
                    case -6:
                        ToastUtil.showShort("手机号码格式错误");
                        break;
                    case -8:
                        ToastUtil.showShort("短信记录失败，请明天再试");
                        break;
                    default:
                        ToastUtil.showShort("短信发送失败，请稍后再试");
                        break;
                }
            }

            @Override
            public void error(ApiException e) {

            }
        });
    }

    /**
     * 倒计时
     *
     */
    private void countDown() {
        // Traced: interval(0, 1 s) emits 0, 1, 2, … starting at once; take(61) keeps 0..60; map
        // turns them into 60, 59, …, 0, so the button reads "(60S)" down to "(0S)" over about a
        // minute. observeOn moves every value to the main thread, where views may be changed.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(countdownTime + 1)
                .map(aLong -> (countdownTime - aLong))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposing any earlier countdown keeps a single stream writing to the
                        // button; disabling the button blocks new send taps until onComplete.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        disposable = d;
                        mTvSendCode.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mTvSendCode.setText("(" + aLong + "S)");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs after "(0S)" has been shown and gives the button its retry label
                        // and enabled state back.
                        mTvSendCode.setText("重新获取");
                        mTvSendCode.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown still running when the screen closes, so no later tick writes to a
        // destroyed view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
