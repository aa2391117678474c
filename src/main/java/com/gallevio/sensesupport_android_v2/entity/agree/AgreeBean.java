/*
 * Holds one liked item from an agree-list reply: the like record itself plus one of three content
 * beans, chosen by the reply's object_type. For document news, the stored object_type is not the
 * raw type. It is a display code derived from the news bean's showMutiPicInClientList value, using
 * the codes in AgreeConfig. A stored code of 0 is not in AgreeConfig.newsTypes, so isMatchType
 * rejects it.
 */
package com.gallevio.sensesupport_android_v2.entity.agree;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;

import org.json.JSONObject;

public class AgreeBean {
    /**
     * 数据类型
     */
    private int object_type;
    /**
     * 点赞实体类
     */
    private AgreeEntity agreeEntity;
    /**
     * 文档新闻类
     */
    private DocumentNewsBean documentNews;
    /**
     * 报刊版面社区
     */
    private NewspaperArticleBean newspaperArticle;
    /**
     * 论坛话题类
     */
    private ForumTopicBean forumTopic;

    public int getObject_type() {
        return object_type;
    }

    public void setObject_type(int object_type) {
        this.object_type = object_type;
    }

    public AgreeEntity getAgreeEntity() {
        return agreeEntity;
    }

    public void setAgreeEntity(AgreeEntity agreeEntity) {
        this.agreeEntity = agreeEntity;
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
     * Leaves every bean null and object_type at 0.
     */
    public AgreeBean(){

    }

    /**
     * Any exception during parsing is printed and swallowed, and fields set before it stay set.
     * object_type stays 0 when the input type is not 1, 15 or 16.
     */
    public AgreeBean(JSONObject dataObj){
        try {
            int object_type = dataObj.optInt("object_type");
            // The like record is built from data before the type switch, so it is set for every
            // input type, known or not.
            AgreeEntity agreeEntity = new AgreeEntity(dataObj.optJSONObject("data"));
            setAgreeEntity(agreeEntity);
            switch (object_type){
                case AgreeConfig.OBJECT_TYPE_DOCUMENT_NEWS/**文档新闻*/:
                    DocumentNewsBean documentNewsBean = new DocumentNewsBean(dataObj.optJSONObject("table_type_data"));
                    int showPicType = documentNewsBean.getShowMutiPicInClientList();
                    // Non-zero display values map to 1000 plus the value, so 2 becomes 1002 and 10
                    // becomes 1010, while 0 maps to plain 1. Any other value, such as 4, leaves
                    // object_type at 0 even though documentNews is still set.
                    switch (showPicType){
                        case 0:
                            setObject_type(1);
                            break;
                        case 1:
                            setObject_type(AgreeConfig.OBJECT_TYPE_DOCUMENT_NEWS_3PIC);
                            break;
                        case 2:
                            setObject_type(AgreeConfig.OBJECT_TYPE_DOCUMENT_NEWS_1PIC);
                            break;
                        case 3:
                            setObject_type(AgreeConfig.OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT);
                            break;
                        case 7:
                            setObject_type(AgreeConfig.OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT);
                            break;
                        case 8:
                            setObject_type(AgreeConfig.OBJECT_TYPE_DOCUMENT_NEWS_VIDEO);
                            break;
                        case 10:
                            setObject_type(AgreeConfig.OBJECT_TYPE_DOCUMENT_NEWS_VIDEO_2);
                            break;
                        case 9:
                            setObject_type(AgreeConfig.OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC);
                            break;
                    }
                    setDocumentNews(documentNewsBean);
                    break;
                case AgreeConfig.OBJECT_TYPE_FORUM_TOPIC/**论坛话题*/:
                    // Forum topics and newspaper articles keep their input type as the stored
                    // code, 15 and 16, which match the AgreeConfig constants.
                    setObject_type(15);
                    setForumTopic(new ForumTopicBean(dataObj.optJSONObject("table_type_data")));
                    break;
                case AgreeConfig.OBJECT_TYPE_NEWSPAPER_ARTICLE/**报刊文章*/:
                    setObject_type(16);
                    setNewspaperArticle(new NewspaperArticleBean(dataObj.optJSONObject("table_type_data")));

                    break;
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
