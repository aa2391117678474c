/*
 * Holds the selected newspaper article so another screen can read it through the shared instance.
 * The bean is null until set, and since there is no clear method, it stays until it is replaced.
 */
package com.brisaza.ChangshaInHand.manager;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;

public class NewspaperDetailManager {

    public static NewspaperDetailManager instance;

    private NewspaperArticleBean newspaperArticleBean;

    public NewspaperArticleBean getNewspaperArticleBean() {
        return newspaperArticleBean;
    }

    public void setNewspaperArticleBean(NewspaperArticleBean newspaperArticleBean) {
        this.newspaperArticleBean = newspaperArticleBean;
    }

    /**
     * Creates the instance on first call, with a second null check inside the lock.
     */
    public static NewspaperDetailManager getInstance(){
        if (instance == null) {
            synchronized (NewspaperDetailManager.class) {
                if (instance == null) {
                    instance = new NewspaperDetailManager();
                }
            }
        }
        return instance;
    }

    private NewspaperDetailManager(){}
}
