package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * 栏目内容操作类
 */
public class ClientColumnContentData extends BaseData {

    /**
     * Null until getInstance first runs. After that it holds the object every caller shares.
     */
    public static ClientColumnContentData instance = null;

    /**
     * 获取栏目内容列表
     */
    public void getColumnContentList(Context context, int clientColumnId, int pageIndex, int pageSize, int currentNewsNum,
                                     String UserAccount, String UserPass, MasterCallback callback) {
        // Each p call returns the map, which lets the fields chain. page_index and page_size
        // select the page, and UserAccount and UserPass go out as ordinary parameters.
        RequestMap params = buildParams().p("mod", "client_column_content").
                //API要的列表类型
                p("f", "list_of_client_column").
                p("client_column_id", clientColumnId).
                p("page_index", pageIndex).
                p("page_size", pageSize).
                //已显示的新闻条数
                p("current_news_num", currentNewsNum).
                p("UserAccount", UserAccount).
                p("UserPass", UserPass);

        request(context, params, new ColumnContentResponse(), callback);
    }

    /**
     * 获取视频栏目内容列表
     */
    public void getColumnContentListForVideo(Context context, int clientColumnId, int pageIndex, int pageSize, int currentNewsNum,
                                             String UserAccount, String UserPass, MasterCallback callback) {
        // Carries the same fields as getColumnContentList, and only the f value selects the video
        // list. Any field added to one method probably belongs in the other too.
        RequestMap params = buildParams().p("mod", "client_column_content").
                //API要的列表类型
                p("f", "list_of_client_column_for_video").
                p("client_column_id", clientColumnId).
                p("page_index", pageIndex).
                p("page_size", pageSize).
                p("current_news_num", currentNewsNum).
                p("UserAccount", UserAccount).
                p("UserPass", UserPass);

        // Shares the response type with the standard list, so callers can handle both results with
        // the same parsing code.
        request(context, params, new ColumnContentResponse(), callback);
    }

    /**
     * Double-checked creation: the unlocked check avoids synchronizing on every call, and the
     * locked check keeps two racing threads from each constructing an instance.
     */
    public static ClientColumnContentData getInstance() {
        if (instance == null) {
            synchronized (ClientColumnContentData.class) {
                if (instance == null) {
                    instance = new ClientColumnContentData();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private ClientColumnContentData() {
    }
}
