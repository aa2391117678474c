/*
 * Parses a list of newspaper articles: parseBaseData runs first, then for result code 1 each entry
 * of the nested "newspaper_article_list" becomes a NewspaperArticleBean in order.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数字报文章列表
 */
public class NewspaperArticleListResponse extends BaseResponse {
    private ArrayList<NewspaperArticleBean> newspaperArticleBeans;

    public ArrayList<NewspaperArticleBean> getNewspaperArticleBeans() {
        return newspaperArticleBeans;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Set first, so the list is never null after parsing: it stays empty unless the code
            // is 1 and "newspaper_article.newspaper_article_list" is there.
            ArrayList<NewspaperArticleBean> list = new ArrayList<>();
            newspaperArticleBeans = list;
            if (this.resultCode == 1) {
                // A missing "newspaper_article" object makes this call throw a
                // NullPointerException, which the catch below prints, keeping the empty list
                // already assigned.
                JSONArray listArray = responseObject.optJSONObject("newspaper_article").optJSONArray("newspaper_article_list");
                for (int i = 0; i < listArray.length(); i++) {
                    // Entries that are not objects still add a bean, built from null with default
                    // fields, so the list length matches the array length.
                    list.add(new NewspaperArticleBean(listArray.optJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
