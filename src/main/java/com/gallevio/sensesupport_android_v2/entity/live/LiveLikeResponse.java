/*
 * Reads the updated like count from a like response, taking "like_count" only when the result code
 * checked after parseBaseData is 1.
 */
package com.gallevio.sensesupport_android_v2.entity.live;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONObject;

/**
 * 直播点赞: the new like count
 */
public class LiveLikeResponse extends BaseResponse {
    private int likeCount;

    public int getLikeCount() {
        return likeCount;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            if (this.resultCode == 1) {
                // A missing or non-numeric "like_count" becomes 0, the same as an untouched field.
                likeCount = responseObject.optInt("like_count");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
