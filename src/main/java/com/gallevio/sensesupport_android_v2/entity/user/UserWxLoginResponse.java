package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONObject;

/**
 * 微信登录 (-4: the WeChat account is not bound; ext_data goes to the bind screen)
 */
public class UserWxLoginResponse extends BaseResponse {
    private UserBean user;
    private String wxExtData;

    public UserBean getUser() {
        return user;
    }

    public String getWxExtData() {
        return wxExtData;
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
            wxExtData = responseObject.optString("ext_data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
