/*
 * Parses the reply to a like action and keeps agree_count when resultCode is 1.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsLikeResponse extends BaseResponse {
    private int agreeCount;

    public int getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(int agreeCount) {
        this.agreeCount = agreeCount;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            if (this.resultCode == 1) { // 如果平台头信息正确,才执行解析数据
                // optInt gives 0 when agree_count is absent or not numeric, so a 0 here cannot
                // tell "no likes" from a missing field.
                setAgreeCount(responseObject.optInt("agree_count"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
