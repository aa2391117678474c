/*
 * Account deletion page. The confirm button asks for a yes/no confirmation, and yes sends the
 * stored account and password to UserData.userCancellation. The callback then acts on the result
 * code.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.gallevio.sensesupport_android_v2.dataprovide.UserData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.http.cookie.MobCookieManager;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销账号：显示注销须知，确认后注销当前登录的账号并退出登录（事件501）
 */
public class CancellationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached after super.onCreate, which sets the layout that holds tv_confirm.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage("注销后账号信息将无法恢复，确定要注销账号吗?")
                .setPositiveButton("是", (dialog, which) -> userCancellation())
                .setNegativeButton("否", null)
                .show());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected String getToolBarTitle() {
        return "注销账号";
    }

    private void userCancellation() {
        // Credentials are read from UserInfoManager at request time, not when the page opened.
        UserData.getInstance().userCancellation(this, UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(), new MasterCallback<CodeResponse>() {
                    @Override
                    public void success(CodeResponse response) {
                        // Only result code 1 counts as success; any other code toasts the server
                        // message.
                        if (response.getResultCode() == 1) {
                            ToastUtil.showShort("账号已注销");
                            // 与退出登录相同：清除用户信息与cookie，再通知各页面刷新
                            UserInfoManager.getInstance().logOut();
                            MobCookieManager.removeAllCookie();
                            EventBus.getDefault().post(new StringEvent(501));
                            // Closes the page only after the logout event has been posted.
                            finish();
                        } else {
                            // A null or empty server message falls back to 注销失败.
                            ToastUtil.showShort(TextUtils.isEmpty(response.getErrorMessage()) ? "注销失败" : response.getErrorMessage());
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        // Request failures toast a generic network message, and the page stays
                        // open.
                        ToastUtil.showShort("网络错误，请稍后尝试");
                    }
                });
    }
}
