/*
 * Process-wide holder for two lists of SiteAdContentBean, the boot list and the roll list, reached
 * through getInstance. The setters store the caller's list objects themselves, so the setter and
 * later readers share the same lists.
 */
package com.brisaza.ChangshaInHand.manager;

import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;

import java.util.ArrayList;

public class AdvertisementManager {

    private static AdvertisementManager instance;

    private ArrayList<SiteAdContentBean> bootList;

    private ArrayList<SiteAdContentBean> rollList;

    private AdvertisementManager() {

    }

    public ArrayList<SiteAdContentBean> getBootList() {
        return bootList;
    }

    public void setBootList(ArrayList<SiteAdContentBean> bootList) {
        this.bootList = bootList;
    }

    public ArrayList<SiteAdContentBean> getRollList() {
        return rollList;
    }

    public void setRollList(ArrayList<SiteAdContentBean> rollList) {
        this.rollList = rollList;
    }

    /**
     * Empties each list in place, which also empties it for any caller still holding that
     * reference. It then drops both lists and the instance, so the next getInstance builds a new,
     * empty holder.
     */
    public void clear() {
        if (bootList != null) {
            bootList.clear();
            bootList = null;
        }

        if (rollList != null) {
            rollList.clear();
            rollList = null;
        }
        instance = null;
    }

    public static AdvertisementManager getInstance() {
        if (instance == null) {
            synchronized (AdvertisementManager.class) {
                if (instance == null) {
                    instance = new AdvertisementManager();
                }
            }
        }
        return instance;
    }

}
