/*
 * Holds a column class's id and name from JSON; a null object leaves the id 0 and the name null.
 */
package com.gallevio.sensesupport_android_v2.entity.client_column.subscribe;

import org.json.JSONObject;

/**
 * 栏目大分类
 */
public class ColumnClass {
    private int ColumnClassId;
    private String ColumnClassName;

    public int getColumnClassId() {
        return ColumnClassId;
    }

    public String getColumnClassName() {
        return ColumnClassName;
    }

    public ColumnClass(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            // The JSON keys carry a Client prefix that the field names drop.
            ColumnClassId = json.optInt("ClientColumnClassId");
            ColumnClassName = json.optString("ClientColumnClassName");
        }
    }
}
