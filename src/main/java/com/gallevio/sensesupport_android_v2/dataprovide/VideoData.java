/*
 * Fetches video and live lists for a channel and sends a like for a live item. Each call chains
 * mod and f with its arguments into parameters, then passes them with a fresh response object and
 * the callback to the inherited request method. Video lists come from the document_news module and
 * parse into NewsResponse, while the live calls use the live module. getInstance gives one shared,
 * lazily built object.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.entity.live.LiveLikeResponse;
import com.gallevio.sensesupport_android_v2.entity.live.LiveResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * 视频、直播操作类
 */
public class VideoData extends BaseData {

    public static VideoData instance = null;

    /**
     * 获取频道视频列表
     */
    public void getRecommendVideoData(Context context, int channelId, int pageIndex, int pageSize, int state, MasterCallback callback) {
        // Takes the same channel, paging and state parameters as getLiveData; only the module, the
        // action and the response type differ.
        RequestMap params = buildParams().p("mod", "document_news").
                p("f", "list_of_channel_for_video").
                p("channel_id", channelId).
                p("page_index", pageIndex).
                p("page_size", pageSize).
                p("state", state);

        request(context, params, new NewsResponse(), callback);
    }

    /**
     * 获取直播列表
     */
    public void getLiveData(Context context, int channelId, int pageIndex, int pageSize, int state, MasterCallback callback) {
        RequestMap params = buildParams().p("mod", "live").
                p("f", "list_of_channel").
                p("channel_id", channelId).
                p("page_index", pageIndex).
                p("page_size", pageSize).
                p("state", state);

        request(context, params, new LiveResponse(), callback);
    }

    /**
     * 直播点赞
     */
    public void likeLive(Context context, int liveId, MasterCallback callback) {
        RequestMap params = buildParams().p("mod", "live").
                p("f", "like").
                p("live_id", liveId);

        // Only live_id is sent, and the reply is parsed into LiveLikeResponse.
        request(context, params, new LiveLikeResponse(), callback);
    }

    public static VideoData getInstance() {
        if (instance == null) {
            synchronized (VideoData.class) {
                if (instance == null) {
                    instance = new VideoData();
                }
            }
        }
        return instance;
    }

    private VideoData() {
    }
}
