package com.brisaza.ChangshaInHand.constant;

/**
 * 各个界面Intent传递数据的 key
 */
public class IntentConstant {

    /**
     * 新闻详情id
     */
    public static final String DOCUMENT_NEWS_ID = "document_news_id";

    /**
     * 报纸各版id
     */
    public static final String NEWSPAPER_PAGE_ID = "newspaper_page_id";

    /**
     * 报纸文章id
     */
    public static final String NEWSPAPER_ARTICLE_ID = "newspaper_article_id";

    /**
     * 报纸PDF文件在服务器的路径
     */
    public static final String NEWSPAPER_PAGE_PDF_PATH = "newspaper_page_pdf_path";

    /**
     * 报纸某版面的图片在服务器的路径
     */
    public static final String NEWSPAPER_PAGE_PIC_PATH = "newspaper_page_pic_path";

    /**
     * 报纸某版面的标题
     */
    public static final String NEWSPAPER_PAGE_TITLE = "newspaper_page_title";

    /**
     * 报纸发行日期
     */
    public static final String NEWSPAPER_PUBLISH_DATE = "newspaper_publish_date";

    /**
     * 报纸订阅或者购买跳转到OrderList界面是邮寄订阅or购买的订单
     */
    public static final String NEWSPAPER_ORDER_LIST_ACTION = "newspaper_order_list_action";

    /**
     * 报纸订阅的年限
     */
    public static final String NEWSPAPER_BUY_YEAR = "newspaper_buy_year";

}
