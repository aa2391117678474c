/*
 * Holds the news detail currently shown and its comment count, and combines the two to decide
 * whether comments are offered. clear() drops the bean and the instance, so the next getInstance()
 * also starts with a comment count of 0.
 */
package com.brisaza.ChangshaInHand.manager;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;

public class NewsDetailManager {

    public static NewsDetailManager instance;

    private DocumentNewsBean documentNewsBean;

    // 评论数量
    private int commentCount;

    public DocumentNewsBean getDocumentNewsBean() {
        return this.documentNewsBean;
    }

    public void setDocumentNewsBean(DocumentNewsBean documentNewsBean) {
        this.documentNewsBean = documentNewsBean;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * True only when a bean is set, its open-comment value is above 0 and commentCount is
     * non-zero. For example, openComment 1 with commentCount 0 gives false.
     */
    public boolean isOpenComment(){
        int isOpenComment = this.documentNewsBean == null ? 0 : this.documentNewsBean.getOpenComment();
        return isOpenComment > 0 && this.commentCount != 0;
    }
    public void clear(){
        this.documentNewsBean = null;
        instance = null;
    }
    public static NewsDetailManager getInstance(){
        if (instance == null) {
            synchronized (NewsDetailManager.class) {
                if (instance == null) {
                    instance = new NewsDetailManager();
                }
            }
        }
        return instance;
    }

    private NewsDetailManager(){}
}
