package com.gallevio.sensesupport_android_v2.entity.search;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsReporterBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.SearchNewspaperArticleBean;

import org.json.JSONObject;

/**
 * 一条搜索结果: {object_type, data}. Only the bean of its type is set; objectType is the row type
 * of SearchContentConfig.
 */
public class SearchBean {
    private int objectType;
    private DocumentNewsBean documentNews;
    private NewsReporterBean newsReporter;
    private SearchNewspaperArticleBean searchNewspaperArticle;

    public int getObjectType() {
        return objectType;
    }

    public DocumentNewsBean getDocumentNews() {
        return documentNews;
    }

    public NewsReporterBean getNewsReporter() {
        return newsReporter;
    }

    public SearchNewspaperArticleBean getSearchNewspaperArticle() {
        return searchNewspaperArticle;
    }

    public SearchBean(JSONObject json) {
        int type = json.optInt("object_type");
        switch (type) {
            // 文章: the row type is 1000 plus the list template, as in ColumnContentBean (a
            // template without a search row, e.g. 10, gives 1010 and shows the empty row).
            case SearchContentConfig.OBJECT_TYPE_DOCUMENT_NEWS:
                documentNews = new DocumentNewsBean(json.optJSONObject("data"));
                objectType = type + documentNews.getShowMutiPicInClientList();
                break;
            // 记者
            case SearchContentConfig.OBJECT_TYPE_NEWS_REPORTER:
                newsReporter = new NewsReporterBean(json.optJSONObject("data"));
                objectType = type;
                break;
            // 数字报文章
            case SearchContentConfig.OBJECT_TYPE_NEWSPAPER_ARTICLE:
                searchNewspaperArticle = new SearchNewspaperArticleBean(json.optJSONObject("data"));
                objectType = type;
                break;
            default:
                objectType = SearchContentConfig.OBJECT_TYPE_EMPTY;
                break;
        }
    }
}
