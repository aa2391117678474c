/*
 * Parses the response for a single document news item. The base header is read first, and the
 * "document_news" object becomes a DocumentNewsBean only when resultCode is 1.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentNewsResponse extends BaseResponse {
    private DocumentNewsBean documentNewsBean; // 文档新闻内容

    public DocumentNewsBean getDocumentNewsBean() {
        return documentNewsBean;
    }

    public void setDocumentNewsBean(DocumentNewsBean documentNewsBean) {
        this.documentNewsBean = documentNewsBean;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Any other code, or malformed JSON caught below, leaves documentNewsBean null (or at
            // its earlier value), so callers must check it before use.
            if (this.resultCode == 1) { // 如果平台头信息正确,才执行解析数据
                // 提取文档新闻内容信息
                JSONObject objectObject = responseObject.optJSONObject("document_news");
                DocumentNewsBean newsBean = new DocumentNewsBean(objectObject);
                this.setDocumentNewsBean(newsBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
