package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.forum.ForumResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * 论坛操作类
 */
public class ForumData extends BaseData {

    /**
     * Null until the first getInstance call.
     */
    public static ForumData instance = null;

    /**
     * 获取用户的回帖列表
     */
    public void getForumPostList(Context context, int userId, String UserAccount, String UserPass, int pageIndex, int pageSize, MasterCallback callback) {
        // The mod forum_post selects replies. The f value list_of_user is the same as in
        // getForumTopicList.
        RequestMap params = buildParams().p("mod", "forum_post").
                p("f", "list_of_user").
                p("user_id", userId).
                p("UserAccount", UserAccount).
                p("UserPass", UserPass).
                p("page_index", pageIndex).
                p("page_size", pageSize);

        request(context, params, new ForumResponse(), callback);
    }

    /**
     * 获取用户的主题帖列表
     */
    public void getForumTopicList(Context context, int userId, String UserAccount, String UserPass, int pageIndex, int pageSize, MasterCallback callback) {
        // Only the mod differs from getForumPostList, so callers can show either result with the
        // same ForumResponse handling.
        RequestMap params = buildParams().p("mod", "forum_topic").
                p("f", "list_of_user").
                p("user_id", userId).
                p("UserAccount", UserAccount).
                p("UserPass", UserPass).
                p("page_index", pageIndex).
                p("page_size", pageSize);

        request(context, params, new ForumResponse(), callback);
    }

    /**
     * The unlocked check returns fast after creation, and the check inside the lock prevents a
     * duplicate instance when two threads race on the first call.
     */
    public static ForumData getInstance() {
        if (instance == null) {
            synchronized (ForumData.class) {
                if (instance == null) {
                    instance = new ForumData();
                }
            }
        }
        return instance;
    }

    private ForumData() {
    }
}
