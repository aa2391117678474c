/*
 * Shows one digital newspaper issue as a swipeable pager of pages, with a tool bar and an optional
 * ad banner. On load it requests the newest issue and an ad at the same time. A successful issue
 * response chains to loadNewsPaperPageData, whose result replaces the page list and makes initView
 * rebuild the pager. Picking a date in the calendar dialog, or receiving event 1001, sets
 * publishDate and loads that issue through the same page-list step. pageIndex, updated by pager
 * scrolling, picks the page that the share and PDF buttons act on.
 */
package com.brisaza.ChangshaInHand.ui.fragment.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.dataprovide.AdvertisementData;
import com.gallevio.sensesupport_android_v2.dataprovide.NewspaperData;
import com.gallevio.sensesupport_android_v2.dataprovide.NewspaperPageData;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPagePicResponse;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageResponse;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperResponse;
import com.gallevio.sensesupport_android_v2.entity.site_ad.AdvertisementResponse;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.newspaper.NewspaperIndexPagerAdapter;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.NewspaperManager;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.newspaper.NewspaperCatalogActivity;
import com.brisaza.ChangshaInHand.ui.activity.newspaper.NewspaperOrderConfirmActivity;
import com.brisaza.ChangshaInHand.ui.activity.newspaper.PDFActivity;
import com.brisaza.ChangshaInHand.ui.dialog.newspaper.NewspaperCalendarDialog;
import com.brisaza.ChangshaInHand.ui.dialog.newspaper.NewspaperPageDialog;
import com.brisaza.ChangshaInHand.ui.fragment.BaseLazyFragment;
import com.brisaza.ChangshaInHand.util.StatusBarUtil;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewspaperFragment extends BaseLazyFragment {

    @BindView(R.id.tv_newspaper_title)
    TextView mTvNewspaperTitle;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.view_padding)
    View mViewPadding;

    @BindView(R.id.iv_newspaper_ad)
    ImageView mImgNewspaperAd;

    /**
     * Starts empty, so the share and PDF buttons do nothing until a page list arrives. Afterwards
     * it is the same list object that was handed to NewspaperManager.
     */
    private ArrayList<NewspaperPageBean> newspaperPageBeanArrayList = new ArrayList<>();
    private ArrayList<View> pageViews;// 滑动的view列表

    private NewspaperPageDialog newspaperPageDialog;

    private LayoutInflater layoutInflater;

    private NewspaperIndexPagerAdapter newsPaperIndexPagerAdapter;

    /**
     * Empty means the newest issue is shown, and any non-empty value makes a late newest-issue
     * response back off. Only the calendar dialog and event 1001 set it, and nothing here clears
     * it.
     */
    private String publishDate = "";

    /**
     * Page to open after the next page-list load, and the page offered for ordering when that
     * issue answers -10. Only event 1001 sets it; a calendar date clears it to 0, and then the
     * pager opens at position 0 unless a page has id 0.
     */
    private int newspaperPageId;
    /**
     * Position last reported by onPageScrolled, which is the first visible page. The share and PDF
     * buttons check it against the list size before reading it.
     */
    private int pageIndex;

    /**
     * First ad of the last successful ad response, and null until one arrives.
     */
    private SiteAdContentBean siteAdContentBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newspaper;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister call in onDestroy. Events with code 1000 and 1001 are handled
        // in onReceiveEvent on the main thread.
        EventBus.getDefault().register(this);
        StatusBarUtil.fixStatusBarHeightPadding(getContext(),mViewPadding);
        layoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void loadData() {
        // Both requests start together and may answer in either order. initView and the ad
        // callback each show the banner, so either order ends with it visible.
        loadNewspaperIndexData();
        loadSiteAdInfo();
    }

    @Override
    protected void reLoad() {

    }

    private void initView() {
        // The limit equals the page count, so the pager keeps every page alive instead of
        // recreating neighbours while swiping.
        mViewPager.setOffscreenPageLimit(newspaperPageBeanArrayList.size());
        pageViews = new ArrayList<View>();
        int pageItemPosition = 0;
        // Example: for pages with ids 501, 502 and 503 and newspaperPageId 502, the loop picks
        // index 1. If no id matches it stays 0, and with duplicate ids the last match wins.
        for (int i = 0; i < newspaperPageBeanArrayList.size(); i++) {
            pageViews.add(layoutInflater.inflate(
                    R.layout.item_news_paper, null));
            if (newspaperPageBeanArrayList.get(i).getNewspaperPageId() == newspaperPageId) {
                pageItemPosition = i;
            }
        }
        //给viewpager设置适配器
        newsPaperIndexPagerAdapter = new NewspaperIndexPagerAdapter(getContext(), newspaperPageBeanArrayList);
        mViewPager.setAdapter(newsPaperIndexPagerAdapter);
        mViewPager.setCurrentItem(pageItemPosition);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Runs on every scroll frame with the leftmost visible position. onPageSelected is
                // left empty, so this is the only place the current page is tracked.
                pageIndex = i;
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Only a successful ad response sets this; if it arrives after this point, the ad
        // callback shows the banner itself.
        if (siteAdContentBean!=null) {
            //广告显示
            mImgNewspaperAd.setVisibility(View.VISIBLE);
            CSWBImage.source(siteAdContentBean.getTitlePicUploadFilePath()).into(mImgNewspaperAd);
        }else{
            mImgNewspaperAd.setVisibility(View.GONE);
        }

    }

    /**
     * 获取最新报纸版本
     */
    private void loadNewspaperIndexData() {
        // The dialog opened here is closed by loadNewsPaperPageData once the page list returns, or
        // here when no page list is requested.
        showLoadingDialog();
        NewspaperData.getInstance().getNewOne(getContext(), 15, new MasterCallback<NewspaperResponse>() {
            @Override
            public void success(NewspaperResponse response) {
                // -10 ends the load with a refusal toast. Unlike the by-date path, it opens no
                // order page and posts no event.
                if (response.getResultCode() == -10) {
                    dismissLoadingDialog();
                    ToastUtil.showShort("对不起，您没有权限查看此期数字报");
                } else if (response.getResultCode() == 1) {
                    // An issue asked for by date meanwhile (event 1001) is not replaced by the newest.
                    if (response.getNewspaperIndexBean() == null || !TextUtils.isEmpty(publishDate)) {
                        dismissLoadingDialog();
                        return;
                    }
                    // The title, channel id and index bean are stored before the page list is
                    // requested, so NewspaperManager already holds the issue when the list
                    // arrives.
                    mTvNewspaperTitle.setText(response.getNewspaperIndexBean().getNewspaperTitle());
                    NewspaperManager.getInstance().setChannelId(response.getNewspaperIndexBean().getChannelId());
                    NewspaperManager.getInstance().setNewspaperIndexBean(response.getNewspaperIndexBean());
                    loadNewsPaperPageData(response.getNewspaperIndexBean().getNewspaperId());
                } else {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void error(ApiException e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 获取报纸列表
     */
    private void loadNewsPaperPageData(int newspaperId) {
        // Sends the stored account and password along with the issue id. The response decides
        // which pages the pager shows.
        NewspaperPageData.getInstance().getListOfNewspaper(getContext(), newspaperId, UserInfoManager.getInstance().getUserAccount()
                , UserInfoManager.getInstance().getUserPass(), new MasterCallback<NewspaperPageResponse>() {
                    @Override
                    public void success(NewspaperPageResponse response) {
                        dismissLoadingDialog();
                        // The response list replaces the field outright and is shared with
                        // NewspaperManager. initView then rebuilds the pager, so a page already
                        // open is reset to the page matching newspaperPageId, or to position 0.
                        newspaperPageBeanArrayList = response.getPaperPageBeanList();
                        NewspaperManager.getInstance().setNewsPaperPageBeanArrayList(newspaperPageBeanArrayList);
                        initView();
                    }

                    @Override
                    public void error(ApiException e) {
                        // On failure the previous page list and pager stay as they were.
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 获取广告位
     */
    private void loadSiteAdInfo() {
        AdvertisementData.getInstance().getSiteAdInfo(getContext(), 399, new MasterCallback<AdvertisementResponse>() {
            @Override
            public void success(AdvertisementResponse response) {
                if (response.getResultCode() == 1) {
                    ArrayList<SiteAdContentBean> arrayList = response.getAdList();
                    if (arrayList != null && arrayList.size() > 0) {
                        // Only the first ad in the list is used. An empty list or any other result
                        // code leaves the banner as it was.
                        siteAdContentBean = arrayList.get(0);
                        mImgNewspaperAd.setVisibility(View.VISIBLE);
                        CSWBImage.source(siteAdContentBean.getTitlePicUploadFilePath()).into(mImgNewspaperAd);
                    }
                }
            }

            @Override
            public void error(ApiException e) {

            }
        });
    }


    /**
     * 根据日期获取数字报
     */
    private void loadNewspaperDataByPublishDate() {
        // Dismissed below on every outcome except code 1 with an index bean, where
        // loadNewsPaperPageData dismisses it instead.
        showLoadingDialog();
        NewspaperPageData.getInstance().getOneByPublishDate(getContext(), publishDate, new MasterCallback<NewspaperResponse>() {
            @Override
            public void success(NewspaperResponse response) {
                if (response.getResultCode() == -10) {
                    dismissLoadingDialog();
                    ToastUtil.showShort("对不起，您没有权限查看此期数字报");
                    // Event 800 is posted before any order page is opened.
                    EventBus.getDefault().post(new StringEvent(800));
                    // 没有权限：打开我的订单所选版面的订购页面
                    if (newspaperPageId > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("newspaper_page_id", newspaperPageId);
                        launchActivity(NewspaperOrderConfirmActivity.class, bundle);
                    }
                } else if (response.getResultCode() == 1) {
                    if (response.getNewspaperIndexBean() == null) {
                        dismissLoadingDialog();
                        return;
                    }
                    mTvNewspaperTitle.setText(response.getNewspaperIndexBean().getNewspaperTitle());
                    NewspaperManager.getInstance().setChannelId(response.getNewspaperIndexBean().getChannelId());
                    NewspaperManager.getInstance().setNewspaperIndexBean(response.getNewspaperIndexBean());
                    loadNewsPaperPageData(response.getNewspaperIndexBean().getNewspaperId());
                } else {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void error(ApiException e) {
                dismissLoadingDialog();
            }
        });
    }

    @OnClick({R.id.iv_item_1, R.id.iv_item_2,
            R.id.iv_item_3, R.id.iv_item_4, R.id.iv_newspaper_ad, R.id.img_pdf})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Lets the user pick a page from a dialog, and the chosen index goes straight to the
            // pager.
            case R.id.iv_item_1:
                newspaperPageDialog = new NewspaperPageDialog();
                newspaperPageDialog.setOnSelectPageListener(new NewspaperPageDialog.OnSelectPageListener() {
                    @Override
                    public void onSelectPageClick(int pageIndex) {
                        newspaperPageDialog.dismiss();
                        mViewPager.setCurrentItem(pageIndex);
                    }
                });
                newspaperPageDialog.show(getLifecycleActivity().getSupportFragmentManager(), "newspaperPageDialog");
                break;
            case R.id.iv_item_2:
                launchActivity(NewspaperCatalogActivity.class);
                break;
            case R.id.iv_item_3:
                // This dialog is shown with the child fragment manager, while the page dialog uses
                // the activity's.
                NewspaperCalendarDialog newspaperCalendarDialog = new NewspaperCalendarDialog();
                newspaperCalendarDialog.setOnSelectDateListener(new NewspaperCalendarDialog.OnSelectDateListener() {
                    @Override
                    public void onSelectDateClick(Calendar calendar) {
                        newspaperCalendarDialog.dismiss();
                        publishDate = DateTimeHelper.FormatToString(calendar.getTime(), "yyyy-MM-dd");
                        // Resetting the page id opens the new issue on its first page and keeps a
                        // refusal from opening an order page.
                        newspaperPageId = 0;
                        loadNewspaperDataByPublishDate();
                    }
                });
                newspaperCalendarDialog.show(getChildFragmentManager(), "newspaperCalendarDialog");
                break;
            case R.id.iv_item_4:
                // Guards against the empty initial list and against a pageIndex left over from a
                // longer earlier issue.
                if (pageIndex >= newspaperPageBeanArrayList.size()) {
                    break;
                }
                // Without a stored watermark path, the share image is first fetched from the
                // server. Otherwise it is shared at once.
                if (TextUtils.isEmpty(newspaperPageBeanArrayList.get(pageIndex).getPicUploadFileWatermarkPath2())) {
                    getNewspaperPagePicData();
                } else {
                    String shareImgUrl = newspaperPageBeanArrayList.get(pageIndex).getPicUploadFileWatermarkPath2();
                    if (!shareImgUrl.contains("http://") && !shareImgUrl.contains("https://")) {
                        shareImgUrl = AppMaster.getInstance().getBaseHttpUrl() + shareImgUrl;
                    }
                    // Reports the privacy-policy consent as granted to MobSDK before the share
                    // panel opens.
                    MobSDK.submitPolicyGrantResult(true, null);
                    OnekeyShare oks = new OnekeyShare();
                    oks.setText("");
                    // 如果分享中显示图片地址
                    oks.setImageUrl(shareImgUrl);
                    oks.show(MobSDK.getContext());
                }
                break;

            case R.id.img_pdf:
                if (pageIndex >= newspaperPageBeanArrayList.size()) {
                    break;
                }
                NewspaperPageBean newspaperPageBean = newspaperPageBeanArrayList.get(pageIndex);
                //显示pdf页面
                Bundle bundle = new Bundle();
                bundle.putString("newspaper_page_pdf_path", newspaperPageBean.getPdfUploadFilePath());
                // The page id goes in as a string here, while the order page bundle carries it as
                // an int.
                bundle.putString("newspaper_page_id", newspaperPageBean.getNewspaperPageId()+"");
                bundle.putString("newspaper_page_title", newspaperPageBean.getNewspaperPageName());
                launchActivity(PDFActivity.class,bundle);
                break;
            case R.id.iv_newspaper_ad:
                //跳转到广告活动页面
                if (!TextUtils.isEmpty(siteAdContentBean.getDirectUrl())) {
                    // A non-empty direct link opens in the web view with an empty title, and
                    // otherwise a fixed titled page opens.
                    CSWBJumpPageHelper.jumpToWebView(getContext(), "", siteAdContentBean.getDirectUrl());
                } else {
                    //默认跳转到晚报刊例页面
                    CSWBJumpPageHelper.jumpToWebView(getContext(), "晚报刊例", "https://www.newspaper-portal.example/default.php?mod=client_direct&client_direct_url_id=435");
                }
                break;
        }
    }

    private void getNewspaperPagePicData() {
        // Called only after the share button's index check, and pageIndex is read at once, so it
        // indexes the current list.
        NewspaperPageData.getInstance().getNewspaperPageSharePic(getContext(),
                newspaperPageBeanArrayList.get(pageIndex).getNewspaperPageId(), new MasterCallback<NewspaperPagePicResponse>() {
                    @Override
                    public void success(NewspaperPagePicResponse response) {
                        String pagePic = response.getNewspaperPagePicBean().getNewspaper_page_share_pic();
                        // Same relative-path rule as the share button. This path opens the panel
                        // with getContext() and skips the consent call.
                        if (!pagePic.contains("http://") && !pagePic.contains("https://")) {
                            pagePic = AppMaster.getInstance().getBaseHttpUrl() + pagePic;
                        }
                        OnekeyShare oks = new OnekeyShare();
                        oks.setText("");
                        // 如果分享中显示图片地址
                        oks.setImageUrl(pagePic);
                        oks.show(getContext());
                    }

                    @Override
                    public void error(ApiException e) {

                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent stringEvent) {
        switch (stringEvent.getEventCode()) {
            case 1000:
                //支付结果
                if (stringEvent.getStringValue().equals("newspaper")) {
                    //晚报刊
                    if (stringEvent.getIntValue() == 1) {
                        //支付成功，重新加载数字报数据
                        loadNewspaperDataByPublishDate();
                    } else {
                        //支付失败
                        ToastUtil.showShort("支付失败");
                    }
                }
                break;
            case 1001:
                HashMap<String, Object> hashMap = stringEvent.getParams();
                // Falls back to newspaper_buy_year when the publish-date key is missing or empty.
                // The result, possibly empty, is the date the by-date request sends.
                publishDate = (String) hashMap.get("newspaper_publish_date");
                if (TextUtils.isEmpty(publishDate)) {
                    publishDate = (String) hashMap.get("newspaper_buy_year");
                }
                // The params must hold an Integer under newspaper_page_id, because unboxing a
                // missing value throws NullPointerException.
                newspaperPageId = (int) hashMap.get("newspaper_page_id");
                loadNewspaperDataByPublishDate();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHide() {

    }
}
