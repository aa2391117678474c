package com.brisaza.ChangshaInHand.ui.activity.newspaper;

import android.os.Bundle;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.NewspaperArticleData;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleListResponse;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperIndexBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.newspaper.NewspaperCatalogExpandableAdapter;
import com.brisaza.ChangshaInHand.manager.NewspaperManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages as expandable groups, each holding that page's articles as children. All
 * groups start expanded.
 */
public class NewspaperCatalogActivity extends BaseActivity {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.expandable_list_view)
    ExpandableListView mExpandableListView;

    private NewspaperCatalogExpandableAdapter newspaperCatalogExpandableAdapter;
    private NewspaperIndexBean newspaperIndexBean;

    private ArrayList<NewspaperPageBean> newspaperPageBeanArrayList = new ArrayList<>();

    private List<NewspaperArticleBean>  newspaperArticleBeanArrayList = new ArrayList<>();
    private ArrayList<ArrayList<NewspaperArticleBean>> newspaperArticleCollectionsByPage = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smartRefreshLayout.setEnableLoadMore(false);
        // Refresh serves only as the initial load. On success it is disabled, so the grouping in
        // initData runs once and never appends duplicate groups.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener((refreshLayout -> {
            loadNewspaperArticleListData();
        }));

    }

    private void initView() {
        mExpandableListView.setGroupIndicator(null);
        // The adapter keeps the list objects passed here. initData reassigns the page list before
        // this runs, so the adapter must be built afterwards.
        newspaperCatalogExpandableAdapter = new NewspaperCatalogExpandableAdapter(this, newspaperPageBeanArrayList, newspaperArticleCollectionsByPage, mExpandableListView);
        mExpandableListView.setAdapter(newspaperCatalogExpandableAdapter);

        // Before any group is expanded, the flat count equals the number of groups, so every group
        // gets expanded.
        int groupCount = mExpandableListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            mExpandableListView.expandGroup(i);
        }
    }

    // Groups the loaded articles by the page they belong to
    private void initData() {
        newspaperPageBeanArrayList = NewspaperManager.getInstance().getNewsPaperPageBeanArrayList();
        // Groups follow the manager's page order. A page with no articles gets an empty group, and
        // an article whose page id matches no page is left out.
        for (int i = 0; i < newspaperPageBeanArrayList.size(); i++) {
            ArrayList<NewspaperArticleBean> tempNewspaperArticleBeanArrayList = new ArrayList<>();
            for (int j = 0; j < newspaperArticleBeanArrayList.size(); j++) {
                if (newspaperArticleBeanArrayList.get(j).getNewspaperPageId() == newspaperPageBeanArrayList.get(i).getNewspaperPageId()) {
                    tempNewspaperArticleBeanArrayList.add(newspaperArticleBeanArrayList.get(j));
                }
            }
            // The outer list is only appended to, never cleared. That is safe only because this
            // runs once.
            newspaperArticleCollectionsByPage.add(tempNewspaperArticleBeanArrayList);
        }
        initView();
    }

    private void loadNewspaperArticleListData() {
        newspaperIndexBean = NewspaperManager.getInstance().getNewspaperIndexBean();
        // When the manager has no index bean, no request is sent.
        if (newspaperIndexBean != null) {
            NewspaperArticleData.getInstance().getListByNewspaper(this, newspaperIndexBean.getNewspaperId(), new MasterCallback<NewspaperArticleListResponse>() {
                @Override
                public void success(NewspaperArticleListResponse newspaperArticleListResponse) {
                    smartRefreshLayout.setEnableRefresh(false);
                    newspaperArticleBeanArrayList = newspaperArticleListResponse.getNewspaperArticleBeans();
                    initData();
                }

                @Override
                public void error(ApiException e) {
                    smartRefreshLayout.finishRefresh(false);
                    ToastUtil.show(NewspaperCatalogActivity.this, e.getMessage());
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newspaper_catalog_activity;
    }

    @Override
    protected String getToolBarTitle() {
        return "目录";
    }
}
