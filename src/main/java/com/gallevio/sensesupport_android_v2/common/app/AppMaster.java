/*
 * Lazily created process-wide singleton. init fills it once with configuration from the
 * Application, device fields are read straight from Build, and the logged-in user is read through
 * SPUtil under "user_info". appContext, the base URL and the API version are null, and siteId is
 * zero, until init has run. User details are not cached: every account or password call parses the
 * stored JSON again with Gson.
 */
package com.gallevio.sensesupport_android_v2.common.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.gallevio.sensesupport_android_v2.entity.user.UserBean;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.google.gson.Gson;

/**
 * 应用全局配置：Context、接口地址、站点、版本、设备信息、当前登录用户
 */
public class AppMaster {

    private static AppMaster instance;

    private Context appContext;
    /**
     * 接口地址（不带末尾的“/”）
     */
    private String baseHttpUrl;
    private int siteId;
    private String apiVersion;
    private String versionName = "";
    private int versionCode;

    private final Gson gson = new Gson();

    private AppMaster() {
    }

    public static AppMaster getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads from both creating one.
        if (instance == null) {
            synchronized (AppMaster.class) {
                if (instance == null) {
                    instance = new AppMaster();
                }
            }
        }
        return instance;
    }

    /**
     * 在Application中初始化。系统属性 cswb.base_url 可替换接口地址（只在这里读一次）
     */
    public void init(Application app, String baseHttpUrl, int siteId, String apiVersion) {
        // Keeps the application-wide context rather than the Application object itself.
        this.appContext = app.getApplicationContext();
        // The system property, when set, takes precedence over the URL passed in; otherwise the
        // argument is kept.
        this.baseHttpUrl = System.getProperty("cswb.base_url", baseHttpUrl);
        this.siteId = siteId;
        this.apiVersion = apiVersion;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            this.versionName = info.versionName;
            // If the package lookup fails, versionName stays "" and versionCode stays 0.
            this.versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getBaseHttpUrl() {
        return baseHttpUrl;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getAPIVersion() {
        return apiVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * 手机品牌
     */
    public String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本
     */
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 当前登录用户的帐号：手机号，没有则用户名，再没有则邮箱；未登录为空串
     */
    public String getUserAccount() {
        UserBean user = getUser();
        if (user == null) {
            return "";
        }
        // TextUtils.isEmpty treats null and "" alike. Example: a user with an empty mobile and the
        // name "abc" gives "abc".
        if (!TextUtils.isEmpty(user.getUserMobile())) {
            return user.getUserMobile();
        }
        if (!TextUtils.isEmpty(user.getUserName())) {
            return user.getUserName();
        }
        return TextUtils.isEmpty(user.getUserEmail()) ? "" : user.getUserEmail();
    }

    /**
     * 当前登录用户的密码；未登录为空串
     */
    public String getUserPassword() {
        UserBean user = getUser();
        // A stored user without a password also gives "".
        return user == null || user.getUserPass() == null ? "" : user.getUserPass();
    }

    /**
     * 登录用户以JSON保存在“user_info”中（UserInfoManager写入）
     */
    private UserBean getUser() {
        String userJson = (String) SPUtil.get("user_info", "");
        // An empty stored value means no one is logged in and gives null.
        return TextUtils.isEmpty(userJson) ? null : gson.fromJson(userJson, UserBean.class);
    }
}
