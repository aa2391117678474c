/*
 * Parses the pages of one issue: parseBaseData runs first, then for result code 1 each entry of
 * "newspaper_page_list" becomes a NewspaperPageBean, in server order.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一期数字报的版面
 */
public class NewspaperPageResponse extends BaseResponse {
    private ArrayList<NewspaperPageBean> paperPageBeanList;

    public ArrayList<NewspaperPageBean> getPaperPageBeanList() {
        return paperPageBeanList;
    }

    @Override
    public void parseJson(String json) {
        try {
            // Invalid JSON throws here, before the list is assigned, so the field keeps its
            // earlier value, null on a new object.
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Set first, so the list is never null after parsing: it stays empty unless the code
            // is 1 and "newspaper_page.newspaper_page_list" is there.
            ArrayList<NewspaperPageBean> list = new ArrayList<>();
            paperPageBeanList = list;
            if (this.resultCode == 1) {
                // A missing "newspaper_page" object throws on the chained call; the catch prints
                // it and the empty list remains.
                JSONArray listArray = responseObject.optJSONObject("newspaper_page").optJSONArray("newspaper_page_list");
                for (int i = 0; i < listArray.length(); i++) {
                    list.add(new NewspaperPageBean(listArray.optJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
