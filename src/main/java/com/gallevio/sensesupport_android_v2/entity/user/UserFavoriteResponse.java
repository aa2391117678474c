/*
 * Parses a favorite-status reply, reading "user_has_favorite" only when the result code is 1.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONObject;

/**
 * 是否已收藏 (1: already a favorite)
 */
public class UserFavoriteResponse extends BaseResponse {
    private int userHasFavorite;

    public int getUserHasFavorite() {
        return userHasFavorite;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            if (this.resultCode == 1) {
                // A missing key gives 0, the same value a failed reply leaves, so 0 alone does not
                // show that the request succeeded.
                userHasFavorite = responseObject.optInt("user_has_favorite");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
