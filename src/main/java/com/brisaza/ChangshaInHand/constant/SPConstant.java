/*
 * Defines string keys naming stored app settings and records, covering updates, the splash ad,
 * background state, voice, font size, permission prompts, user info and like records.
 */
package com.brisaza.ChangshaInHand.constant;

public class SPConstant {

    /**
     * These three keys have no description; each key string must stay unique in this class so
     * stored values do not overwrite one another.
     */
    public static final String IS_UPDATE_APP = "is_update_app";

    public static final String VERSION_CODE = "version_code";

    public static final String UPDATE_TIME = "update_time";

    /**
     * 开屏广告的key
     */
    public static final String BOOT_ADVERTISEMENT = "boot_advertisement";

    /**
     * 应用进入后台的标志
     */
    public static final String BECAME_BACKGROUND = "became_background";

    /**
     * 声音合成发音人标识
     */
    public static final String VOICE = "voice";

    /**
     * 正文区域字体大小
     */
    public static final String FONT_SIZE = "font_size";

    /**
     * Changing any key string here leaves values already stored under the old name unreachable.
     */
    public static final String PRIVACY_DIALOG = "privacy_dialog";

    /**
     * 存储权限被拒绝后的记录，用于是否以后不再提醒的标志
     */
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE_REFUSED = "permission_write_external_storage_refused";

    /**
     * 下次需要弹出存储权限提示的时间
     */
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE_REFUSED_TIME = "permission_write_external_storage_refused_time";

    /**
     * 定位权限被拒绝后的记录
     */
    public static final String PERMISSION_LOCATION_REFUSED = "permission_location_refused";

    /**
     * 下次需要弹出通知权限提示的时间
     */
    public static final String NOTIFICATION_PERMISSION_TIME = "notification_permission_time";

    /**
     * 用户信息
     */
    public static final String USER_INFO = "user_info";

    /**
     * 用户给新闻点'赞'的记录
     */
    public static final String DOCUMENT_NEWS_AGREE_RECORD = "news_agree_count";

    /**
     * 用户给直播id点'赞'的记录
     */
    public static final String DOCUMENT_LIVE_AGREE_RECORD = "live_agree_count";

}
