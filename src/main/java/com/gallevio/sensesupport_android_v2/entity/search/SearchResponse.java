package com.gallevio.sensesupport_android_v2.entity.search;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索结果: "data" is a list of {object_type, data} (see SearchBean)
 */
public class SearchResponse extends BaseResponse {
    private ArrayList<SearchBean> searchBeans;

    public ArrayList<SearchBean> getSearchBeans() {
        return searchBeans;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Set first, so the list is never null after parsing: it stays empty unless the code
            // is 1 and "data" is there.
            ArrayList<SearchBean> list = new ArrayList<>();
            searchBeans = list;
            if (this.resultCode == 1) {
                JSONArray listArray = responseObject.optJSONArray("data");
                for (int i = 0; i < listArray.length(); i++) {
                    list.add(new SearchBean(listArray.optJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
