/*
 * Gathers app-wide constants: platform and payment identifiers, time intervals, storage paths,
 * WebView URL keys and video player tags. The intervals are milliseconds computed in int before
 * widening to long; for example, 1000 * 60 * 15 gives 900000, and the largest, 3600000, stays far
 * below the int limit. The three paths append CrashLog, SystemGallery or APK after File.separator
 * to the getExternalFilesDir directory for documents, pictures or downloads. They are computed
 * once, when the class first loads, from the context AppMaster holds at that moment.
 */
package com.brisaza.ChangshaInHand.constant;

import android.os.Environment;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;

import java.io.File;

/**
 * 关于App自身的一些配置常量
 */
public class AppConstant {

    /**
     * 微信AppId
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 微信支付购买报纸的type类型
     */
    public static final String WECHAT_PAY_TYPE_NEWSPAPER = "newspaper";

    /**
     * 微信支付购买数字藏品的type类型
     */
    public static final String WECHAT_PAY_TYPE_NFT = "nft";

    /**
     * 微信公众号ID
     */
    public static final int WX_PRODUCT_ID = 16;

    /**
     * 微信公众号ID
     */
    public static final int WX_LOGIN_PRODUCT_ID = 7;

    /**
     * 5分钟转入前台过期时间
     */

    public static final long foregroundCallbackIntervalFor5 = 1000 * 60 * 5;

    /**
     * 15分钟转入前台过期时间
     */

    public static final long foregroundCallbackIntervalFor15 = 1000 * 60 * 15;

    /**
     * 60分钟转入后台过期时间
     */

    public static final long foregroundCallbackIntervalFor60 = 1000 * 60 * 60;

    /**
     * 最近阅读报纸id
     */
    public static final int NEWSPAPER_CHANNEL_ID = 15;

    /**
     * 程序崩溃日志的存储路径
     */
    public static final String LOG_PATH = AppMaster.getInstance().getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            + File.separator
            + "CrashLog";


    /**
     * 媒体库图片存储路径
     */
    public static final String GALLERY_PATH = AppMaster.getInstance().getAppContext()
            .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            + File.separator
            + "SystemGallery";


    /**
     * APK文件下载存储路径
     */
    public static final String DOWNLOAD_PATH = AppMaster.getInstance().getAppContext()
            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            + File.separator
            + "APK";

    /**
     * webView加载地址的key
     */

    public static final String WEB_VIEW_ACTIVITY_URL = "web_view_activity_url";

    /**
     * Key under which a WebView fragment's URL is passed, the fragment counterpart of
     * WEB_VIEW_ACTIVITY_URL.
     */
    public static final String WEB_VIEW_FRAGMENT_URL = "web_view_fragment_url";

    /**
     * 新闻详情页中视频播放标签
     */

    public static final String NEWS_DETAIL_VIDEO_TAG = "news_detail_video_tag";

    /**
     * 视频新闻列表中视频播放器的标签
     */
    public static final String NEWS_VIDEO_TAG = "news_video_tag";

    /**
     * 新闻内容搜索列表中视频播放器的标签
     */
    public static final String NEWS_SEARCH_VIDEO_TAG = "news_search_video_tag";

    /**
     * 精彩湘视同推荐 直播间内推荐视频列表中视频播放器的标签
     */
    public static final String RECOMMEND_VIDEO_LIST_TAG = "recommend_video_list_tag";

    /**
     * 视频列表热点置顶中视频播放器的标签
     */
    public static final String NEWS_HOT_VIDEO_TAG = "news_hot_video_tag";

    /**
     * 视频列表辣椒码帖子中视频播放器的标签
     */
    public static final String NEWS_CHILI_VIDEO_TAG = "news_chili_video_tag";

    /**
     * 分享APP之门间分享时候的icon地址
     */
    public static final String SHARE_ICON_URL = "https://www.newsapp.example/images/app_icon.png";

    /**
     * Kept as a String, so it is compared or joined as text rather than as a number.
     */
    public static final String API_VERSION = "8000";
}
