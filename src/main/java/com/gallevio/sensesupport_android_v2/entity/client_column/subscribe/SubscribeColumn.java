/*
 * Holds one subscribable column's id, name, class id and two int flags read from JSON. Absent keys
 * give 0 or the optString default.
 */
package com.gallevio.sensesupport_android_v2.entity.client_column.subscribe;

import org.json.JSONObject;

/**
 * 可订阅的栏目 (a row of client_column)
 */
public class SubscribeColumn {
    private int ColumnId;
    private String ColumnName;
    private int ColumnClassId;
    private int IsFixed;
    private int IsDefault;

    public int getColumnId() {
        return ColumnId;
    }

    public String getColumnName() {
        return ColumnName;
    }

    public int getColumnClassId() {
        return ColumnClassId;
    }

    public int getIsFixed() {
        return IsFixed;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public SubscribeColumn(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            // The keys are ClientColumn* while the fields drop the Client prefix. ColumnClassId
            // reads the same ClientColumnClassId key that ColumnClass uses for its own id.
            ColumnId = json.optInt("ClientColumnId");
            ColumnName = json.optString("ClientColumnName");
            ColumnClassId = json.optInt("ClientColumnClassId");
            // IsFixed and IsDefault come through optInt, so an absent flag reads as 0.
            IsFixed = json.optInt("IsFixed");
            IsDefault = json.optInt("IsDefault");
        }
    }
}
