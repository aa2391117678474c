/*
 * Parses a login or registration reply. parseBaseData reads the common result, and getUser returns
 * a UserBean only for code 1 with a "user" object present; otherwise it stays null.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONObject;

/**
 * 登录 / 注册
 */
public class UserResponse extends BaseResponse {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Only resultCode == 1 fills the bean; a missing "user" object leaves it null.
            if (this.resultCode == 1) {
                JSONObject object = responseObject.optJSONObject("user");
                if (object != null) {
                    user = new UserBean(object);
                }
            }
        } catch (Exception e) {
            // Text that is not valid JSON ends here with user still null.
            e.printStackTrace();
        }
    }
}
