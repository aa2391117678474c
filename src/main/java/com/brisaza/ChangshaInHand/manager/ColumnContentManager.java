/*
 * Process-wide holder for one list of ColumnContentBean, reached through getInstance. The setter
 * stores the caller's list object itself, so both sides see later changes to it.
 */
package com.brisaza.ChangshaInHand.manager;

import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;

import java.util.List;

public class ColumnContentManager {

    public static ColumnContentManager instance;

    private List<ColumnContentBean> columnContentList;

    private ColumnContentManager() {

    }

    public List<ColumnContentBean> getColumnContentList() {
        return columnContentList;
    }

    public void setColumnContentList(List<ColumnContentBean> columnContentList) {
        this.columnContentList = columnContentList;
    }

    /**
     * Creates the holder on first use, rechecking null under the class lock before constructing
     * it.
     */
    public static ColumnContentManager getInstance() {
        if (instance == null) {
            synchronized (ColumnContentManager.class) {
                if (instance == null) {
                    instance = new ColumnContentManager();
                }
            }
        }
        return instance;
    }

}
