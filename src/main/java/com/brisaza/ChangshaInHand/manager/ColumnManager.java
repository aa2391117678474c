/*
 * Keeps the list of client columns and a selected position, and answers questions about the column
 * at that position. A caller sets the list and the position, then reads the selected column's id,
 * language type, web address and two integer flags. Each getter returns a default while the list
 * is null or empty. clear() drops both the list and the singleton, so the next getInstance()
 * starts from a fresh object with position 0.
 */
package com.brisaza.ChangshaInHand.manager;

import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnBean;

import java.util.ArrayList;

public class ColumnManager {

    public static ColumnManager instance;

    private ArrayList<ColumnBean> clientColumnList;

    /**
     * Index into clientColumnList that every per-column getter reads. It must lie within the
     * list's bounds, since ArrayList.get throws otherwise. For example, with three columns and
     * position 2, getColumnContentId() returns the third column's id.
     */
    private int position;


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    public ArrayList<ColumnBean> getClientColumnList() {
        return this.clientColumnList;
    }

    public void setClientColumnList(ArrayList<ColumnBean> clientColumnList) {
        this.clientColumnList = clientColumnList;
    }

    public boolean hasColumnClientData(){
        return this.clientColumnList != null && this.clientColumnList.size() > 0;
    }

    public int getColumnContentId(){
        if (this.clientColumnList != null && this.clientColumnList.size() > 0){
            return this.clientColumnList.get(getPosition()).getClientColumnId();
        }else {
            return 0;
        }
    }

    /**
     * Unlike the other getters, this falls back to -1 rather than 0 when there is no column data.
     */
    public int isNeedShowTitleForAdHorizontal() {
        if (this.clientColumnList != null && this.clientColumnList.size() > 0){
            return this.clientColumnList.get(getPosition()).getIsSiteAdIdForHorizontalShowTitle();
        }else {
            return -1;
        }
    }

    public int getColumnLanguageType(){
        if (this.clientColumnList != null && this.clientColumnList.size() > 0){
            return this.clientColumnList.get(getPosition()).getLanguageType();
        }else {
            return 0;
        }
    }

    public String getLoadWebUrl(){
        if (this.clientColumnList != null && this.clientColumnList.size() > 0){
            return this.clientColumnList.get(getPosition()).getLoadWebUrl();
        }else {
            return "";
        }
    }


    public int isLoadWebUrlInNewWindow() {
        if (this.clientColumnList != null && this.clientColumnList.size() > 0){
            return this.clientColumnList.get(getPosition()).getIsLoadWebUrlInNewWindow();
        }else {
            return 0;
        }
    }

    public void clear(){
        if (this.clientColumnList != null){
            this.clientColumnList.clear();
            this.clientColumnList = null;
        }
        instance = null;
    }
    /**
     * Creates the instance on first call. The second null check inside the lock stops a second
     * construction when two threads pass the outer check at once.
     */
    public static ColumnManager getInstance(){
        if (instance == null) {
            synchronized (ColumnManager.class) {
                if (instance == null) {
                    instance = new ColumnManager();
                }
            }
        }
        return instance;
    }

    private ColumnManager(){}
}
