package com.gallevio.sensesupport_android_v2.entity.user;

import org.json.JSONObject;

/**
 * 登录用户
 *
 * UserInfoManager saves it with Gson under "user_info" and reads it back, so the fields are
 * plain and Gson needs the no-arg constructor.
 */
public class UserBean {
    private int UserId;
    private String UserName;
    private String UserMobile;
    private String UserEmail;
    private String UserPass;

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserMobile() {
        return UserMobile;
    }

    public String getUserEmail() {
        return UserEmail;
    }

    public String getUserPass() {
        return UserPass;
    }

    public UserBean() {
    }

    public UserBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            UserId = json.optInt("UserId");
            UserName = json.optString("UserName");
            UserMobile = json.optString("UserMobile");
            UserEmail = json.optString("UserEmail");
            UserPass = json.optString("UserPass");
        }
    }
}
