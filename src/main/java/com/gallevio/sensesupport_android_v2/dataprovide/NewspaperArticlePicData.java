package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticlePicResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * 数字报文章图片操作类
 */
public class NewspaperArticlePicData extends BaseData {

    /**
     * Null until getInstance first runs.
     */
    public static NewspaperArticlePicData instance = null;

    /**
     * 获取文章的图片列表
     */
    public void getList(Context context, int newspaperArticleId, MasterCallback callback) {
        // Sends only the article id. No paging fields are sent, so all of the article's pictures
        // are requested at once.
        RequestMap params = buildParams().p("mod", "newspaper_article_pic").
                p("f", "list_of_newspaper_article").
                p("newspaper_article_id", newspaperArticleId);

        request(context, params, new NewspaperArticlePicResponse(), callback);
    }

    /**
     * The outer check avoids the lock after creation, and the inner check prevents a second
     * instance on a racing first call.
     */
    public static NewspaperArticlePicData getInstance() {
        if (instance == null) {
            synchronized (NewspaperArticlePicData.class) {
                if (instance == null) {
                    instance = new NewspaperArticlePicData();
                }
            }
        }
        return instance;
    }

    private NewspaperArticlePicData() {
    }
}
