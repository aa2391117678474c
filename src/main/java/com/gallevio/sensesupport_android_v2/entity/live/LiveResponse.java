package com.gallevio.sensesupport_android_v2.entity.live;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播列表
 */
public class LiveResponse extends BaseResponse {
    private ArrayList<LiveBean> liveList;

    public ArrayList<LiveBean> getLiveList() {
        return liveList;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Set first, so the list is never null after parsing: it stays empty unless the code
            // is 1 and "live.live_list" is there.
            ArrayList<LiveBean> list = new ArrayList<>();
            liveList = list;
            if (this.resultCode == 1) {
                JSONArray listArray = responseObject.optJSONObject("live").optJSONArray("live_list");
                for (int i = 0; i < listArray.length(); i++) {
                    list.add(new LiveBean(listArray.optJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
