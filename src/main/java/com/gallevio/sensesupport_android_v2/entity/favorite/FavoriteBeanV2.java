/*
 * Builds one favorite entry from a JSON object that holds the shared data under "data", the
 * favorited item under "table_type_data" and its kind under "object_type". The common part is
 * parsed first. Then, by kind, one of documentNews, forumTopic or newspaperArticle is filled and
 * object_type is set to a FavoriteConfig code, which a list can use to choose a row layout and the
 * field to read. Unknown kinds keep object_type at 0 and set only favoriteBean.
 */
package com.gallevio.sensesupport_android_v2.entity.favorite;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsConfig;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;

import org.json.JSONObject;

public class FavoriteBeanV2 {
    private FavoriteBean favoriteBean; // 用户收藏内部内容
    
    private DocumentNewsBean documentNews; // 本地文档新闻

    private NewspaperArticleBean newspaperArticle; // 报纸文章信息

    private ForumTopicBean forumTopic; // 论坛话题对象的存储

    /**
     * Holds a FavoriteConfig code, not always the raw server kind: document news gets 2 or a code
     * from 2001 to 2010.
     */
    private int object_type; // 列表显示类型

    public int getObject_type() {
        return object_type;
    }

    public void setObject_type(int object_type) {
        this.object_type = object_type;
    }

    public FavoriteBean getFavoriteBean() {
        return favoriteBean;
    }

    public void setFavoriteBean(FavoriteBean favoriteBean) {
        this.favoriteBean = favoriteBean;
    }

    public DocumentNewsBean getDocumentNews() {
        return documentNews;
    }

    public void setDocumentNews(DocumentNewsBean documentNews) {
        this.documentNews = documentNews;
    }

    public NewspaperArticleBean getNewspaperArticle() {
        return newspaperArticle;
    }

    public void setNewspaperArticle(NewspaperArticleBean newspaperArticle) {
        this.newspaperArticle = newspaperArticle;
    }

    public ForumTopicBean getForumTopic() {
        return forumTopic;
    }

    public void setForumTopic(ForumTopicBean forumTopic) {
        this.forumTopic = forumTopic;
    }
    /**
     * Leaves every field unset and object_type at 0, for callers that fill the entry through
     * setters.
     */
    public FavoriteBeanV2(){
    	
    }
    public FavoriteBeanV2(JSONObject fav) {
        try {
            // optInt returns 0 when the key is missing, and 0 matches no case below.
            int object_type = fav.optInt("object_type");

            // 解析基本收藏信息
            FavoriteBean favoriteBean = new FavoriteBean(fav.optJSONObject("data"));
            this.setFavoriteBean(favoriteBean);

            switch (object_type) {
                case 2:
                    DocumentNewsBean documentNewsBean = new DocumentNewsBean(fav.optJSONObject("table_type_data"));
                    int showPic = documentNewsBean.getShowMutiPicInClientList();
                    // 文档新闻按显示模板映射到收藏列表类型
                    switch (showPic) {
                        case DocumentNewsConfig.OBJECT_TYPE_DOCUMENT_NEWS_NORMAL:
                            this.setObject_type(FavoriteConfig.OBJECT_TYPE_DOCUMENT_NEWS);
                            break;
                        case DocumentNewsConfig.OBJECT_TYPE_DOCUMENT_NEWS_BIG:
                            this.setObject_type(FavoriteConfig.OBJECT_TYPE_DOCUMENT_NEWS_1PIC);
                            break;
                        case DocumentNewsConfig.OBJECT_TYPE_DOCUMENT_NEWS_PICS:
                            this.setObject_type(FavoriteConfig.OBJECT_TYPE_DOCUMENT_NEWS_3PIC);
                            break;
                        case DocumentNewsConfig.OBJECT_TYPE_DOCUMENT_NEWS_PICS_LEFT:
                            this.setObject_type(FavoriteConfig.OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT);
                            break;
                        case DocumentNewsConfig.OBJECT_TYPE_DOCUMENT_NEWS_PRUE_TEXT:
                            this.setObject_type(FavoriteConfig.OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT);
                            break;
                        case DocumentNewsConfig.OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC:
                            this.setObject_type(FavoriteConfig.OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC);
                            break;
                        case DocumentNewsConfig.OBJECT_TYPE_DOCUMENT_NEWS_VIDEO:
                            this.setObject_type(FavoriteConfig.OBJECT_TYPE_DOCUMENT_NEWS_VIDEO);
                            break;
                        case 10:
                            this.setObject_type(FavoriteConfig.OBJECT_TYPE_DOCUMENT_NEWS_VIDEO_2);
                            break;
                    }

                    this.setDocumentNews(documentNewsBean);
                    break;
                case 4:
                    // Kinds 4 and 6 keep the raw value as their code, because FavoriteConfig uses
                    // those same numbers for forum topics and newspaper articles.
                    this.setObject_type(object_type);

                    ForumTopicBean forumTopicBean = new ForumTopicBean(fav.optJSONObject("table_type_data"));
                    this.setForumTopic(forumTopicBean);
                    break;
                case 6:
                    this.setObject_type(object_type);

                    NewspaperArticleBean newspaperArticleBean = new NewspaperArticleBean(
                            fav.optJSONObject("table_type_data"));
                    this.setNewspaperArticle(newspaperArticleBean);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
