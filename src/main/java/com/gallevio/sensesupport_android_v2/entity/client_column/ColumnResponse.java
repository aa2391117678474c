package com.gallevio.sensesupport_android_v2.entity.client_column;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客户端栏目列表
 */
public class ColumnResponse extends BaseResponse {
    private ArrayList<ColumnBean> columnList;

    public ArrayList<ColumnBean> getColumnList() {
        return columnList;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Set first, so the list is never null after parsing: it stays empty unless the code
            // is 1 and "client_column.client_column_list" is there.
            ArrayList<ColumnBean> list = new ArrayList<>();
            columnList = list;
            if (this.resultCode == 1) {
                JSONArray listArray = responseObject.optJSONObject("client_column").optJSONArray("client_column_list");
                for (int i = 0; i < listArray.length(); i++) {
                    list.add(new ColumnBean(listArray.optJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
