package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleListResponse;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * 数字报文章操作类
 */
public class NewspaperArticleData extends BaseData {

    /**
     * Null until the first getInstance call.
     */
    public static NewspaperArticleData instance = null;

    /**
     * 文章点击数加一，返回文章（含点击数）
     */
    public void addHit(Context context, int newspaperArticleId, int type, MasterCallback callback) {
        // Unlike DocumentNewsData.addHit, this passes a response object and callback, so the
        // caller gets the article back. type is forwarded unchanged.
        RequestMap params = buildParams().p("mod", "newspaper_article").
                p("f", "add_hit").
                p("newspaper_article_id", newspaperArticleId).
                p("type", type);

        request(context, params, new NewspaperArticleResponse(), callback);
    }

    /**
     * 获取一期报纸的文章列表（目录）
     */
    public void getListByNewspaper(Context context, int newspaperId, MasterCallback callback) {
        // Sends no paging fields, so the whole table of contents for one issue comes back in a
        // single response.
        RequestMap params = buildParams().p("mod", "newspaper_article").
                p("f", "list_of_newspaper").
                p("newspaper_id", newspaperId);

        request(context, params, new NewspaperArticleListResponse(), callback);
    }

    /**
     * 获取一个版面的文章列表
     */
    public void getListByNewspaperPage(Context context, int newspaperPageId, int pageIndex, int pageSize, MasterCallback callback) {
        // Scoped to one page of the paper and paged with page_index and page_size, unlike the
        // issue-wide list above.
        RequestMap params = buildParams().p("mod", "newspaper_article").
                p("f", "list_of_newspaper_page").
                p("newspaper_page_id", newspaperPageId).
                p("page_index", pageIndex).
                p("page_size", pageSize);

        request(context, params, new NewspaperArticleListResponse(), callback);
    }

    /**
     * 获取单篇文章（校验阅读权限）
     */
    public void getOneByRightCheck(Context context, int newspaperArticleId, String UserAccount, String UserPass, MasterCallback callback) {
        // The only article call that sends UserAccount and UserPass. They go with the id so the
        // server can check the reader's access to the article.
        RequestMap params = buildParams().p("mod", "newspaper_article").
                p("f", "get_one_by_right_check").
                p("newspaper_article_id", newspaperArticleId).
                p("UserAccount", UserAccount).
                p("UserPass", UserPass);

        request(context, params, new NewspaperArticleResponse(), callback);
    }

    /**
     * Returns the shared instance. It is created under the class lock only when both null checks
     * pass.
     */
    public static NewspaperArticleData getInstance() {
        if (instance == null) {
            synchronized (NewspaperArticleData.class) {
                if (instance == null) {
                    instance = new NewspaperArticleData();
                }
            }
        }
        return instance;
    }

    private NewspaperArticleData() {
    }
}
