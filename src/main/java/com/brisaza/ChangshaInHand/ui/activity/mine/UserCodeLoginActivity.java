/*
 * Logs a user in with a phone number and an SMS code, gated by an agreement checkbox. initView
 * builds the line beside the checkbox: "我已阅读并同意 " followed by the two agreement names joined by
 * "和", with each name made a tappable link that opens its page in a web view. Taps on the
 * send-code and submit views go through onViewClick; both actions first require the checkbox, then
 * a non-empty number, and the submit also needs a non-empty code. A successful code request starts
 * a 60-second countdown whose Disposable is kept in a field and disposed on destroy. A successful
 * login saves the user, posts a StringEvent and closes the screen.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallevio.sensesupport_android_v2.dataprovide.UserData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserCommonResponse;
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
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class UserCodeLoginActivity extends BaseActivity {

    /**
     * These view fields are set by the UserCodeLoginActivity_ViewBinding constructor and reset to
     * null by its unbind.
     */
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.check_box)
    CheckBox mCbProtocol;

    /**
     * Handle of the running countdown, or null before the first one; it lets a new countdown or
     * onDestroy stop the old timer.
     */
    private Disposable disposable;
    /**
     * Countdown length in seconds; countDown takes countdownTime + 1 values, 60 down to 0.
     */
    private int countdownTime = 60;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        // LinkMovementMethod is what passes taps to the ClickableSpans set below; without it the
        // names would look like links but do nothing. The transparent highlight removes the tap
        // background.
        mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mTvProtocol.setHighlightColor(getResources().getColor(R.color.transparent));

        ProtocolBean userAgreementBean = new ProtocolBean("用户协议",
                "https://www.news-portal.example/default.php?mod=client_direct&client_direct_url_id=430");
        ProtocolBean privacyBean = new ProtocolBean("隐私协议",
                "https://android.news-portal.example/h/8/27.html");
        // The list order sets both the order of names in the text and the order of the span
        // offsets computed below, so the two loops must walk the same list.
        List<ProtocolBean> protocolBeans = new ArrayList<>(2);
        protocolBeans.add(userAgreementBean);
        protocolBeans.add(privacyBean);

        StringBuilder tvProtocol = new StringBuilder("我已阅读并同意 ");

        for (int i = 0, num = protocolBeans.size(); i < num; i++) {
            ProtocolBean protocolItem = protocolBeans.get(i);
            tvProtocol.append(protocolItem.getProtocolName());

            // "和" goes only between names and never after the last, so two names give "用户协议和隐私协议".
            if (i != protocolBeans.size() - 1) {
                tvProtocol.append("和");
            }
        }

        SpannableStringBuilder sBuilder = new SpannableStringBuilder(tvProtocol);
        sBuilder.clearSpans();
        // The whole line is greyed first; the link spans added later set their own color in
        // updateDrawState.
        sBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_999999)),
                0, tvProtocol.length(), 33);

        int startIndex = 0;
        for (int i = 0, num = protocolBeans.size(); i < num; i++) {
            ProtocolBean protocolItem = protocolBeans.get(i);

            // 8 is the length of the prefix "我已阅读并同意 " (seven characters plus a space), so the
            // first name, 4 characters long, spans 8 to 12.
            if (i == 0) {
                sBuilder.setSpan(new MyClickText(protocolItem), 8, 8 + protocolItem.getProtocolName().length(), 33);
                startIndex = 8 + protocolItem.getProtocolName().length();
            } else {
                // Each later name starts one past the previous end, to skip the single "和": with
                // two names, startIndex becomes 12, the second span is 13 to 17, and 17 is the
                // full text length. These offsets must change if the prefix or separator changes.
                sBuilder.setSpan(new MyClickText(protocolItem),
                        startIndex + 1, startIndex + 1 + protocolItem.getProtocolName().length(), 33);
                startIndex = startIndex + 1 + protocolItem.getProtocolName().length();
            }
        }

        mTvProtocol.setText(sBuilder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_code_login;
    }

    @Override
    protected String getToolBarTitle() {
        return "短信验证码登录";
    }

    @OnClick({R.id.tv_send_code, R.id.tv_reg})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code: // 发送验证码
                sendCode();
                break;
            case R.id.tv_reg: // 注册并自动登录
                userCodeLogin();
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendCode() {
        // 需要勾选用户协议和隐私协议
        if (!mCbProtocol.isChecked()) {
            ToastUtil.showShort("请勾选同意掌上长沙用户协议和隐私协议");
            return;
        }

        // The checkbox is tested before the number, so an unchecked box gives its toast even when
        // the number is empty.
        String mobile = mEtMobile.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort("请输入手机号码");
            return;
        }

        // 发送短信验证码
        String smsType = "5";
        // The code request is sent with SMS type "5"; the countdown starts only on result 1, so a
        // refused request leaves the button enabled.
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
        // turns them into 60, 59, …, 0, so the button shows "(60S)" to "(0S)". observeOn puts each
        // value on the main thread for the view update.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(countdownTime + 1)
                .map(aLong -> (countdownTime - aLong))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposing any earlier countdown keeps a single stream writing to the
                        // button; disabling it blocks new send taps until onComplete.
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

    /**
     * 用户注册并自动登录
     */
    private void userCodeLogin() {
        // 需要勾选用户协议和隐私协议
        if (!mCbProtocol.isChecked()) {
            ToastUtil.showShort("请勾选同意掌上长沙用户协议和隐私协议");
            return;
        }

        String mobile = mEtMobile.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();

        // trim() ran above, so a number made only of spaces is rejected here before any request.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort("请输入手机号码");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort("请输入验证码");
            return;
        }

        int integralVersion = 2;
        UserData.getInstance().loginBySms(this, code, mobile, integralVersion, new MasterCallback<UserCommonResponse>() {
            @Override
            public void success(UserCommonResponse userCommonResponse) {
                // Only result code 1 counts as success; any other code shows the server's message
                // and keeps the screen open.
                if (userCommonResponse.getResultCode() == 1) { // 登录成功
                    ToastUtil.showShort("登录成功");
                    // The user is stored first, then StringEvent(500) is posted, then finish();
                    // the event goes out only after saveUserInfo has returned.
                    UserInfoManager.getInstance().saveUserInfo(getContext(), userCommonResponse.getUser());
                    EventBus.getDefault().post(new StringEvent(500));// 通知登录成功
                    finish();
                } else { // 登录失败
                    ToastUtil.showShort(userCommonResponse.getErrorMessage());
                }
            }

            @Override
            public void error(ApiException e) {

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

    /**
     * One link per agreement name, holding the ProtocolBean whose name and url it opens; its
     * onClick(View) serves both ClickableSpan and View.OnClickListener.
     */
    class MyClickText extends ClickableSpan implements View.OnClickListener {

        private ProtocolBean protocol;

        public MyClickText(ProtocolBean protocol) {
            this.protocol = protocol;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Called whenever the span is drawn, so this blue underlined style replaces the grey
            // span beneath it for the name's range.
            ds.setColor(ContextCompat.getColor(UserCodeLoginActivity.this.getContext(), R.color.color_488AC9));
            ds.setUnderlineText(true);    //设置下划线
            ds.clearShadowLayer();//清除阴影
        }

        @Override
        public void onClick(View widget) {
            // The widget is the TextView holding the span, mTvProtocol here. Its highlight is
            // reset to transparent, and the web view gets the agreement name as its title and the
            // bean's url.
            TextView tv = (TextView) widget;
            tv.setHighlightColor(ContextCompat.getColor(UserCodeLoginActivity.this.getContext(), R.color.transparent));
            CSWBJumpPageHelper.jumpToWebView(UserCodeLoginActivity.this.getContext(), protocol.getProtocolName(), protocol.getUrl());
        }
    }
}
