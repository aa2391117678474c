package com.gallevio.sensesupport_android_v2.entity.newspaper;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONObject;

/**
 * 数字报文章 (a code above 0 means the user may read it)
 */
public class NewspaperArticleResponse extends BaseResponse {
    private NewspaperArticleBean newspaperArticleBean;

    public NewspaperArticleBean getNewspaperArticleBean() {
        return newspaperArticleBean;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Only resultCode > 0 fills the bean; a missing "newspaper_article" object leaves it null.
            if (this.resultCode > 0) {
                JSONObject object = responseObject.optJSONObject("newspaper_article");
                if (object != null) {
                    newspaperArticleBean = new NewspaperArticleBean(object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
