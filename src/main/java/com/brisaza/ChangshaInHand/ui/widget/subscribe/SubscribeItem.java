/*
 * Plain holder for one column's id, class id, name and fixed flag. It is filled only by copying
 * from a SubscribeColumn and has no setters.
 */
package com.brisaza.ChangshaInHand.ui.widget.subscribe;

import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.SubscribeColumn;

/**
 * 订阅栏目格子中的一个栏目
 */
public class SubscribeItem {

    private int columnId;
    private int columnClassId;
    private String columnName;
    // 固定栏目：始终在顶部，不能移动或取消订阅
    private boolean isFixed;

    public void clone(SubscribeColumn subscribeColumn) {
        this.columnId = subscribeColumn.getColumnId();
        this.columnClassId = subscribeColumn.getColumnClassId();
        this.columnName = subscribeColumn.getColumnName();
        // Any positive value counts as fixed; zero or a negative value means movable.
        this.isFixed = subscribeColumn.getIsFixed() > 0;
    }

    public int getColumnId() {
        return columnId;
    }

    public int getColumnClassId() {
        return columnClassId;
    }

    public String getColumnName() {
        return columnName;
    }

    public boolean isFixed() {
        return isFixed;
    }
}
