/*
 * The title is fixed at construction, while the selection flag can be flipped later through
 * setSelect.
 */
package com.brisaza.ChangshaInHand.bean;

/**
 * 搜索条件：显示文字与是否选中
 */
public class SearchConditionBean {
    private String title;
    private boolean select;

    public SearchConditionBean(String title, boolean select) {
        this.title = title;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
