/*
 * Turns one JSON item from a column's content feed into a typed holder. The JSON constructor reads
 * the integer "object_type", switches on it, and fills only the field or fields for that kind of
 * content, leaving the rest null. Consumers should switch on the stored object_type to know which
 * getter has data. For articles (1000) that value is rewritten from the article's list display
 * mode, so it can differ from the type in the JSON. Flat article and reporter lists go through two
 * lenient helpers that return an empty list when "data" is not an array; the other cases read
 * "data" strictly, and a JSONException ends parsing, is printed, and leaves the object partly
 * filled.
 */
package com.gallevio.sensesupport_android_v2.entity.client_column;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsCombinationBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsReporterBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectWithSubjectItemBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsVirtualManBean;
import com.gallevio.sensesupport_android_v2.entity.live.LiveBean;
import com.gallevio.sensesupport_android_v2.entity.pic_slider.PicSliderBean;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentListWithCountBean;
import com.gallevio.sensesupport_android_v2.entity.wei_xin.WechatArticleBean;
import com.gallevio.sensesupport_android_v2.entity.wei_xin.WechatArticleMatrixBean;
import com.gallevio.sensesupport_android_v2.entity.wei_xin.WeixinArticleBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColumnContentBean {
    /**
     * Kind of content held. 0, the int default, means the no-argument constructor was used, the
     * JSON type is unhandled, or an article had an unmapped display mode. Most cases set it before
     * reading the payload, so it can be non-zero while the matching field is still null after a
     * JSONException.
     */
    private int object_type;            //  对象类型

    //****************************文章************************************
    private DocumentNewsBean documentNews;              //    文章

    //****************************文章列表************************************
    private ArrayList<DocumentNewsBean> documentNewsHotList;              //   1106 单列文章
    /**
     * Filled for type 1106 instead of documentNewsHotList when the app's base URL is not the one
     * specific site. Each inner list is one group taken from a nested JSON array.
     */
    private ArrayList<ArrayList<DocumentNewsBean>> documentNewsHotLists;              //    1106 分组文章
    /**
     * Filled by type 1103 through getDocumentNewsList, so it is empty rather than null when "data"
     * is absent.
     */
    private ArrayList<DocumentNewsBean> documentNewsFlipLists;        // 轮播文章列表
    // 分组翻转文章列表
    private ArrayList<ArrayList<DocumentNewsBean>> groupFlipDocumentNewsLists;

    //    热门视频列表
    private ArrayList<DocumentNewsBean> documentNewsHotVideoLists;

    //    热门大视频列表
    private ArrayList<DocumentNewsBean> documentNewsHotVideoBigImageLists;

    //****************************专题--专题类--系列文章列表************************************
    private ArrayList<DocumentNewsBean> documentNewsHotSubjectLists;
    /**
     * Filled by type 1107. Like the 1103 list, it comes from getDocumentNewsList.
     */
    private ArrayList<DocumentNewsBean> documentNewsMarqueeLists;   // 文章滚动列表

    //****************************新闻组合************************************
    private NewsCombinationBean newsCombinationBean;

    //****************************栏目点位广告管理************************************
    private ArrayList<SiteAdContentBean> siteAdContentLists;              //   站点广告

    /**
     * Only reachable through its setter; no case of the JSON constructor assigns it.
     */
    private SiteAdContentListWithCountBean siteAdContentListWithCountBean;

    /**
     * Single ad from type 2001, as opposed to siteAdContentLists, which type 2101 fills.
     */
    private SiteAdContentBean siteAdContent;             //站点广告

    //****************************微信公众号文章************************************
    private WechatArticleBean wechatArticleBean;   //微信公众号文章

    /**
     * Filled by both 7101, from a top-level "data" array, and 7102, from
     * "weixin_article_spider_list" inside a "data" object.
     */
    private ArrayList<WechatArticleMatrixBean> wechatArticleMatrixLists;

    // 公众号文章分组列表
    private ArrayList<ArrayList<WeixinArticleBean>> weixinArticleGroupList;

    //****************************图片轮播************************************
    private ArrayList<PicSliderBean> picSliderLists;        //    图片集合对象

    //****************************新闻专题************************************
    private NewsSubjectBean newsSubjectBean;                  //     新闻专题类型

    /**
     * Filled by type 11000 from the "data" object.
     */
    private LiveBean live;           //  直播


    public int getObject_type() {
        return object_type;
    }

    public void setObject_type(int object_type) {
        this.object_type = object_type;
    }

    public DocumentNewsBean getDocumentNews() {
        return documentNews;
    }

    public void setDocumentNews(DocumentNewsBean documentNews) {
        this.documentNews = documentNews;
    }

    public ArrayList<ArrayList<DocumentNewsBean>> getDocumentNewsHotLists() {
        return documentNewsHotLists;
    }

    public void setDocumentNewsHotLists(ArrayList<ArrayList<DocumentNewsBean>> documentNewsHotLists) {
        this.documentNewsHotLists = documentNewsHotLists;
    }

    public ArrayList<DocumentNewsBean> getDocumentNewsHotList() {
        return documentNewsHotList;
    }

    public void setDocumentNewsHotList(ArrayList<DocumentNewsBean> documentNewsHotList) {
        this.documentNewsHotList = documentNewsHotList;
    }

    public ArrayList<ArrayList<DocumentNewsBean>> getGroupFlipDocumentNewsLists() {
        return groupFlipDocumentNewsLists;
    }

    public void setGroupFlipDocumentNewsLists(ArrayList<ArrayList<DocumentNewsBean>> groupFlipDocumentNewsLists) {
        this.groupFlipDocumentNewsLists = groupFlipDocumentNewsLists;
    }

    public ArrayList<DocumentNewsBean> getDocumentNewsHotVideoLists() {
        return documentNewsHotVideoLists;
    }

    public void setDocumentNewsHotVideoLists(ArrayList<DocumentNewsBean> documentNewsHotVideoLists) {
        this.documentNewsHotVideoLists = documentNewsHotVideoLists;
    }

    public ArrayList<DocumentNewsBean> getDocumentNewsHotVideoBigImageLists() {
        return documentNewsHotVideoBigImageLists;
    }

    public void setDocumentNewsHotVideoBigImageLists(ArrayList<DocumentNewsBean> documentNewsHotVideoBigImageLists) {
        this.documentNewsHotVideoBigImageLists = documentNewsHotVideoBigImageLists;
    }

    public ArrayList<DocumentNewsBean> getDocumentNewsHotSubjectLists() {
        return documentNewsHotSubjectLists;
    }

    public void setDocumentNewsHotSubjectLists(ArrayList<DocumentNewsBean> documentNewsHotSubjectLists) {
        this.documentNewsHotSubjectLists = documentNewsHotSubjectLists;
    }

    public ArrayList<DocumentNewsBean> getDocumentNewsMarqueeLists() {
        return documentNewsMarqueeLists;
    }

    public void setDocumentNewsMarqueeLists(ArrayList<DocumentNewsBean> documentNewsMarqueeLists) {
        this.documentNewsMarqueeLists = documentNewsMarqueeLists;
    }

    public NewsCombinationBean getNewsCombinationBean() {
        return newsCombinationBean;
    }

    public void setNewsCombinationBean(NewsCombinationBean newsCombinationBean) {
        this.newsCombinationBean = newsCombinationBean;
    }

    public ArrayList<SiteAdContentBean> getSiteAdContentLists() {
        return siteAdContentLists;
    }

    public void setSiteAdContentLists(ArrayList<SiteAdContentBean> siteAdContentLists) {
        this.siteAdContentLists = siteAdContentLists;
    }


    public SiteAdContentListWithCountBean getSiteAdContentListWithCountBean() {
        return siteAdContentListWithCountBean;
    }

    public void setSiteAdContentListWithCountBean(SiteAdContentListWithCountBean siteAdContentListWithCountBean) {
        this.siteAdContentListWithCountBean = siteAdContentListWithCountBean;
    }



    public SiteAdContentBean getSiteAdContent() {
        return siteAdContent;
    }

    public void setSiteAdContent(SiteAdContentBean siteAdContent) {
        this.siteAdContent = siteAdContent;
    }

    public WechatArticleBean getWechatArticleBean() {
        return wechatArticleBean;
    }

    public void setWechatArticleBean(WechatArticleBean wechatArticleBean) {
        this.wechatArticleBean = wechatArticleBean;
    }

    public ArrayList<WechatArticleMatrixBean> getWechatArticleMatrixLists() {
        return wechatArticleMatrixLists;
    }

    public void setWechatArticleMatrixLists(ArrayList<WechatArticleMatrixBean> wechatArticleMatrixLists) {
        this.wechatArticleMatrixLists = wechatArticleMatrixLists;
    }

    public ArrayList<ArrayList<WeixinArticleBean>> getWeixinArticleGroupList() {
        return weixinArticleGroupList;
    }

    public void setWeixinArticleGroupList(ArrayList<ArrayList<WeixinArticleBean>> weixinArticleGroupList) {
        this.weixinArticleGroupList = weixinArticleGroupList;
    }

    public ArrayList<DocumentNewsBean> getDocumentNewsFlipLists() {
        return documentNewsFlipLists;
    }

    public void setDocumentNewsFlipLists(ArrayList<DocumentNewsBean> documentNewsFlipLists) {
        this.documentNewsFlipLists = documentNewsFlipLists;
    }

    public ArrayList<PicSliderBean> getPicSliderLists() {
        return picSliderLists;
    }

    public void setPicSliderLists(ArrayList<PicSliderBean> picSliderLists) {
        this.picSliderLists = picSliderLists;
    }

    public NewsSubjectBean getNewsSubjectBean() {
        return newsSubjectBean;
    }

    public void setNewsSubjectBean(NewsSubjectBean newsSubjectBean) {
        this.newsSubjectBean = newsSubjectBean;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public ArrayList<DocumentNewsBean> getDocumentNewsSmallVideoLists() {
        return documentNewsSmallVideoLists;
    }

    public void setDocumentNewsSmallVideoLists(ArrayList<DocumentNewsBean> documentNewsSmallVideoLists) {
        this.documentNewsSmallVideoLists = documentNewsSmallVideoLists;
    }

    /**
     * Declared after its accessors. Filled by type 1110 via getDocumentNewsList.
     */
    private  ArrayList<DocumentNewsBean> documentNewsSmallVideoLists;  //   小视频列表

    public ArrayList<DocumentNewsBean> getDocumentNewsCollectionLists() {
        return documentNewsCollectionLists;
    }

    public void setDocumentNewsCollectionLists(ArrayList<DocumentNewsBean> documentNewsCollectionLists) {
        this.documentNewsCollectionLists = documentNewsCollectionLists;
    }

    /**
     * Filled by type 1111 via getDocumentNewsList, so it is empty rather than null on a missing
     * payload.
     */
    private  ArrayList<DocumentNewsBean> documentNewsCollectionLists;  //   集锦列表

    public ArrayList<NewsReporterBean> getNewsReporterList() {
        return newsReporterList;
    }

    public void setNewsReporterList(ArrayList<NewsReporterBean> newsReporterList) {
        this.newsReporterList = newsReporterList;
    }

    /**
     * Filled by type 15000 via _getNewsReporterList.
     */
    private ArrayList<NewsReporterBean> newsReporterList;           // 记者
    /**
     * Filled by type 14000 from the "data" object.
     */
    private NewsVirtualManBean newsVirtualManBean;                   // 虚拟人

    public NewsVirtualManBean getNewsVirtualManBean() {
        return newsVirtualManBean;
    }

    public void setNewsVirtualManBean(NewsVirtualManBean newsVirtualManBean) {
        this.newsVirtualManBean = newsVirtualManBean;
    }

    /**
     * Leaves every field null and object_type at 0; callers fill it through the setters.
     */
    public ColumnContentBean() {

    }

    /**
     * Callers must check getObject_type() afterwards rather than the JSON, since articles are
     * remapped and failures leave 0 or a partial fill. Only JSONException is caught, so other
     * runtime exceptions raised while building child beans propagate to the caller.
     */
    public ColumnContentBean(JSONObject data) {
        try {
           // optInt yields 0 when the key is missing or not numeric. That value falls to the
           // default case and leaves the object empty.
           int object =  data.optInt("object_type");
           switch (object){
               // 文章
               case 1000:
                   // The article is built before its type is known, because the display mode comes
                   // from the bean itself. A missing "data" object is passed on as null.
                   DocumentNewsBean documentNewsBean = new DocumentNewsBean(data.optJSONObject("data"));
                   // 按客户端列表显示方式确定对象类型
                   switch (documentNewsBean.getShowMutiPicInClientList()){
                       case 0:
                           setObject_type(1000);
                           break;
                       case 1:
                           setObject_type(1001);
                           break;
                       case 2:
                           setObject_type(1002);
                           break;
                       case 3:
                           setObject_type(1003);
                           break;
                       case 7:
                           setObject_type(1007);
                           break;
                       case 8:
                           setObject_type(1008);
                           break;
                       case 9:
                           setObject_type(1009);
                           break;
                       case 10:
                           setObject_type(1010);
                           break;
                       default:
                           break;
                   }
                   // Stored whatever the mode, so the article is available even when object_type
                   // stayed 0.
                   setDocumentNews(documentNewsBean);
                   break;
              // 直播
               case 11000:
                   setObject_type(object);
                   setLive(new LiveBean(data.optJSONObject("data")));
                   break;
               // 栏目点位广告管理
               case 2101:
                   // The type is recorded before getJSONArray. A missing or non-array "data" then
                   // throws, leaving siteAdContentLists null with object_type 2101.
                   setObject_type(object);
                   ArrayList<SiteAdContentBean> siteAdContentBeans = new ArrayList<>();
                   JSONArray siteAdContentList = data.getJSONArray("data");
                   // Each array element becomes one ad, in array order. optJSONObject passes null
                   // for elements that are not objects.
                   for (int i = 0; i < siteAdContentList.length(); i++) {
                       siteAdContentBeans.add(new SiteAdContentBean(siteAdContentList.optJSONObject(i)));
                   }
                   setSiteAdContentLists(siteAdContentBeans);
                   break;
               // 栏目滑动广告管理
               case 2001:
                   setObject_type(object);
                   // The "data" value is read as text and parsed again as a JSON object, so the
                   // payload can arrive as an encoded string. A value that does not parse throws
                   // JSONException and siteAdContent stays null.
                   setSiteAdContent(new SiteAdContentBean(new JSONObject(data.getString("data"))));
                   break;
               // 新闻专题
               case 13000:
                   setObject_type(object);
                   JSONObject columnObject = data.optJSONObject("data");

                   // ClientIndexShowType 5 selects the subclass NewsSubjectWithSubjectItemBean. It
                   // is stored in the NewsSubjectBean field, so consumers need a type check to use
                   // it as the subclass. A null columnObject goes to the else branch and is passed
                   // to NewsSubjectBean as null.
                   if (columnObject != null && columnObject.optInt("ClientIndexShowType") == 5) {
                       setNewsSubjectBean(new NewsSubjectWithSubjectItemBean(columnObject));
                   } else {
                       setNewsSubjectBean(new NewsSubjectBean(columnObject));
                   }
                   break;
               // 微信公众号文章
               case  7200:
                   setObject_type(object);
                   // 7200 holds a single article object; a missing "data" object is passed on as
                   // null.
                   setWechatArticleBean(new WechatArticleBean(data.optJSONObject("data")));
                   break;
               // 点位7101获取对应公众号最新文章
               case 7101:
                   setObject_type(object);
                   // Unlike 7102, this point gives the account list directly as the "data" array,
                   // and a missing array throws before wechatArticleMatrixLists is set.
                   JSONArray weixinArticleSpiderList = data.getJSONArray("data");
                   ArrayList<WechatArticleMatrixBean> wechatArticleMatrixBeans = new ArrayList<>();
                   for (int i = 0; i < weixinArticleSpiderList.length(); i++) {
                       wechatArticleMatrixBeans.add(new WechatArticleMatrixBean(weixinArticleSpiderList.optJSONObject(i)));
                   }
                   setWechatArticleMatrixLists(wechatArticleMatrixBeans);
                   break;
               // 点位7102获取对应公众号最新文章
               case 7102:
                   // getInt reads the same key the switch used, so the stored type is 7102.
                   setObject_type(data.getInt("object_type"));
                   // Here "data" must be an object holding two arrays. Both keys are required, and
                   // the setters run only after both loops, so either key missing leaves both
                   // fields null.
                   JSONObject dataJSONObject = data.getJSONObject("data");
                   JSONArray weixinArticleSpiderList1 = dataJSONObject.getJSONArray("weixin_article_spider_list");
                   JSONArray weixinArticleGroupList = dataJSONObject.getJSONArray("weixin_article_group_list");
                   ArrayList<WechatArticleMatrixBean> wechatArticleMatrixBeans1 = new ArrayList<>();
                   ArrayList<ArrayList<WeixinArticleBean>> weixinArticleGroupBeans = new ArrayList<>();
                   for (int i = 0; i < weixinArticleSpiderList1.length(); i++) {
                       wechatArticleMatrixBeans1.add(new WechatArticleMatrixBean(weixinArticleSpiderList1.optJSONObject(i)));
                   }
                   // Each element of the group list must itself be an array, or getJSONArray(i)
                   // throws. Groups keep JSON order: [[a,b],[c]] becomes two lists of sizes 2 and
                   // 1.
                   for (int i = 0; i < weixinArticleGroupList.length(); i++) {
                       ArrayList<WeixinArticleBean> weixinArticleBeans = new ArrayList<>();
                       JSONArray weixinArticleArray = weixinArticleGroupList.getJSONArray(i);
                       for (int j = 0; j < weixinArticleArray.length(); j++) {
                           weixinArticleBeans.add(new WeixinArticleBean(weixinArticleArray.optJSONObject(j)));
                       }
                       weixinArticleGroupBeans.add(weixinArticleBeans);
                   }
                   setWechatArticleMatrixLists(wechatArticleMatrixBeans1);
                   setWeixinArticleGroupList(weixinArticleGroupBeans);
                   break;
               // 点位1103 热门文章列表
               case 1103:
                   setObject_type(object);
                   // getDocumentNewsList never returns null; a missing "data" array yields an
                   // empty list, so this case raises no JSONException on a missing payload.
                   setDocumentNewsFlipLists(getDocumentNewsList(data));
                   break;
               // 点位1104 热门视频列表
               case 1104:
                   setObject_type(object);
                   setDocumentNewsHotVideoLists(getDocumentNewsList(data));
                   break;
               // 点位1105 热门系列专题文章
               case 1105:
                   setObject_type(object);
                   setDocumentNewsHotSubjectLists(getDocumentNewsList(data));
                   break;
               // 点位1106 热门列表
               case 1106:
                   setObject_type(object);
                   // 指定站点的1106点位为单列文章，其余站点为分组文章
                   if (AppMaster.getInstance().getBaseHttpUrl().equals("https://news-site.example")) {
                       JSONArray documentNewsJsonArray = data.getJSONArray("data");
                       ArrayList<DocumentNewsBean> documentNewsBeans = new ArrayList<>();
                       for (int i = 0; i < documentNewsJsonArray.length(); i++) {
                           documentNewsBeans.add(new DocumentNewsBean(documentNewsJsonArray.optJSONObject(i)));
                       }
                       setDocumentNewsHotList(documentNewsBeans);
                   } else {
                       JSONArray groupDocumentNewsJsonArray = data.getJSONArray("data");
                       ArrayList<ArrayList<DocumentNewsBean>> groupDocumentNews = new ArrayList<>();
                       for (int i = 0; i < groupDocumentNewsJsonArray.length(); i++) {
                           ArrayList<DocumentNewsBean> documentNewsBeans = new ArrayList<>();
                           // Groups are read with optJSONArray, while articles inside use
                           // optJSONObject, so an entry that is not an object is passed on as
                           // null.
                           JSONArray children = groupDocumentNewsJsonArray.optJSONArray(i);
                           for (int j = 0; j < children.length(); j++) {
                               documentNewsBeans.add(new DocumentNewsBean(children.optJSONObject(j)));
                           }
                           groupDocumentNews.add(documentNewsBeans);
                       }
                       setDocumentNewsHotLists(groupDocumentNews);
                   }
                   break;
               // 图片轮播
               case 4001:
                   setObject_type(object);
                   ArrayList<PicSliderBean> picSliderList = new ArrayList<>();
                   // This is a required array like 2101. object_type 4001 is already set, so a
                   // missing "data" leaves picSliderLists null.
                   JSONArray picSliderJsonArray = data.getJSONArray("data");
                   for (int i = 0; i < picSliderJsonArray.length(); i++) {
                       picSliderList.add(new PicSliderBean(picSliderJsonArray.optJSONObject(i)));
                   }
                   setPicSliderLists(picSliderList);
                   break;
               // 1107 文章滚动列表
               case 1107:
                   setObject_type(object);
                   setDocumentNewsMarqueeLists(getDocumentNewsList(data));
                   break;
               // 1108 翻转列表
               case 1108:
                   // Same nested shape as the grouped 1106 branch, but stored in
                   // groupFlipDocumentNewsLists. For example, [[a],[b,c]] gives two groups of one
                   // and two articles.
                   setObject_type(data.getInt("object_type"));
                   JSONArray groupFlipDocumentNewsJsonArray = data.getJSONArray("data");
                   ArrayList<ArrayList<DocumentNewsBean>> groupFlipDocumentNewsLists = new ArrayList<>();
                   for (int i = 0; i < groupFlipDocumentNewsJsonArray.length(); i++) {
                       ArrayList<DocumentNewsBean> groupFlipDocumentNews = new ArrayList<>();
                       JSONArray children = groupFlipDocumentNewsJsonArray.optJSONArray(i);
                       for (int j = 0; j < children.length(); j++) {
                           groupFlipDocumentNews.add(new DocumentNewsBean(children.optJSONObject(j)));
                       }
                       groupFlipDocumentNewsLists.add(groupFlipDocumentNews);
                   }
                   setGroupFlipDocumentNewsLists(groupFlipDocumentNewsLists);
                   break;
               // 1109 大视频的客户端全列表
               case 1109:
                   // Read with getJSONArray rather than getDocumentNewsList, so a missing "data"
                   // throws and documentNewsHotVideoBigImageLists stays null. By contrast, the
                   // 1104 video list becomes empty in that case.
                   setObject_type(data.getInt("object_type"));
                   ArrayList<DocumentNewsBean> videoArray = new ArrayList<>();
                   JSONArray videoJsonArray = data.getJSONArray("data");
                   for (int i = 0; i < videoJsonArray.length(); i++) {
                       videoArray.add(new DocumentNewsBean(videoJsonArray.optJSONObject(i)));
                   }
                   setDocumentNewsHotVideoBigImageLists(videoArray);
                   break;
               // 1110 小视频的客户端列表
               case 1110:
                   setObject_type(object);
                   setDocumentNewsSmallVideoLists(getDocumentNewsList(data));
                   break;
               //1111 集锦列表
               case 1111:
                   setObject_type(object);
                   setDocumentNewsCollectionLists(getDocumentNewsList(data));
                   break;
               // 15000 记者站
               case 15000:
                   setObject_type(object);
                   // Uses the reporter helper, so a missing "data" array leaves an empty, non-null
                   // list.
                   setNewsReporterList(_getNewsReporterList(data));
                   break;
               // 14000 虚拟人
               case 14000:
                   setObject_type(object);
                   setNewsVirtualManBean(new NewsVirtualManBean(data.optJSONObject("data")));
                   break;
               // Unknown types are ignored silently: object_type stays 0 and no field is set.
               default:
                   break;
           }
        } catch (JSONException e) {
            // The stack trace is printed and the constructor returns normally, so the caller gets
            // a partly filled object with no error signal.
            e.printStackTrace();
        }
    }

    /**
     * 获取新闻列表
     */
    private ArrayList<DocumentNewsBean> getDocumentNewsList(JSONObject data) {
        // Shared by types 1103, 1104, 1105, 1107, 1110 and 1111. Each element of "data" becomes
        // one DocumentNewsBean in array order, and the list is empty when "data" is absent or not
        // an array.
        ArrayList<DocumentNewsBean> documentNewsFlipLists = new ArrayList<>();
        JSONArray flipDocumentNewsJsonArray = data.optJSONArray("data");
        if (flipDocumentNewsJsonArray != null) {
            for (int i = 0; i < flipDocumentNewsJsonArray.length(); i++) {
                documentNewsFlipLists.add(new DocumentNewsBean(flipDocumentNewsJsonArray.optJSONObject(i)));
            }
        }
        return documentNewsFlipLists;
    }

    /**
     * Same lenient pattern as getDocumentNewsList, but it builds NewsReporterBean items and is
     * used only by type 15000. The result is never null.
     */
    private ArrayList<NewsReporterBean> _getNewsReporterList(JSONObject data) {
        ArrayList<NewsReporterBean> newsReporterBeans = new ArrayList<>();
        JSONArray newsReporterJsonArray = data.optJSONArray("data");
        if (newsReporterJsonArray != null) {
            for (int i = 0; i < newsReporterJsonArray.length(); i++) {
                newsReporterBeans.add(new NewsReporterBean(newsReporterJsonArray.optJSONObject(i)));
            }
        }
        return newsReporterBeans;
    }
}
