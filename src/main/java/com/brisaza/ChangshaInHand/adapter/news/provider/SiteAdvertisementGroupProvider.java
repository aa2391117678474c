package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.NewsAdListAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;

import java.util.ArrayList;

public class SiteAdvertisementGroupProvider extends BaseItemProvider<ColumnContentBean> {

    @Override
    public void convert(BaseViewHolder helper, ColumnContentBean item) {
        RecyclerView rv = helper.getView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        ArrayList<SiteAdContentBean> bannerBeans = item.getSiteAdContentLists();
        NewsAdListAdapter adapter = new NewsAdListAdapter(bannerBeans);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            SiteAdContentBean siteAdContentBean = (SiteAdContentBean) baseQuickAdapter.getItem(position);
            //点击发送跳转url，返回跳转
            String siteAdContentJumpUrl = siteAdContentBean.getDirectUrl();
            // Covers both null and empty urls, so ads without a target ignore taps.
            if (TextUtils.isEmpty(siteAdContentJumpUrl)) {
                return;
            }
            if (siteAdContentJumpUrl.startsWith("xcx://") || siteAdContentJumpUrl.startsWith("zscs-xcx://")) {
                //点击小程序，跳转小程序
                CSWBJumpPageHelper.jumpWechatXCX(getContext(), siteAdContentJumpUrl);
            } else {
                // For site 3 and ad 12, the query ends with site_id=3&site_ad_content_id=12; the
                // ad's own url is used here only for the emptiness and prefix checks.
                String clickAndGoUrl = "https://android.portal.example/default.php?mod=site_ad_content&a=click_and_go_url&site_id="
                        + AppMaster.getInstance().getSiteId() + "&site_ad_content_id=" + siteAdContentBean.getSiteAdContentId();
                CSWBJumpPageHelper.jumpToWebView(getContext(), siteAdContentBean.getSiteAdContentTitle(), clickAndGoUrl);
            }
        });
        // The listener is attached before the adapter is installed, and each bind replaces any
        // adapter a recycled row held before.
        rv.setAdapter(adapter);
    }

    @Override
    public int getItemViewType() {
        // Key the multi-type adapter matches to pick this provider; it is distinct from the
        // single-ad provider's 2001.
        return 2101;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_advertisement_list_model;
    }
}
