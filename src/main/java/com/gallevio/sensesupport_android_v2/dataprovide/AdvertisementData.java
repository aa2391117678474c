/*
 * Singleton that builds advertisement requests on top of BaseData. Every method uses module
 * site_ad_content and differs only in the f value and, for most, an ad id or ad type id. Each
 * result is parsed into an AdvertisementResponse and delivered to the given callback.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.site_ad.AdvertisementResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * 广告操作类
 */
public class AdvertisementData extends BaseData {

    public static AdvertisementData instance = null;

    /**
     * 获取启动页广告
     */
    public void getBootAdData(Context context, MasterCallback callback) {
        // The boot ad request takes no id and sends only the module and function.
        RequestMap params = buildParams().p("mod", "site_ad_content").
                p("f", "list_of_boot");

        request(context, params, new AdvertisementResponse(), callback);
    }

    /**
     * 获取轮播广告（按广告类型）
     */
    public void getRollAdData(Context context, int siteAdTypeId, MasterCallback callback) {
        // The only query keyed by ad type rather than by ad slot.
        RequestMap params = buildParams().p("mod", "site_ad_content").
                p("f", "list_of_site_ad_type").
                p("site_ad_type_id", siteAdTypeId);

        request(context, params, new AdvertisementResponse(), callback);
    }

    /**
     * 获取广告位的广告
     */
    public void getSiteAdInfo(Context context, int siteAdId, MasterCallback callback) {
        RequestMap params = buildParams().p("mod", "site_ad_content").
                p("f", "list_of_site_ad").
                p("site_ad_id", siteAdId);

        request(context, params, new AdvertisementResponse(), callback);
    }

    /**
     * 获取栏目悬浮广告
     */
    public void getFloatSiteAdContent(Context context, int siteAdId, MasterCallback callback) {
        RequestMap params = buildParams().p("mod", "site_ad_content").
                p("f", "list_of_float").
                p("site_ad_id", siteAdId);

        request(context, params, new AdvertisementResponse(), callback);
    }

    /**
     * 获取弹窗广告
     */
    public void getPopUpSiteAdContent(Context context, int siteAdId, MasterCallback callback) {
        RequestMap params = buildParams().p("mod", "site_ad_content").
                p("f", "list_of_pop_up").
                p("site_ad_id", siteAdId);

        request(context, params, new AdvertisementResponse(), callback);
    }

    /**
     * 获取新闻详情页广告
     */
    public void getNewsDetailAd(Context context, int siteAdId, MasterCallback callback) {
        // Sends the same f value and parameter as getSiteAdInfo, so for the same id the two
        // requests are identical.
        RequestMap params = buildParams().p("mod", "site_ad_content").
                p("f", "list_of_site_ad").
                p("site_ad_id", siteAdId);

        request(context, params, new AdvertisementResponse(), callback);
    }

    public static AdvertisementData getInstance() {
        // Created on first use; the private constructor means instances come only from here.
        if (instance == null) {
            synchronized (AdvertisementData.class) {
                if (instance == null) {
                    instance = new AdvertisementData();
                }
            }
        }
        return instance;
    }

    private AdvertisementData() {
    }
}
