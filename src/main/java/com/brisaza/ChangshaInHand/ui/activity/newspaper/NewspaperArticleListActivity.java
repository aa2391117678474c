/*
 * Shows the articles of one newspaper page in a pull-to-refresh list and opens an article's detail
 * screen when a row is tapped. onCreate puts the layout into its refresh state, initView sets up
 * the list, adapter and refresh listener, and loadData reads the page id and title from the
 * launching Intent. Each refresh resets pageIndex to 1 and calls getNewspaperArticleData. Its
 * callback replaces or appends the adapter's list and ends the animation through stopRefresh. The
 * request reads mNewspaperPageId, the field that loadData fills from the extras.
 */
package com.brisaza.ChangshaInHand.ui.activity.newspaper;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallevio.sensesupport_android_v2.dataprovide.NewspaperArticleData;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleListResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.newspaper.NewspaperArticleListAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.widget.recycle.SimpleDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class NewspaperArticleListActivity extends BaseActivity {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Id of the page whose articles are requested; stays 0 when the Intent carries no extras, and
     * getInt also gives 0 for a missing key.
     */
    private int mNewspaperPageId;
    private String mNewspaperPagePdfPath;
    private NewspaperArticleListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Page of results requested; 1 makes the success callback replace the adapter's list, any
     * other value makes it append.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size on every request.
     */
    private int pageSize = 10000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enters the refresh state; stopRefresh ends it once the request's callback runs.
        smartRefreshLayout.autoRefresh();
        initView();
        loadData();
    }

    private void initView() {
        // Load-more is off, so new data arrives only through the refresh listener below.
        smartRefreshLayout.setEnableLoadMore(false);

        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        adapter = new NewspaperArticleListAdapter();
        recyclerView.setAdapter(adapter);

        // Each pull resets to the first page so the success callback replaces the list instead of
        // appending duplicates to it.
        smartRefreshLayout.setOnRefreshListener((refreshLayout -> {
            pageIndex = 1;
            getNewspaperArticleData();
        }));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Position i indexes the adapter's current list; only the article's id is passed
                // to the detail screen.
                NewspaperArticleBean newspaperArticleBean = (NewspaperArticleBean) baseQuickAdapter.getItem(i);
                CSWBJumpPageHelper.jumpToNewspaperDetail(getContext(), newspaperArticleBean.getNewspaperArticleId());
            }
        });
    }

    /**
     * Requests the articles of mNewspaperPageId for pageIndex and pageSize. On result code 1, page
     * 1 replaces the list and later pages append; other codes leave the list as it was. Errors
     * show a toast.
     */
    private void getNewspaperArticleData() {
        NewspaperArticleData.getInstance().getListByNewspaperPage(this, mNewspaperPageId, pageIndex, pageSize, new MasterCallback<NewspaperArticleListResponse>() {
            @Override
            public void success(NewspaperArticleListResponse newspaperArticleListResponse) {
                // Stops the animation before checking the result code, so a response with a code
                // other than 1 still ends the refresh.
                stopRefresh();
                if (newspaperArticleListResponse.getResultCode() == 1) {
                    if (pageIndex == 1) {
                        adapter.setList(newspaperArticleListResponse.getNewspaperArticleBeans());
                    } else {
                        adapter.addData(newspaperArticleListResponse.getNewspaperArticleBeans());
                    }
                }
            }

            @Override
            public void error(ApiException e) {
                stopRefresh();
                ToastUtil.show(getContext(), "获取数据失败");
            }
        });
    }

    /**
     * Ends whichever animation is running; the null check covers the field having been cleared, as
     * the binding's unbind does.
     */
    private void stopRefresh() {
        if (smartRefreshLayout == null) {
            return;
        }
        // Each finish call is guarded by the current state, so only the active mode is finished.
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
        }
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Reads title, page id and PDF path from the extras; without extras the fields keep their
     * defaults and the toolbar title is not set here.
     */
    private void loadData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            setToolBarTitle(bundle.getString("newspaper_page_title"));
            mNewspaperPageId = bundle.getInt("newspaper_page_id");
            mNewspaperPagePdfPath = bundle.getString("newspaper_page_pdf_path");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newspaper_article_list_activity;
    }

    @Override
    protected String getToolBarTitle() {
        // Empty default; loadData sets the real title from the extras.
        return "";
    }

}
