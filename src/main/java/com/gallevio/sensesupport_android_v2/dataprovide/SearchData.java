package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.search.SearchResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * 搜索操作类
 */
public class SearchData extends BaseData {

    /**
     * Null until the first getInstance call.
     */
    public static SearchData instance = null;

    /**
     * 搜索（新闻、数字报、记者）
     *
     * @param f 搜索条件选定的接口方法
     */
    public void searchNews(Context context, String searchKey, String f, int searchType, int searchOrder,
                           int pageIndex, int pageSize, MasterCallback callback) {
        // Unlike the other request builders, f here comes from the caller, so this one method
        // reaches several search functions. searchType and searchOrder are forwarded unchanged.
        RequestMap params = buildParams().p("mod", "search").
                p("f", f).
                p("search_key", searchKey).
                p("search_type", searchType).
                p("search_order", searchOrder).
                p("page_index", pageIndex).
                p("page_size", pageSize);

        request(context, params, new SearchResponse(), callback);
    }

    /**
     * Lazily creates the shared instance, with a second null check under the class lock.
     */
    public static SearchData getInstance() {
        if (instance == null) {
            synchronized (SearchData.class) {
                if (instance == null) {
                    instance = new SearchData();
                }
            }
        }
        return instance;
    }

    private SearchData() {
    }
}
