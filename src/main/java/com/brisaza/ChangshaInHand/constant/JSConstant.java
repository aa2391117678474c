package com.brisaza.ChangshaInHand.constant;

/**
 * js交互相关常量
 */
public class JSConstant {


    /**
     * 调起本地分享
     */
    public static final String SHOW_SHARE = "appJsMethodShowShare";

    /**
     * 获取客户端选中的声音性别
     */
    public static final String GET_CLIENT_SELECTED_VOICE = "appJsMethodGetClientSelectedVoice";

    /**
     * H5调用Native方法后的回调函数
     */
    public static final String CALL_BACK_FUNCTION_NAME = "ZSCS_JS_BRIDGE._nativeCallback";

    /**
     * 跳转到新的WebView
     */
    public static final String JUMP_TO_NEW_WEBVIEW = "appJsMethodClientOpenInNewWebview";

    /**
     * Js交互跳转客户端登录页面
     */
    public static final String JUMP_TO_LOGIN_PAGE = "appJsMethodOpenLoginPage";

    /**
     * 跳转地图导航
     */
    public static final String JUMP_TO_MAP = "appJsMethodOpenMap";

    /**
     * 关闭WEB_VIEW
     */
    public static final String CLOSE_WEB_VIEW = "appJsMethodClosePage";

    /**
     * 获取客户端位置
     */
    public static final String GET_CLIENT_LOCATION = "appJsMethodGetLocation";

    /**
     * H5调用唤起微信付款的JS方法
     */
    public static final String AWAKE_WECHAT_PAY = "appJsMethodAwakeWechatPay";

    /**
     * H5调用唤起微信小程序的JS方法
     */
    public static final String CALL_WECHAT_XCX = "appJsMethodOpenXCX";

    /**
     * 打开录制音频界面
     */
    public static final String CALL_RECORD_AUDIO = "appJsMethodOpenRecordAudio";

    /**
     * 唤起LDM-发辣椒贴
     */
    public static final String CALL_LDM = "appJsMethodOpenLianDaoMei";

    /**
     * 第一次加载完webView的时候,通知前端是否能返回
     */
    public static final String WEB_VIEW_CAN_GO_BACK = "appJsMethodWebViewCanGoBack";

    /**
     * 打开新闻详情界面
     */
    public static final String OPEN_DOCUMENT_NEWS_DETAIL = "appJsMethodOpenDocumentNewsDetail";

}
