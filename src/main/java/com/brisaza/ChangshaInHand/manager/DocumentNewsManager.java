/*
 * Records, for each column content id, the ordered list of document news ids taken from loaded
 * pages of column content, so a screen can find where a news item sits among its neighbours.
 * setDataByColumnContentBean replaces the stored list on a refresh and extends it on a load-more,
 * and the getters read from that same map. Only content whose object type is one of eight listed
 * codes contributes an id.
 */
package com.brisaza.ChangshaInHand.manager;

import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DocumentNewsManager {
    private static DocumentNewsManager instance;

    // 存储不同栏目当前的新闻ID列表数据
    private HashMap<Integer, List<Integer>> dataMap = new HashMap<>();

    private DocumentNewsManager(){}

    /**
     * A null or empty page leaves the stored list unchanged, even on a refresh. When isLoadMore is
     * true but no list exists yet for the column, the filtered ids are dropped rather than stored.
     */
    public void setDataByColumnContentBean(int columnContentId, List<ColumnContentBean> listData, boolean isLoadMore){
        if (listData != null && listData.size() > 0){
            List<Integer> documentNewsList = new ArrayList<>();
            for (ColumnContentBean contentBean : listData) {
                int formatType = contentBean.getObject_type();
                if (formatType == 1000 || formatType == 1001 ||
                        formatType == 1002 || formatType == 1003 ||
                        formatType == 1007 || formatType == 1008 ||
                        formatType == 1009 || formatType == 1010) {//1000、1001、1002、1003 、1007、1008、1009、1010
                    documentNewsList.add(contentBean.getDocumentNews().getDocumentNewsId());
                }
            }
            if (isLoadMore){
                List<Integer> ids = dataMap.get(columnContentId);
                if (ids != null){
                    ids.addAll(documentNewsList);
                }
            }else {
                dataMap.put(columnContentId, documentNewsList);
            }
        }
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in the map. A column
     * with no list gets a new empty list, which is not stored.
     */
    public List<Integer> getDataByClientColumnId(int columnContentId){
        List<Integer> ids = dataMap.get(columnContentId);
        return ids != null ? ids : new ArrayList<>();
    }

    public int getDataSize(int columnContentId){
        return dataMap.get(columnContentId) != null ? dataMap.get(columnContentId).size() : 0;
    }
    /**
     * Scans the list in order and returns the first matching position. An id that is not found
     * also yields 0, the same as a match at the first position: with [7, 9, 4] stored, id 4 gives
     * 2 and id 5 gives 0.
     */
    public int getListOfIndexByDocumentNewsId(int columnContentId, int documentNewsId){
        List<Integer> ids = dataMap.get(columnContentId);
        int index = 0;
        if (ids != null && ids.size() > 0){
            int dataSize = ids.size();
            for (int i = 0; i < dataSize; i++) {
                if (ids.get(i) == documentNewsId){
                    return i;
                }
            }

        }
        return index;
    }

    /**
     * Applies the same object type filter as setDataByColumnContentBean, but returns a new list
     * and leaves the map untouched.
     */
    public List<Integer> getDataByFormat(List<ColumnContentBean> listData) {
        List<Integer> documentNewsList = new ArrayList<>();
        if (listData != null && listData.size() > 0){
            for (ColumnContentBean contentBean : listData) {
                int formatType = contentBean.getObject_type();
                if (formatType == 1000 || formatType == 1001 ||
                        formatType == 1002 || formatType == 1003 ||
                        formatType == 1007 || formatType == 1008 ||
                        formatType == 1009 || formatType == 1010) {//1000、1001、1002、1003 、1007、1008、1009、1010
                    documentNewsList.add(contentBean.getDocumentNews().getDocumentNewsId());
                }
            }
        }
        return documentNewsList;
    }

    public static DocumentNewsManager getInstance(){
        if (instance == null) {
            synchronized (DocumentNewsManager.class) {
                if (instance == null) {
                    instance = new DocumentNewsManager();
                }
            }
        }
        return instance;
    }

    public void clear(){

    }
}
