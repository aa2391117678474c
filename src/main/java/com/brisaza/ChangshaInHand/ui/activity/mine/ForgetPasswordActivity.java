/*
 * Inherits RegisterActivity's mobile, password and SMS-code form and changes only the layout, the
 * title and the final submit. That submit sends the three values to UserData.modifyPassword.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import com.gallevio.sensesupport_android_v2.dataprovide.UserData;
import com.gallevio.sensesupport_android_v2.entity.user.ModifyPasswordResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;

/**
 * 忘记密码：手机号 + 短信验证码设置新密码（输入与验证码流程同注册页）
 */
public class ForgetPasswordActivity extends RegisterActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected String getToolBarTitle() {
        return "忘记密码";
    }

    @Override
    protected void submit(String mobile, String password, String code) {
        UserData.getInstance().modifyPassword(this, mobile, password, code, new MasterCallback<ModifyPasswordResponse>() {
            @Override
            public void success(ModifyPasswordResponse response) {
                // Result code 1 means the password changed; the page closes and the toast asks the
                // user to log in again.
                if (response.getResultCode() == 1) {
                    ToastUtil.showShort("密码修改成功，请重新登录");
                    finish();
                } else {
                    // Other codes pass the server message and a default text to the inherited
                    // showError.
                    showError(response.getErrorMessage(), "密码修改失败");
                }
            }

            @Override
            public void error(ApiException e) {
                // Request failures only toast; the page stays open for a retry.
                ToastUtil.showShort("网络错误，请稍后尝试");
            }
        });
    }
}
