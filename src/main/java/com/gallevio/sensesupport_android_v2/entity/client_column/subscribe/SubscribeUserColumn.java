package com.gallevio.sensesupport_android_v2.entity.client_column.subscribe;

import org.json.JSONObject;

/**
 * 用户已订阅的栏目 (a row of client_user_column)
 */
public class SubscribeUserColumn {
    private int ColumnId;

    public int getColumnId() {
        return ColumnId;
    }

    public SubscribeUserColumn(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            ColumnId = json.optInt("ClientColumnId");
        }
    }
}
