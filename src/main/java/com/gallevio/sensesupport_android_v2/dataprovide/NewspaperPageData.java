package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPagePicResponse;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageResponse;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * 数字报版面操作类
 */
public class NewspaperPageData extends BaseData {

    /**
     * Null until getInstance creates the object.
     */
    public static NewspaperPageData instance = null;

    /**
     * 获取一期报纸的版面列表
     */
    public void getListOfNewspaper(Context context, int newspaperId, String UserAccount, String UserPass, MasterCallback callback) {
        // Sends the reader's account fields with the issue id, and the pages come back in a
        // NewspaperPageResponse.
        RequestMap params = buildParams().p("mod", "newspaper_page").
                p("f", "list_of_newspaper").
                p("newspaper_id", newspaperId).
                p("UserAccount", UserAccount).
                p("UserPass", UserPass);

        request(context, params, new NewspaperPageResponse(), callback);
    }

    /**
     * 按出版日期获取报纸
     */
    public void getOneByPublishDate(Context context, String publishDate, MasterCallback callback) {
        // Routed to the newspaper module, not newspaper_page. publishDate is forwarded as a
        // string, and its format is up to the caller.
        RequestMap params = buildParams().p("mod", "newspaper").
                p("f", "get_one_by_publish_date").
                p("publish_date", publishDate);

        request(context, params, new NewspaperResponse(), callback);
    }

    /**
     * 获取版面分享图
     */
    public void getNewspaperPageSharePic(Context context, int newspaperPageId, MasterCallback callback) {
        // Takes a single page id and parses the reply into NewspaperPagePicResponse.
        RequestMap params = buildParams().p("mod", "newspaper_page").
                p("f", "get_share_pic").
                p("newspaper_page_id", newspaperPageId);

        request(context, params, new NewspaperPagePicResponse(), callback);
    }

    /**
     * The outer null check avoids locking after creation. The check inside the lock stops a
     * waiting thread from constructing a second instance.
     */
    public static NewspaperPageData getInstance() {
        if (instance == null) {
            synchronized (NewspaperPageData.class) {
                if (instance == null) {
                    instance = new NewspaperPageData();
                }
            }
        }
        return instance;
    }

    private NewspaperPageData() {
    }
}
