package com.gallevio.sensesupport_android_v2.entity.site_ad;

import java.util.ArrayList;

/**
 * 广告列表及每屏显示数. ColumnContentBean has no object type that fills it.
 */
public class SiteAdContentListWithCountBean {
    private int ScreenRowCount;
    private ArrayList<SiteAdContentBean> SiteAdContentBeanList;

    public int getScreenRowCount() {
        return ScreenRowCount;
    }

    public ArrayList<SiteAdContentBean> getSiteAdContentBeanList() {
        return SiteAdContentBeanList;
    }
}
