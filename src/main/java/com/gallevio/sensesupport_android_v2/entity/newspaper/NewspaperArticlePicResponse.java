/*
 * Parses the picture list of an article: parseBaseData runs first, then for result code 1 each
 * entry of "newspaper_article_pic_list" becomes a NewspaperArticlePicBean, keeping server order.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数字报文章的图片
 */
public class NewspaperArticlePicResponse extends BaseResponse {
    private ArrayList<NewspaperArticlePicBean> newspaperArticlePicBeans;

    public ArrayList<NewspaperArticlePicBean> getNewspaperArticlePicBeans() {
        return newspaperArticlePicBeans;
    }

    @Override
    public void parseJson(String json) {
        try {
            // Invalid JSON throws here before the list is assigned, so the field keeps its earlier
            // value, null on a new object.
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Set first, so the list is never null after parsing: it stays empty unless the code
            // is 1 and "newspaper_article_pic.newspaper_article_pic_list" is there.
            ArrayList<NewspaperArticlePicBean> list = new ArrayList<>();
            newspaperArticlePicBeans = list;
            if (this.resultCode == 1) {
                // A missing outer "newspaper_article_pic" object throws here and is swallowed by
                // the catch, so the list stays empty.
                JSONArray listArray = responseObject.optJSONObject("newspaper_article_pic").optJSONArray("newspaper_article_pic_list");
                for (int i = 0; i < listArray.length(); i++) {
                    list.add(new NewspaperArticlePicBean(listArray.optJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
