package com.gallevio.sensesupport_android_v2.entity.document_news;

import com.gallevio.sensesupport_android_v2.entity.pic_slider.PicSliderBean;

import java.util.ArrayList;

/**
 * 新闻组合: banners plus flipping news. ColumnContentBean has no object type that fills it.
 */
public class NewsCombinationBean {
    private ArrayList<PicSliderBean> BannerList;
    private ArrayList<DocumentNewsBean> FlipNewsList;

    public ArrayList<PicSliderBean> getBannerList() {
        return BannerList;
    }

    public ArrayList<DocumentNewsBean> getFlipNewsList() {
        return FlipNewsList;
    }
}
