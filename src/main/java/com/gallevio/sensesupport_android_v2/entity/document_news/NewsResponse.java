/*
 * Parses a page of document news into a list of DocumentNewsBean, one per entry of
 * document_news.document_news_list. Unlike the single-item response, it accepts any non-negative
 * resultCode. It always sets a list, which is empty when the code is negative or document_news is
 * missing.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsResponse extends BaseResponse {
    private ArrayList<DocumentNewsBean> list; // 文档新闻列表

    public ArrayList<DocumentNewsBean> getList() {
        return list;
    }

    public void setList(ArrayList<DocumentNewsBean> list) {
        this.list = list;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            ArrayList<DocumentNewsBean> list = new ArrayList<DocumentNewsBean>();

            if (this.resultCode >= 0 && responseObject.optJSONObject("document_news") != null) {
                // 这边实现循环生成列表内容
                JSONObject objectObject = responseObject.optJSONObject("document_news");
                JSONArray listArray = objectObject.optJSONArray("document_news_list");
                int length = listArray.length();

                JSONObject tmpObj = null;

                // Beans keep the order of the JSON array, so the list shows items in server order.
                // Entries are not filtered through DocumentNewsConfig.isMatchType here.
                for (int i = 0; i < length; i++) {
                    tmpObj = listArray.optJSONObject(i);
                    DocumentNewsBean bean = new DocumentNewsBean(tmpObj);
                    list.add(bean);
                }
            }

            this.setList(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
