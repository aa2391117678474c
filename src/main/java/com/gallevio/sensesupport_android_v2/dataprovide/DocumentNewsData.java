package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsLikeResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsPosterResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * 新闻操作类
 */
public class DocumentNewsData extends BaseData {

    /**
     * Null until getInstance creates the object on first use.
     */
    public static DocumentNewsData instance = null;

    /**
     * 新闻点击数加一（不关心返回结果）
     */
    public void addHit(Context context, int documentNewsId) {
        // Only the news id is added to the base parameters.
        RequestMap params = buildParams().p("mod", "document_news").
                p("f", "add_hit").
                p("document_news_id", documentNewsId);

        // This is the two-argument overload. With no response object and no callback, the caller
        // gets no result or failure signal.
        request(context, params);
    }

    /**
     * 获取单条新闻
     */
    public void getDocumentNewsOne(Context context, LifecycleProvider lifecycleProvider, int documentNewsId,
                                   String UserAccount, String UserPass, MasterCallback callback) {
        // The account fields are sent with the id, so the server can tailor the returned item to
        // the signed-in user.
        RequestMap params = buildParams().p("mod", "document_news").
                p("f", "get_one").
                p("document_news_id", documentNewsId).
                p("UserAccount", UserAccount).
                p("UserPass", UserPass);

        // Also passes the LifecycleProvider from rxlifecycle3, a library that binds Rx streams to
        // an Android component's lifecycle. The request can then be tied to the caller's screen.
        request(context, lifecycleProvider, params, new DocumentNewsResponse(), callback);
    }

    /**
     * 按站点关键字获取新闻列表（智能语音）
     */
    public void getListBySite(Context context, int pageIndex, int pageSize, String site, int siteType, MasterCallback callback) {
        // site is a string and site_type an int, which together choose which site's news is
        // listed. Paging works as in the other list calls.
        RequestMap params = buildParams().p("mod", "document_news").
                p("f", "list_by_site").
                p("page_index", pageIndex).
                p("page_size", pageSize).
                p("site", site).
                p("site_type", siteType);

        request(context, params, new NewsResponse(), callback);
    }

    /**
     * 以某条新闻为基准，按方向获取频道新闻列表
     *
     * @param direction 1：之后，2：之前
     */
    public void getListOfChannelWithDirection(Context context, int pageIndex, int pageSize, int channelId, String UserAccount, String UserPass,
                                              int compareDocumentNewsId, int direction, MasterCallback callback) {
        // compare_document_news_id is the anchor item. For example, id 100 with direction 2 pages
        // through the channel's news before item 100, and direction 1 pages through the news after
        // it.
        RequestMap params = buildParams().p("mod", "document_news").
                p("f", "list_of_channel_with_direction").
                p("page_index", pageIndex).
                p("page_size", pageSize).
                p("channel_id", channelId).
                p("UserAccount", UserAccount).
                p("UserPass", UserPass).
                p("compare_document_news_id", compareDocumentNewsId).
                p("direction", direction);

        request(context, params, new NewsResponse(), callback);
    }

    /**
     * 获取相关新闻
     */
    public void getListOfRelative(Context context, int documentNewsId, int topCount, MasterCallback callback) {
        // top_count caps how many related items are asked for. No paging fields are sent.
        RequestMap params = buildParams().p("mod", "document_news").
                p("f", "list_of_relative").
                p("document_news_id", documentNewsId).
                p("top_count", topCount);

        request(context, params, new NewsResponse(), callback);
    }

    /**
     * 获取热点新闻列表
     */
    public void getNewsHotList(Context context, int columnContentId, int pageIndex, int pageSize, MasterCallback callback) {
        // The method parameter columnContentId goes out under the key client_column_content_id.
        RequestMap params = buildParams().p("mod", "document_news").
                p("f", "list_of_hot").
                p("client_column_content_id", columnContentId).
                p("page_index", pageIndex).
                p("page_size", pageSize);

        request(context, params, new NewsResponse(), callback);
    }

    /**
     * 获取频道新闻列表
     */
    public void getNewsListByChannelId(Context context, int channelId, int pageIndex, int pageSize, int state, MasterCallback callback) {
        // state is forwarded unchanged as a filter field. Its values are not set in this code.
        RequestMap params = buildParams().p("mod", "document_news").
                p("f", "list_of_channel").
                p("channel_id", channelId).
                p("page_index", pageIndex).
                p("page_size", pageSize).
                p("state", state);

        request(context, params, new NewsResponse(), callback);
    }

    /**
     * 获取新闻海报
     */
    public void getPoster(Context context, int documentNewsId, MasterCallback callback) {
        // Requests the poster for one news item and parses it into NewsPosterResponse.
        RequestMap params = buildParams().p("mod", "document_news").
                p("f", "get_poster").
                p("document_news_id", documentNewsId);

        request(context, params, new NewsPosterResponse(), callback);
    }

    /**
     * 新闻点赞
     */
    public void newsLike(Context context, int documentNewsId, MasterCallback callback) {
        // No account fields are sent, unlike UserAgreeData.create, which also records a like.
        RequestMap params = buildParams().p("mod", "document_news").
                p("f", "like").
                p("document_news_id", documentNewsId);

        request(context, params, new NewsLikeResponse(), callback);
    }

    /**
     * Lazy creation with a check outside and inside the class lock. Later calls return the stored
     * instance without locking.
     */
    public static DocumentNewsData getInstance() {
        if (instance == null) {
            synchronized (DocumentNewsData.class) {
                if (instance == null) {
                    instance = new DocumentNewsData();
                }
            }
        }
        return instance;
    }

    private DocumentNewsData() {
    }
}
