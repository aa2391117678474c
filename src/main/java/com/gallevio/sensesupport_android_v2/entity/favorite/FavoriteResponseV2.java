/*
 * Parses a favorites list response whose top-level "data" array holds one object per favorite.
 * Each becomes a FavoriteBeanV2 that resolves its own kind and row code.
 */
package com.gallevio.sensesupport_android_v2.entity.favorite;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteResponseV2 extends BaseResponse {
    private ArrayList<FavoriteBeanV2> favorites;

    public ArrayList<FavoriteBeanV2> getFavorites() {
        return favorites;
    }

    public void setFavorites(ArrayList<FavoriteBeanV2> favorites) {
        this.favorites = favorites;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject);

            // A negative resultCode skips setFavorites, so favorites keeps its earlier value,
            // which is null on a fresh object.
            if (this.resultCode >= 0) {
                ArrayList<FavoriteBeanV2> list = new ArrayList<FavoriteBeanV2>();
                // 这边实现循环生成列表内容
                JSONArray dataArray = responseObject.optJSONArray("data");

                // Because of the null test in the loop condition, a missing data array yields an
                // empty list.
                for (int i = 0; dataArray != null && i < dataArray.length(); i++) {
                    JSONObject subObj = dataArray.optJSONObject(i);
                    FavoriteBeanV2 favoriteBeanV2 = new FavoriteBeanV2(subObj);
                    list.add(favoriteBeanV2);
                }
                this.setFavorites(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
