/*
 * Message object that tells a receiver which action happened and carries the data for it. The int
 * code given to the constructor picks the action from the constants below. The optional string,
 * int, map and refresh-flag fields hold whatever that action needs. Codes are plain ints with no
 * enum or range check, so a code passed in need not match any constant, and two constants with the
 * same value could not be told apart by getEventCode.
 */
package com.brisaza.ChangshaInHand.eventbus;

import java.util.HashMap;

/**
 * "EventBus" "RecyclerView" "Fragment"之间传递参数的管道
 */
public class StringEvent {

    //新闻列表页刷新
    public final static int EVENT_NEWS_COLUMN_REFRESH = 300;
    //新闻评论列表页刷新
    public final static int EVENT_NEWS_COMMENT_REFRESH = 400;
    //跳转首页
    public final static int EVENT_JUMP_HOME = 800;
    //关闭小视频列表界面
    public final static int EVENT_SMALL_VIDEO_CLOSE= 202;
    //切换视频
    public final static int EVENT_SMALL_VIDEO_SMOOTH_ITEM= 200;
    //上下滑刷新视频
    public final static int EVENT_SMALL_VIDEO_REFRESH_ITEM= 201;
    //点赞小视频
    public final static int EVENT_SMALL_VIDEO_LIKE= 203;
    //已读小视频
    public final static int EVENT_SMALL_VIDEO_READ= 204;
    //已分享小视频
    public final static int EVENT_SMALL_VIDEO_SHARE= 205;
    //赤狸视频点赞
    public final static int EVENT_CHILI_VIDEO_LIKE= 206;
    //我的收藏
    public final static int EVENT_USER_FAVORITE= 1200;
    //用户登录账号
    public final static int EVENT_USER_LOGIN= 500;
    //用户退出账号
    public final static int EVENT_USER_LOGOUT= 501;
    //用户微信登录
    public final static int EVENT_USER_WX_LOGIN= 502;
    //用户点击展示分享弹窗
    public final static int EVENT_USER_SHOW_SHARE= 503;
    //客户端选择播报声音后通知控制台刷新
    public final static int EVENT_GET_CLIENT_SELECTED_VOICE= 504;
    //客户端选择城市后通知控制台刷新
    public final static int EVENT_GET_CLIENT_LOCATION= 505;
    //微信支付
    public final static int EVENT_WECHAT_PAY= 1000;
    //结束UnbindService
    public final static int EVENT_UNBIND_SERVICE= 600;
    //Web界面结束退出
    public final static int EVENT_WEB_VIEW_FINISH= 700;
    //Web界面能否返回
    public final static int EVENT_WEB_VIEW_CAN_GO_BACK= 701;
    //App后台唤醒刷新新闻
    public final static int EVENT_APP_BACKGROUND_TO_FRONT_REFRESH_NEWS = 900;
    //App后台唤醒刷新广告
    public final static int EVENT_APP_BACKGROUND_TO_FRONT_REFRESH_AD = 901;
    //App后台唤醒刷新位置信息
    public final static int EVENT_APP_BACKGROUND_TO_FRONT_REFRESH_LOCATION = 902;

    //打电话及录音服务
    public final static int EVENT_CALL_RECORD_AUDIO= 1100;

    //报纸列表点击事件
    public final static int EVENT_NEWSPAPER_ORDER_LIST_CLICK= 1001;
    //报纸列表点击”选择“事件
    public final static int EVENT_NEWSPAPER_ORDER_LIST_BUY_CLICK= 1002;

    //详情页V2事件
    public final static int EVENT_NEWS_DETAIL_V2_OF_FONT_SIZE = 1300;
    public final static int EVENT_NEWS_DETAIL_V2_OF_SHARE = 1301;
    public final static int EVENT_NEWS_DETAIL_V2_OF_LOAD_MORE = 1302;
    public final static int EVENT_NEWS_DETAIL_V2_OF_BOTTOM_COMMENT = 1303;

    /**
     * Only field set by the constructor, but setEventCode can still change it, so an instance's
     * code is not fixed after creation.
     */
    private int eventCode;
    /**
     * Null until setStringValue is called.
     */
    private String stringValue;
    /**
     * Defaults to 0, so a receiver cannot tell an unset int payload from an explicit 0.
     */
    private int intValue;
    /**
     * Null until setParams is called; the setter keeps the caller's map itself, so later changes
     * to that map show through getParams.
     */
    private HashMap<String,Object> params;
    /**
     * Starts false; only setNeedRefresh turns it on.
     */
    private boolean isNeedRefresh = false;
    public StringEvent(int eventCode){
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        isNeedRefresh = needRefresh;
    }
}
