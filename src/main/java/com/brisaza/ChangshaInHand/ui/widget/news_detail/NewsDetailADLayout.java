/*
 * Shows two advertisement blocks under a news article, a picture carousel and a text list, each
 * fetched from the ad service as soon as the view is built. Both loaders follow the same path. An
 * empty or null list hides the block; otherwise the block is shown, one show-log request is sent
 * per ad, and the items are bound to their view with a click handler. Clicks from either block go
 * through onClickAD, which opens either a mini-program link or a web page. The article id in
 * DocumentNewsId is read only inside those responses, to tag the show logs.
 */
package com.brisaza.ChangshaInHand.ui.widget.news_detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.dataprovide.AdvertisementData;
import com.gallevio.sensesupport_android_v2.dataprovide.SiteAdShowLogData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.site_ad.AdvertisementResponse;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.detail.NewsDetailTextAdAdapter;
import com.brisaza.ChangshaInHand.bean.BannerAdBean;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.ConvenientBanner;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.NewsDetailAdImageHolderView;

import java.util.ArrayList;

public class NewsDetailADLayout extends ConstraintLayout {

    private ConstraintLayout mContainerPictureAd;
    private ConstraintLayout mContainerTextAd;
    private ConvenientBanner convenientBanner;
    private RecyclerView recyclerView;
    /**
     * Article id attached to every show log. It stays 0 unless setDocumentNewsId is called, and it
     * is read when each ad response arrives, so whatever value it holds at that moment is the one
     * logged.
     */
    private int DocumentNewsId;

    public int getDocumentNewsId() {
        return DocumentNewsId;
    }

    public void setDocumentNewsId(int documentNewsId) {
        DocumentNewsId = documentNewsId;
    }

    public NewsDetailADLayout(Context context) {
        super(context);
        init();
    }

    public NewsDetailADLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsDetailADLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_news_detail_ad, this);
        mContainerPictureAd = findViewById(R.id.constraint_picture_ad);
        convenientBanner = findViewById(R.id.banner_picture_ad);
        mContainerTextAd = findViewById(R.id.constraint_text_ad);
        recyclerView = findViewById(R.id.recycler_view_text_ad);
        // Both requests start from the constructor, so the blocks fill in asynchronously. Calling
        // either loader again sends a fresh request and rebinds its block.
        loadPictureAd();
        loadTextAd();
    }

    public void loadPictureAd() {
        // The value 271 is also sent as siteAdPositionId in each show log below, so the request
        // and its logs name the same position.
        AdvertisementData.getInstance().getNewsDetailAd(getContext(), 271, new MasterCallback<AdvertisementResponse>() {
            @Override
            public void success(AdvertisementResponse advertisementResponse) {
                ArrayList<SiteAdContentBean> data = advertisementResponse.getAdList();
                if (data == null || data.size() == 0) {
                    mContainerPictureAd.setVisibility(GONE);
                    return;
                }
                mContainerPictureAd.setVisibility(VISIBLE);
                // Copies each ad into a BannerAdBean in the same order, so a banner position maps
                // back to the same ad.
                final ArrayList<BannerAdBean> arrayList = new ArrayList<>(data.size());
                for (int i = 0; i < data.size(); i++) {
                    BannerAdBean bannerAdBean = new BannerAdBean();
                    bannerAdBean.setSiteAdContentId(data.get(i).getSiteAdContentId());
                    bannerAdBean.setSiteAdContentTitle(data.get(i).getSiteAdContentTitle());
                    bannerAdBean.setSiteAdUrl(data.get(i).getSiteAdUrl());
                    bannerAdBean.setTitlePicUploadFilePath(data.get(i).getTitlePicUploadFilePath());
                    bannerAdBean.setDirectUrl(data.get(i).getDirectUrl());
                    arrayList.add(bannerAdBean);
                    // The log is sent as each ad is bound, not when its page scrolls into view, so
                    // every ad in the response is logged once per load.
                    createSiteAdShowLog(271, data.get(i).getSiteAdContentId(), 103, DocumentNewsId);
                }
                convenientBanner.setPages(
                        () -> new NewsDetailAdImageHolderView(),
                        arrayList)
                        .setPageIndicator(new int[]{R.drawable.bar_unselected, R.drawable.bar_selected})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT)
                        .setOnItemClickListener(position -> {
                            // The position indexes arrayList, which the lambda captures, so it
                            // matches the pages handed to setPages.
                            BannerAdBean bannerAdBean = arrayList.get(position);
                            onClickAD(bannerAdBean.getDirectUrl(), bannerAdBean.getSiteAdContentId(), bannerAdBean.getSiteAdContentTitle());

                        });
                // With exactly one ad, looping and the page dots are switched off; with two or
                // more, the banner keeps its own defaults.
                if (arrayList.size() == 1) {
                    convenientBanner.setCanLoop(false);
                    convenientBanner.setPointViewVisible(false);
                }
            }

            // Errors are ignored, so the block keeps whatever visibility the layout or an earlier
            // response gave it.
            @Override
            public void error(ApiException e) {
            }
        });
    }

    public void loadTextAd() {
        AdvertisementData.getInstance().getNewsDetailAd(getContext(), 270, new MasterCallback<AdvertisementResponse>() {
            @Override
            public void success(AdvertisementResponse advertisementResponse) {
                ArrayList<SiteAdContentBean> data = advertisementResponse.getAdList();
                if (data == null || data.size() == 0) {
                    mContainerTextAd.setVisibility(GONE);
                    return;
                }
                mContainerTextAd.setVisibility(VISIBLE);
                // As with pictures, one show log is sent per ad, here under position 270, before
                // the list is bound.
                for (int i = 0; i < data.size(); i++) {
                    createSiteAdShowLog(270, data.get(i).getSiteAdContentId(), 103, DocumentNewsId);
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                NewsDetailTextAdAdapter adapter = new NewsDetailTextAdAdapter(data);
                adapter.setOnItemClickListener(((adapter1, view, position) -> {
                    // The adapter was built from the response list, so the item at the clicked
                    // position is a SiteAdContentBean and the cast holds.
                    SiteAdContentBean bean = (SiteAdContentBean) adapter1.getItem(position);
                    onClickAD(bean.getDirectUrl(), bean.getSiteAdContentId(), bean.getSiteAdContentTitle());

                }));
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void error(ApiException e) {
            }
        });
    }

    /**
     * An empty or null URL makes the click do nothing. Links starting with either mini-program
     * scheme go to the WeChat helper unchanged. Any other link opens a web view titled with the ad
     * title, pointed not at directUrl but at a server URL built from the current site id and the
     * ad content id.
     */
    private void onClickAD(String directUrl, int siteAdContentId, String siteAdContentTitle) {
        if (!TextUtils.isEmpty(directUrl)) {
            if (directUrl.startsWith("xcx://") || directUrl.startsWith("zscs-xcx://")) {
                CSWBJumpPageHelper.jumpWechatXCX(getContext(), directUrl);
            } else {
                String url = "https://android.news-site.example/default.php?mod=site_ad_content&a=" +
                        "click_and_go_url&site_id=" + AppMaster.getInstance().getSiteId() + "&site_ad_content_id=" + siteAdContentId;
                CSWBJumpPageHelper.jumpToWebView(getContext(), siteAdContentTitle, url);
            }
        }
    }

    /**
     * 生成广告展示记录
     */
    private void createSiteAdShowLog(int siteAdPositionId, int siteAdContentId, int pageType, int pageSpecialId) {
        // Both callbacks are empty, so a failed log is neither retried nor shown to the user.
        SiteAdShowLogData.getInstance().createSiteAdShowLog(getContext(), siteAdPositionId,
                siteAdContentId, pageType, pageSpecialId, new MasterCallback<CodeResponse>() {
                    @Override
                    public void success(CodeResponse codeResponse) {

                    }

                    @Override
                    public void error(ApiException e) {

                    }
                });
    }
}
