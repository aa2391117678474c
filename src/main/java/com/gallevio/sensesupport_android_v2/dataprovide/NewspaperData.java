package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * 数字报操作类
 */
public class NewspaperData extends BaseData {

    /**
     * Null until the first getInstance call.
     */
    public static NewspaperData instance = null;

    /**
     * 获取频道最新一期报纸
     */
    public void getNewOne(Context context, int channelId, MasterCallback callback) {
        // The channel id is the only selector, so the server decides which issue is newest.
        RequestMap params = buildParams().p("mod", "newspaper").
                p("f", "get_new_one").
                p("channel_id", channelId);

        request(context, params, new NewspaperResponse(), callback);
    }

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static NewspaperData getInstance() {
        if (instance == null) {
            synchronized (NewspaperData.class) {
                if (instance == null) {
                    instance = new NewspaperData();
                }
            }
        }
        return instance;
    }

    private NewspaperData() {
    }
}
