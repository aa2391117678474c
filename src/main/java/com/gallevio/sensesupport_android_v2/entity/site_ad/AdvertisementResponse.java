/*
 * Parses a site-ad reply. parseBaseData reads the common result first. Then, only for result code
 * 1, each entry of the nested list becomes a SiteAdContentBean in adList.
 */
package com.gallevio.sensesupport_android_v2.entity.site_ad;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 站点广告内容列表
 */
public class AdvertisementResponse extends BaseResponse {
    private ArrayList<SiteAdContentBean> adList;

    public ArrayList<SiteAdContentBean> getAdList() {
        return adList;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Set first, so the list is never null after parsing: it stays empty unless the code
            // is 1 and "site_ad_content.site_ad_content_list" is there.
            ArrayList<SiteAdContentBean> list = new ArrayList<>();
            adList = list;
            if (this.resultCode == 1) {
                // If "site_ad_content" or its list is missing, the null it returns makes this line
                // throw; the catch below swallows that, and adList stays the empty list.
                JSONArray listArray = responseObject.optJSONObject("site_ad_content").optJSONArray("site_ad_content_list");
                for (int i = 0; i < listArray.length(); i++) {
                    list.add(new SiteAdContentBean(listArray.optJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
