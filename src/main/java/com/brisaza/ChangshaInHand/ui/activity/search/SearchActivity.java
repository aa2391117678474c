/*
 * Runs a paged news search and keeps a search history. A query starts from the keyboard action,
 * the toolbar search item or a tapped history chip; each one resets pageIndex to 1 and calls
 * searchContent. searchContent sends searchKey, the three filters read from searchConditionLayout
 * and the page to SearchData. The callback replaces the result list on page 1 and appends on later
 * pages. It hides the history panel and enables pull-to-refresh and load-more only while results
 * exist. History entries live in CSWBCacheUtil and are mirrored in historyAdapter, so adds and
 * deletes update both.
 */
package com.brisaza.ChangshaInHand.ui.activity.search;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallevio.sensesupport_android_v2.dataprovide.SearchData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.search.SearchResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.search.SearchHistoryAdapter;
import com.brisaza.ChangshaInHand.adapter.search.SearchResultAdapter;
import com.brisaza.ChangshaInHand.cache.CSWBCacheUtil;
import com.brisaza.ChangshaInHand.cache.SearchHistoryEntity;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.widget.recycle.SimpleDividerItemDecoration;
import com.brisaza.ChangshaInHand.ui.widget.search.SearchConditionLayout;
import com.brisaza.ChangshaInHand.util.KeyboardUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.List;

import xyz.doikki.videoplayer.player.VideoViewManager;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.search_condition_layout)
    SearchConditionLayout searchConditionLayout;
    @BindView(R.id.recycler_view_result)
    RecyclerView mRecyclerViewResult;
    @BindView(R.id.recycler_view_history)
    RecyclerView mRecyclerViewHistory;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.constraint_search_history)
    ConstraintLayout mConstraintSearchHistory;

    /**
     * A 1-based page number shared by every request. success uses it to choose between replace and
     * append, and error uses it to undo a failed load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * The last query that was sent. Refresh and load-more reuse it instead of rereading the edit
     * box, so text that was typed but not submitted does not change paging.
     */
    private String searchKey = "";

    private SearchHistoryAdapter historyAdapter;
    private SearchResultAdapter resultAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected String getToolBarTitle() {
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu's search item runs the same search() as the keyboard action; the base class's
        // result is returned in every case.
        if (item.getItemId() == R.id.search) {
            search();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts a new search from page 1. An empty box falls back to the hint only when initView set
     * it to the title of a passed news item; the layout's own hint is a prompt, not a query.
     */
    private void search() {
        KeyboardUtil.closeSoftKeyboard(this);
        // Reset before the key is read so that success replaces the list rather than appending to
        // it. For example, after page 3 has loaded, a new query shows only its own page 1.
        pageIndex = 1;
        searchKey = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            // Without a passed news item, an empty box ends here: no history entry, no loading
            // dialog and no request.
            if (getIntent().getSerializableExtra("news") == null) {
                return;
            }
            searchKey = mEtSearch.getHint().toString().trim();
        }
        // Saved before the request is sent, so the key enters history even if the search then
        // fails.
        saveSearchHistory(searchKey);
        // Both the success and error callbacks dismiss this dialog.
        showLoadingDialog();
        searchContent();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses the @BindView fields directly, so they must already be bound when
        // super.onCreate returns.
        initView();
    }

    private void initView() {
        // Refresh is set up first with both gestures off; they are enabled only after a search
        // returns results.
        initRefresh();
        initSearchHistory();
        initSearchResult();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The "news" extra is cast to DocumentNewsBean, so an extra of any other type would
            // throw ClassCastException here.
            DocumentNewsBean bean = (DocumentNewsBean) extras.getSerializable("news");
            if (bean != null) {
                // This hint is what search() falls back to when the box is left empty.
                mEtSearch.setHint(bean.getDocumentNewsTitle());
            }
        }

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // IME_ACTION_UNSPECIFIED has the same value 0 as IME_NULL, so a hardware Enter key
            // also triggers a search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                search();
                // Returning true consumes the action so the editor does not run its default
                // handling.
                return true;
            }
            return false;
        });
    }

    private void initRefresh() {
        setRefreshEnable(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh reloads page 1 of the current searchKey without saving history or
            // showing the loading dialog.
            pageIndex = 1;
            searchContent();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number is advanced before the request, and error() steps it back on failure.
            pageIndex++;
            searchContent();
        });
    }

    /**
     * Both gestures are toggled together, so neither can be enabled on its own.
     */
    private void setRefreshEnable(boolean enable) {
        smartRefreshLayout.setEnableRefresh(enable);
        smartRefreshLayout.setEnableLoadMore(enable);
    }

    private void initSearchResult() {
        mRecyclerViewResult.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewResult.addItemDecoration(new SimpleDividerItemDecoration(this));
        resultAdapter = new SearchResultAdapter();
        mRecyclerViewResult.setAdapter(resultAdapter);
    }

    private void initSearchHistory() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        //方向 -- 主轴为水平方向，起点在左端
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //是否换行 -- 按正常方向换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //定义项目在主轴上的对齐方式 -- 主轴的起点对齐
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        //定义项目在交叉轴上如何对齐 -- 与交叉轴的中点对齐
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);

        mRecyclerViewHistory.setLayoutManager(flexboxLayoutManager);
        historyAdapter = new SearchHistoryAdapter();
        // Tapping a history chip reruns that query directly and bypasses search(), so the keyboard
        // stays open and nothing new is saved.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchHistoryEntity searchData = (SearchHistoryEntity) adapter.getItem(position);
            searchKey = searchData.getTitle();
            pageIndex = 1;
            mEtSearch.setText(searchKey);
            mEtSearch.setSelection(searchKey.length());
            showLoadingDialog();
            searchContent();
        });
        historyAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The entity is captured now and not the position, so removal targets this entry even
            // if the list shifts while the dialog is open.
            SearchHistoryEntity data = (SearchHistoryEntity) adapter.getItem(position);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("确认删除该历史记录?");
            builder.setPositiveButton("确认", (dialog, which) -> {
                dialog.dismiss();
                // The cache is updated before the adapter so the two stay in step; choosing cancel
                // leaves both unchanged.
                CSWBCacheUtil.getInstance().deleteSearchHistory(data);
                historyAdapter.remove(data);
            });
            builder.setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            // Returning true consumes the long press so the item click listener does not also
            // fire.
            return true;
        });
        // The history list is loaded from the cache once here. Later changes go through addData,
        // remove or setList, so it keeps matching the cache without a full reload.
        historyAdapter.setList(queryAllCache());
        mRecyclerViewHistory.setAdapter(historyAdapter);
    }

    private List<SearchHistoryEntity> queryAllCache() {
        return CSWBCacheUtil.getInstance().queryAll();
    }

    @OnClick({R.id.img_delete_history})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.img_delete_history) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("确认删除全部历史记录?");
            builder.setPositiveButton("确认", (dialog, which) -> {
                dialog.dismiss();
                // After clearing, the list is reloaded from the cache rather than emptied
                // directly, so it shows exactly what the cache still holds.
                CSWBCacheUtil.getInstance().deleteAllSearchHistory();
                historyAdapter.setList(queryAllCache());
            });
            builder.setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private void searchContent() {
        // The filter values are read from searchConditionLayout on every call, including
        // load-more, and each request asks for pageSize (20) items.
        SearchData.getInstance().searchNews(this, searchKey, searchConditionLayout.getF(),
                searchConditionLayout.getSearchType(), searchConditionLayout.getSearchOrder(),
                pageIndex, pageSize, new MasterCallback<SearchResponse>() {
            @Override
            public void success(SearchResponse response) {
                dismissLoadingDialog();
                stopRefresh();
                // With pageIndex 1 the list is replaced. With pageIndex 2 the new items are
                // appended after the first page, for example 20 plus up to 20 more.
                if (pageIndex == 1) {
                    resultAdapter.setList(response.getSearchBeans());
                } else {
                    resultAdapter.addData(response.getSearchBeans());
                }

                // Decided by the whole adapter list and not by the page just received, so an empty
                // later page keeps the earlier results shown and paging enabled.
                if (resultAdapter.getData() != null && resultAdapter.getData().size() > 0) {
                    mConstraintSearchHistory.setVisibility(View.GONE);
                    setRefreshEnable(true);
                } else {
                    mConstraintSearchHistory.setVisibility(View.VISIBLE);
                    setRefreshEnable(false);
                }
            }

            @Override
            public void error(ApiException e) {
                dismissLoadingDialog();
                stopRefresh();
                // Only load-more failures roll back. A failed page 3 sets pageIndex back to 2, so
                // the next load-more asks for page 3 again. A failed page-1 request leaves the
                // current list unchanged.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }

    private void saveSearchHistory(String key) {
        // Only non-empty keys that are not already cached are stored, so repeating a query adds no
        // duplicate chip; addData appends the new chip to the visible list.
        if (!TextUtils.isEmpty(key) && CSWBCacheUtil.getInstance().queryBy(key) == null) {
            SearchHistoryEntity data = new SearchHistoryEntity(key);
            CSWBCacheUtil.getInstance().saveSearchHistory(data);
            historyAdapter.addData(data);
        }
    }


    private void stopRefresh() {
        // Guards against callbacks that arrive after unbind has set the field to null.
        if (smartRefreshLayout == null)
            return;
        // Only the gesture in progress is finished; a search started from the keyboard leaves the
        // layout idle, so neither call is made.
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
        }
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases any video player registered under this tag whenever the screen is paused, so
        // playback does not continue after it leaves the foreground.
        VideoViewManager.instance().releaseByTag("news_search_video_tag", true);
    }

}
