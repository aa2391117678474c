/*
 * Implements the member login screen, offering password login, WeChat login, SMS-code login,
 * password reset and registration. initView builds the agreement line, whose protocol names are
 * tappable and open in a web view. Password and WeChat login both refuse to start until the
 * agreement box is ticked. Both login paths report success by posting a StringEvent with code 500,
 * and this activity's own subscriber closes the page on that event. A 502 event carries a WeChat
 * authorization code, which onReceiveEvent forwards to the server. The subscriber is registered in
 * onCreate and unregistered in onDestroy, so events reach the page only while it exists.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.gallevio.sensesupport_android_v2.entity.user.UserResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserWxLoginResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.bean.ProtocolBean;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.util.SystemUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    /**
     * Agreement checkbox: userLogin and userWXLogin check it, but the code-login, reset and
     * register buttons do not.
     */
    @BindView(R.id.check_box)
    CheckBox mCbProtocol;
    /**
     * Created anew on each WeChat login tap; the previous instance is simply replaced.
     */
    private IWXAPI iwxapi;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before initView ensures a 500 or 502 event posted while the page is alive
        // reaches onReceiveEvent.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {

        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // 去掉点击背景
        mTvProtocol.setHighlightColor(getResources().getColor(R.color.transparent));

        ProtocolBean userProtocol = new ProtocolBean("用户协议", "https://www.news-portal.example/default.php?mod=client_direct&client_direct_url_id=430");
        ProtocolBean persionProtocol = new ProtocolBean("隐私协议", "https://android.news-portal.example/h/8/27.html");

        List<ProtocolBean> protocolModels = new ArrayList<>(2);
        protocolModels.add(userProtocol);
        protocolModels.add(persionProtocol);

        // 声明一个字符串的StringBuilder
        StringBuilder noAgreeBuilder = new StringBuilder("我已阅读并同意 ");
        // Joins the names with the one-character separator between them and none after the last,
        // giving prefix + first name + separator + second name.
        int size = protocolModels.size();
        // 遍历出协议名添加到声明的 noAgreeBuilder
        for (int i = 0; i < size; i++) {
            noAgreeBuilder.append(protocolModels.get(i).getProtocolName());
            // 如果不是最后一个则添加“和”
            if (i != (protocolModels.size() - 1)) {
                noAgreeBuilder.append("和");
            }
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder(noAgreeBuilder);
        spannableString.clearSpans();

        // 设置灰色字体
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_999999)), 0, noAgreeBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int start = 0;

        // 设置颜色和可点击事件
        for (int i = 0; i < protocolModels.size(); i++) {
            ProtocolBean protocolModel = protocolModels.get(i);

            // The offsets assume the 8-character prefix, including its trailing space, and a
            // 1-character separator. With two 4-character names, the first span covers 8 to 12 and
            // the second 12 + 1 = 13 to 17, which ends at the text length. Changing the prefix or
            // the separator without changing these numbers would misplace the links.
            if (i == 0) {
                // 第一个协议紧跟在前缀“我已阅读并同意 ”之后
                start = 8;
            } else {
                // 获取前一个协议的长度加一的当前起始位置
                start = start + protocolModels.get(i - 1).getProtocolName().length() + 1;
            }

            int end = start + protocolModel.getProtocolName().length();

            // Each span is attached after the grey span that covers the whole text, and its own
            // draw colour overrides the grey for that range.
            spannableString.setSpan(new MyClickText(protocolModel), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 把builder设置给textview
        mTvProtocol.setText(spannableString);
    }

    /**
     * Link span for one protocol: a tap opens the protocol's URL in a web view titled with its
     * name. ClickableSpan's onClick(View) also satisfies View.OnClickListener.
     */
    class MyClickText extends ClickableSpan implements View.OnClickListener {

        private ProtocolBean protocol;

        public MyClickText(ProtocolBean protocol) {

            this.protocol = protocol;
        }

        @Override
        public void onClick(View widget) {
            ((TextView) widget).setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
            CSWBJumpPageHelper.jumpToWebView(getContext(), protocol.getProtocolName(), protocol.getUrl());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Paints the link in blue with an underline and removes any shadow, so it stands out
            // from the grey surrounding text.
            ds.setColor(ContextCompat.getColor(getContext(), R.color.color_488AC9));
            // 显示下划线
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_forget_password, R.id.tv_reg, R.id.tv_wx_login,R.id.tv_code_login})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                userLogin();
                break;
            case R.id.tv_forget_password:
                launchActivity(ForgetPasswordActivity.class);
                break;
            case R.id.tv_wx_login:
                userWXLogin();
                break;
            case R.id.tv_reg:
                launchActivity(RegisterActivity.class);
                // Only the register route finishes this page; forgot-password keeps it on the back
                // stack so the user can return.
                finish();
                break;
            case R.id.tv_code_login:
                userCodeLogin();
                break;
        }
    }

    private void userLogin() {
        // The checks run in order: agreement, then mobile, then password. Inputs are trimmed
        // first, so whitespace-only input counts as empty.
        if (!mCbProtocol.isChecked()) {
            ToastUtil.showShort("请勾选同意掌上长沙用户协议和隐私协议");
            return;
        }

        String mobile = mEtMobile.getText().toString().trim();
        String pwd = mEtPassword.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort("请输入密码");
            return;
        }

        // resultCode 1 means success, -1 means wrong credentials, and any other value gives a
        // generic failure. A transport error gives a network message.
        UserData.getInstance().login(LoginActivity.this, mobile, pwd, new MasterCallback<UserResponse>() {
            @Override
            public void success(UserResponse userResponse) {
                int resultCode = userResponse.getResultCode();
                if (resultCode == 1) {
                    ToastUtil.showShort("登录成功");
                    UserInfoManager.getInstance().saveUserInfo(LoginActivity.this.getContext(), userResponse.getUser());
                    // This event reaches onReceiveEvent case 500, which finishes this activity on
                    // the main thread.
                    EventBus.getDefault().post(new StringEvent(500));
                } else if (resultCode == -1) {
                    ToastUtil.showShort("帐号或密码不正确");
                } else {
                    ToastUtil.showShort("登录失败");
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtil.showShort("网络错误，请稍后尝试");
            }
        });
    }

    private void userWXLogin() {
        if (!mCbProtocol.isChecked()) {
            ToastUtil.showShort("请勾选同意掌上长沙用户协议和隐私协议");
            return;
        }

        // Without a usable WeChat app, no request is sent and only a toast is shown.
        boolean wxAppInstalledAndSupported = SystemUtil.isWxAppInstalledAndSupported(this);
        if (wxAppInstalledAndSupported) {
            String appId = "YOUR_WECHAT_APP_ID";
            iwxapi = WXAPIFactory.createWXAPI(this, appId);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // Requests user-info scope; the state string is returned with the authorization
            // response.
            req.state = "chang_sha_in_hand_wx_login";

            iwxapi.sendReq(req);

        } else {
            ToastUtil.showShort("您的手机没有安装微信，无法使用微信登录功能");
        }
    }

    private void userCodeLogin() {
        launchActivity(UserCodeLoginActivity.class);
    }

    /**
     * 微信登录post  code至下一个接口
     */
    private void userWxLoginSend(String code) {
        // resultCode -4 means no account is bound to this WeChat identity. In that case the
        // server's ext data is handed to the bind screen and this page closes. Code 1 logs in as
        // in userLogin. Other codes show the server's message, or a fallback when that message is
        // empty.
        UserData.getInstance().loginByWxV2(LoginActivity.this, code, 7, 2, new MasterCallback<UserWxLoginResponse>() {
            @Override
            public void success(UserWxLoginResponse userResponse) {
                int resultCode = userResponse.getResultCode();
                switch (resultCode) {
                    case -4:    //该微信未绑定用户
                        Bundle dataBundle = new Bundle();
                        dataBundle.putString("ext_data", userResponse.getWxExtData());
                        LoginActivity.this.launchActivity(UserBindWxActivity.class, dataBundle);
                        LoginActivity.this.finish();
                        break;
                    case 1: //登录成功更新UI
                        ToastUtil.showShort("登录成功");
                        UserInfoManager.getInstance().saveUserInfo(LoginActivity.this.getContext(), userResponse.getUser());
                        EventBus.getDefault().post(new StringEvent(500));
                        break;
                    default:
                        if (!TextUtils.isEmpty(userResponse.getErrorMessage())) {
                            ToastUtil.showShort(userResponse.getErrorMessage());
                        } else {
                            ToastUtil.showShort("微信登录失败，请使用其他方式登录");
                        }
                        break;
                }
            }

            @Override
            public void error(ApiException e) {
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent stringEvent) {
        switch (stringEvent.getEventCode()) {
            case 500: // 登录成功，关闭页面
                finish();
                break;
            case 502: // 收到微信授权code，继续登录
                // The event's string value is the WeChat authorization code that userWxLoginSend
                // sends to the server.
                userWxLoginSend(stringEvent.getStringValue());
                break;
        }
    }

    @Override
    protected String getToolBarTitle() {
        return "会员登录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
