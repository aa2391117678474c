package com.gallevio.sensesupport_android_v2.entity.forum;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户的论坛话题 / 帖子列表
 */
public class ForumResponse extends BaseResponse {
    private ArrayList<ForumTopicBean> forums;

    public ArrayList<ForumTopicBean> getForums() {
        return forums;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Set first, so the list is never null after parsing: it stays empty unless the code
            // is 1 and "forum.forum_list" is there.
            ArrayList<ForumTopicBean> list = new ArrayList<>();
            forums = list;
            if (this.resultCode == 1) {
                JSONArray listArray = responseObject.optJSONObject("forum").optJSONArray("forum_list");
                for (int i = 0; i < listArray.length(); i++) {
                    list.add(new ForumTopicBean(listArray.optJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
