/*
 * Registers an account with a mobile number, an SMS code and a password. onCreate wires the
 * send-code and submit buttons. sendCode asks the server for a code, and only result code 1 starts
 * a one-second countdown that keeps the button disabled. submit checks the fields and then calls
 * the register overload, which on success saves the returned user, posts StringEvent(500) and
 * closes the screen. Both actions first pass isAgreed. The countdown subscription is the only
 * state shared between calls: it is replaced on each restart and disposed in onDestroy.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gallevio.sensesupport_android_v2.dataprovide.UserData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.bean.ProtocolBean;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号注册：短信验证码 + 密码，注册成功即登录（事件500）。
 * ForgetPasswordActivity 使用同样的输入与验证码流程，只换提交接口（其布局没有协议勾选框）。
 */
public class RegisterActivity extends BaseActivity {

    private EditText mEtMobile;
    private EditText mEtCode;
    private EditText mEtPassword;
    private TextView mTvSendCode;
    private CheckBox mCbProtocol;
    private Disposable disposable;
    /**
     * 倒计时秒数，显示60到0
     */
    private int countdownTime = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEtMobile = findViewById(R.id.et_mobile);
        mEtCode = findViewById(R.id.et_code);
        mEtPassword = findViewById(R.id.et_password);
        mTvSendCode = findViewById(R.id.tv_send_code);
        // findViewById returns null when the layout has no such view, so mCbProtocol can be null
        // and isAgreed then lets every action through; tvProtocol gets its own null check below.
        mCbProtocol = findViewById(R.id.check_box);
        mTvSendCode.setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        TextView tvProtocol = findViewById(R.id.tv_protocol);
        if (tvProtocol != null) {
            initProtocol(tvProtocol);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected String getToolBarTitle() {
        return "用户注册";
    }

    /**
     * "我已阅读并同意 用户协议和隐私协议"，协议名可点击打开对应页面
     */
    private void initProtocol(TextView tvProtocol) {
        // LinkMovementMethod is what lets the ClickableSpans receive taps. The transparent
        // highlight hides the colored box that would otherwise be drawn behind a link while it is
        // pressed.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(Color.TRANSPARENT);
        ProtocolBean[] protocols = {
                new ProtocolBean("用户协议", "https://www.news-portal.example/default.php?mod=client_direct&client_direct_url_id=430"),
                new ProtocolBean("隐私协议", "https://android.news-portal.example/h/8/27.html")};
        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读并同意 ");
        // Builds the prefix, then the first name, the joining character and the second name. Each
        // span runs from the builder length before the name is appended to the length after it.
        // With the 8-character prefix "我已阅读并同意 ", the first span covers 8 to 12 and the second,
        // after "和", covers 13 to 17.
        for (int i = 0; i < protocols.length; i++) {
            ProtocolBean protocol = protocols[i];
            if (i > 0) {
                builder.append("和");
            }
            int start = builder.length();
            builder.append(protocol.getProtocolName());
            // Each span captures the loop-local protocol, so a tap opens the name and URL of the
            // link that was tapped. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as
            // the joining character, outside the link.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    CSWBJumpPageHelper.jumpToWebView(getContext(), protocol.getProtocolName(), protocol.getUrl());
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvProtocol.setText(builder);
    }

    /**
     * 有协议勾选框时须先勾选
     */
    private boolean isAgreed() {
        // A null box counts as agreed. False is returned, with the toast, only when a box exists
        // and is unchecked.
        if (mCbProtocol != null && !mCbProtocol.isChecked()) {
            ToastUtil.showShort("请勾选同意用户协议和隐私协议");
            return false;
        }
        return true;
    }

    /**
     * 发送短信验证码
     */
    private void sendCode() {
        if (!isAgreed()) {
            return;
        }
        // Only emptiness is checked here. The number's format is left to the server, whose result
        // code -6 is reported as a format error below.
        String mobile = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort("请输入手机号码");
            return;
        }
        // 与短信登录、微信绑定相同的短信类型
        UserData.getInstance().sendSms(this, mobile, "5", new MasterCallback<CodeResponse>() {
            @Override
            public void success(CodeResponse response) {
                // Only result code 1 starts the countdown. -2 and -3 share one message, and any
                // unlisted code falls to the default toast, so every failed send leaves the button
                // enabled for a retry.
                switch (response.getResultCode()) {
                    case 1:
                        countDown();
                        break;
                    case -2:
                    case -3:
                        ToastUtil.showShort("您今天发送的短信已经达到上限，请明天再试");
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
                ToastUtil.showShort("网络错误，请稍后尝试");
            }
        });
    }

    /**
     * 倒计时，结束前不能再次发送
     */
    private void countDown() {
        // The button is disabled before the timer starts and re-enabled only on completion, so no
        // second request can be sent mid-countdown. Any earlier countdown is disposed first, so
        // two timers never write to the same button.
        mTvSendCode.setEnabled(false);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // interval emits 0, 1, 2 and so on, starting at once. take(countdownTime + 1) keeps 61
        // ticks, and map turns them into 60 down to 0. The label therefore shows "(60S)"
        // immediately and "(0S)" about 60 seconds later, and then completion restores "重新获取".
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(countdownTime + 1)
                .map(aLong -> (countdownTime - aLong))
                .subscribe(aLong -> mTvSendCode.setText("(" + aLong + "S)"), Throwable::printStackTrace, () -> {
                    mTvSendCode.setText("重新获取");
                    mTvSendCode.setEnabled(true);
                });
    }

    /**
     * Checks agreement, mobile, code and password in that order and stops at the first failure
     * with its own toast. Values are trimmed, so input of only spaces counts as empty.
     */
    private void submit() {
        if (!isAgreed()) {
            return;
        }
        String mobile = mEtMobile.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort("请输入密码");
            return;
        }
        submit(mobile, password, code);
    }

    /**
     * 用户注册，成功后保存用户信息并通知登录成功
     */
    protected void submit(String mobile, String password, String code) {
        UserData.getInstance().register(this, mobile, password, code, new MasterCallback<UserResponse>() {
            @Override
            public void success(UserResponse userResponse) {
                // On result code 1, the user is saved before StringEvent(500) is posted, and
                // finish comes last. Any other code shows the server's error message, or "注册失败"
                // when that message is empty.
                if (userResponse.getResultCode() == 1) {
                    ToastUtil.showShort("注册成功");
                    UserInfoManager.getInstance().saveUserInfo(getContext(), userResponse.getUser());
                    EventBus.getDefault().post(new StringEvent(500));
                    finish();
                } else {
                    showError(userResponse.getErrorMessage(), "注册失败");
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtil.showShort("网络错误，请稍后尝试");
            }
        });
    }

    /**
     * 优先显示服务器返回的错误信息
     */
    protected void showError(String errorMessage, String defaultMessage) {
        ToastUtil.showShort(TextUtils.isEmpty(errorMessage) ? defaultMessage : errorMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the interval, so its callbacks no longer touch mTvSendCode after the
        // activity is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
