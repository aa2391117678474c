/*
 * Holds the logged-in user in memory and mirrors it as JSON under the "user_info" key through
 * SPUtil, so the first getInstance() restores a previously saved user. Saving writes both copies
 * and logging out clears both. The remaining methods read only the in-memory bean.
 */
package com.brisaza.ChangshaInHand.manager;

import android.content.Context;
import android.text.TextUtils;

import com.gallevio.sensesupport_android_v2.entity.user.UserBean;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.google.gson.Gson;

public class UserInfoManager {
    public static volatile UserInfoManager instance;

    private Gson gson = new Gson();

    private UserBean user;

    private UserInfoManager(){
        String userJsonStr = (String) SPUtil.get("user_info", "");
        if (!TextUtils.isEmpty(userJsonStr)){
            this.user = gson.fromJson(userJsonStr, UserBean.class);
        }
    }

    public UserBean getUserInfo(){

        return this.user;
    }

    /**
     * Does nothing when either argument is null. Otherwise it replaces the user and overwrites the
     * stored JSON.
     */
    public void saveUserInfo(Context context, UserBean user){
        if (context != null && user != null){
            this.user = user;
            SPUtil.put("user_info", gson.toJson(user));
        }
    }

    /**
     * A restored or saved user whose id is 0 or less counts as not logged in.
     */
    public boolean isLogin(){
        return this.user != null && this.user.getUserId() > 0;
    }
    public void logOut(){
        this.user = null;
        SPUtil.remove("user_info");
    }

    /**
     * Prefers the mobile number, then the user name, then the email, taking the first one that is
     * not empty. With no user, or none of the three set, it returns an empty string.
     */
    public String getUserAccount() {
        String account = "";
        if (this.user != null) {
            if (!TextUtils.isEmpty(this.user.getUserMobile())) {
                account = this.user.getUserMobile();
            } else {
                if (!TextUtils.isEmpty(this.user.getUserName())) {
                    account = this.user.getUserName();
                } else if (!TextUtils.isEmpty(this.user.getUserEmail())) {
                    account = this.user.getUserEmail();
                }
            }
        }
        return account;

    }

    public String getUserPass(){
        String pass = "";
        if (this.user != null){
            pass = this.user.getUserPass();
        }
        return pass;
    }


    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }
}
