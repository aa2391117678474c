package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * 广告展示日志操作类
 */
public class SiteAdShowLogData extends BaseData {

    /**
     * Null until getInstance first runs.
     */
    public static SiteAdShowLogData instance = null;

    /**
     * 创建广告展示日志
     */
    public void createSiteAdShowLog(Context context, int siteAdId, int siteAdContentId, int showType, int pageSpecialId, MasterCallback callback) {
        // No account fields are sent, so the impression is logged without any user identity from
        // this call.
        RequestMap params = buildParams().p("mod", "site_ad_show_log").
                p("f", "create").
                p("site_ad_id", siteAdId).
                p("site_ad_content_id", siteAdContentId).
                p("show_type", showType).
                //展示页面对应的栏目或新闻id
                p("page_special_id", pageSpecialId);

        // CodeResponse is the same type that the comment and favorite writes use for their
        // replies.
        request(context, params, new CodeResponse(), callback);
    }

    /**
     * Double-checked lazy creation. After the first call it returns the stored object without
     * locking.
     */
    public static SiteAdShowLogData getInstance() {
        if (instance == null) {
            synchronized (SiteAdShowLogData.class) {
                if (instance == null) {
                    instance = new SiteAdShowLogData();
                }
            }
        }
        return instance;
    }

    private SiteAdShowLogData() {
    }
}
