/*
 * Shares the pages of a newspaper, its index bean and a channel id between screens through one
 * lazily created instance. The page list starts empty rather than null, but the setter stores
 * whatever reference it is given, including null. The getter returns that same list for callers to
 * read or change. The index bean stays null and channelId stays 0 until set.
 */
package com.brisaza.ChangshaInHand.manager;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperIndexBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageBean;

import java.util.ArrayList;

public class NewspaperManager {

    public static NewspaperManager instance;

    private ArrayList<NewspaperPageBean> newspaperPageBeanArrayList = new ArrayList<>();

    private NewspaperIndexBean newspaperIndexBean;

    private int channelId;

    public ArrayList<NewspaperPageBean> getNewsPaperPageBeanArrayList() {
        return newspaperPageBeanArrayList;
    }

    public void setNewsPaperPageBeanArrayList(ArrayList<NewspaperPageBean> newspaperPageBeanArrayList) {
        this.newspaperPageBeanArrayList = newspaperPageBeanArrayList;
    }

    public NewspaperIndexBean getNewspaperIndexBean() {
        return newspaperIndexBean;
    }

    public void setNewspaperIndexBean(NewspaperIndexBean newspaperIndexBean) {
        this.newspaperIndexBean = newspaperIndexBean;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public static NewspaperManager getInstance(){
        if (instance == null) {
            synchronized (NewspaperManager.class) {
                if (instance == null) {
                    instance = new NewspaperManager();
                }
            }
        }
        return instance;
    }

    private NewspaperManager(){}
}
