/*
 * Parses a favorites list response into plain FavoriteBean objects, read directly from each
 * element of user_favorite.user_favorite_list, without the per-kind item parsing that
 * FavoriteResponseV2 does. Any non-negative resultCode is accepted.
 */
package com.gallevio.sensesupport_android_v2.entity.favorite;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteResponse extends BaseResponse {
    private ArrayList<FavoriteBean> favorites;

    public ArrayList<FavoriteBean> getFavorites() {
        return favorites;
    }

    public void setFavorites(ArrayList<FavoriteBean> favorites) {
        this.favorites = favorites;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // The list is created before the check, so favorites is set to an empty list, not left
            // null, when the code is negative or user_favorite is missing. Only a JSONException
            // skips setFavorites.
            ArrayList<FavoriteBean> list = new ArrayList<FavoriteBean>();
            if (this.resultCode >= 0 && responseObject.optJSONObject("user_favorite") != null) {
                // 提取收藏列表

                JSONObject userFav = responseObject.optJSONObject("user_favorite");
                JSONArray listArray = userFav.optJSONArray("user_favorite_list");

                int length = listArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject fav = listArray.optJSONObject(i);

                    FavoriteBean bean = new FavoriteBean(fav);
                    list.add(bean);
                }

            }
            this.setFavorites(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
