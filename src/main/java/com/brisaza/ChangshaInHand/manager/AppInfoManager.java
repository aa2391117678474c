/*
 * Process-wide holder for the latest AppUpdateResponse and a WeChat pay type string, reached
 * through getInstance. AppUpdateManage reads the response from here before each check.
 */
package com.brisaza.ChangshaInHand.manager;

import com.gallevio.sensesupport_android_v2.entity.update.AppUpdateResponse;

public class AppInfoManager {

    /**
     * Public, so other code can read or reset it directly; getInstance recreates it when it is
     * null.
     */
    public static AppInfoManager instance;

    private AppUpdateResponse response;

    private String wechatPayType;

    private AppInfoManager() {

    }

    public AppUpdateResponse getResponse() {
        return response;
    }

    public void setResponse(AppUpdateResponse response) {
        this.response = response;
    }

    public String getWechatPayType() {
        return wechatPayType;
    }

    public void setWechatPayType(String wechatPayType) {
        this.wechatPayType = wechatPayType;
    }

    /**
     * Returns 0 while no response has been set; otherwise it returns the response's getAppSkin
     * value.
     */
    public int getAppSkinType() {
        int type = 0;
        if (response != null) {
            type = response.getAppSkin();
        }
        return type;
    }

    public static AppInfoManager getInstance() {
        if (instance == null) {
            synchronized (AppInfoManager.class) {
                if (instance == null) {
                    instance = new AppInfoManager();
                }
            }
        }
        return instance;
    }

}
