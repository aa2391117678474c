package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

import java.util.HashMap;

/**
 * 评论操作类
 */
public class CommentData extends BaseData {

    /**
     * Null until the first getInstance call.
     */
    public static CommentData instance = null;

    /**
     * 获取新闻的评论列表
     *
     * @param type 0：完整列表，1：详情页预览
     */
    public void getList(Context context, int documentNewsId, int pageIndex, int pageSize, int type, MasterCallback callback) {
        // type picks the size of the result, as the parameter doc describes. The other fields page
        // through one news item's comments.
        RequestMap params = buildParams().p("mod", "comment").
                p("f", "list_of_document_news").
                p("document_news_id", documentNewsId).
                p("page_index", pageIndex).
                p("page_size", pageSize).
                p("type", type);

        request(context, params, new CommentResponse(), callback);
    }

    /**
     * 获取用户的评论列表
     */
    public void getUserList(Context context, int userId, String UserAccount, String UserPass, int pageIndex, int pageSize, MasterCallback callback) {
        // Passes both the target user_id and the caller's UserAccount and UserPass, so the listed
        // user does not have to be the signed-in one.
        RequestMap params = buildParams().p("mod", "comment").
                p("f", "list_of_user").
                p("user_id", userId).
                p("UserAccount", UserAccount).
                p("UserPass", UserPass).
                p("page_index", pageIndex).
                p("page_size", pageSize);

        request(context, params, new CommentResponse(), callback);
    }

    /**
     * 发表评论
     */
    public void create(Context context, int channelId, int tableId, int tableType, String content,
                       String UserAccount, String UserPass, MasterCallback callback) {
        // Only mod and f go here. The comment data travels in the mixed map built below.
        RequestMap params = buildParams().p("mod", "comment").
                p("f", "create");

        /**添加混合请求参数*/
        HashMap<String, Object> objectMap = new HashMap<>(6);
        // An initial capacity of 6 gives a table of 8 with a resize threshold of 6 at the default
        // 0.75 load factor, so the six puts below never trigger a resize.
        objectMap.put("channel_id", channelId);
        objectMap.put("table_id", tableId);
        objectMap.put("table_type", tableType);
        objectMap.put("content", content);
        objectMap.put("UserAccount", UserAccount);
        objectMap.put("UserPass", UserPass);

        // Joins the routing map and the field map into one Request. This is why the method uses
        // requestByMixMode instead of the plain request overload.
        Request request = Request.buildMixRequest(objectMap, params);
        // Turns on the progress display for this posting call. The list queries above do not set
        // it.
        request.setShowProgress(true);
        requestByMixMode(context, request, new CodeResponse(), callback);
    }

    public static CommentData getInstance() {
        if (instance == null) {
            synchronized (CommentData.class) {
                if (instance == null) {
                    instance = new CommentData();
                }
            }
        }
        return instance;
    }

    private CommentData() {
    }
}
