/*
 * Stacks three rows, each a gray label followed by a horizontal RecyclerView of options. addRow
 * builds option beans with the first one selected; a tap marks only the tapped bean selected,
 * refreshes the adapter and passes the index to a callback that stores it in one of three int
 * fields. The getters read those fields, so they reflect the latest taps with no further syncing.
 */
package com.brisaza.ChangshaInHand.ui.widget.search;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.adapter.search.SearchConditionAdapter;
import com.brisaza.ChangshaInHand.bean.SearchConditionBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索条件：内容（新闻/数字报/记者，即搜索接口的 f）、范围（标题/全文）、排序（最新/最热）三行，
 * 每行单选，默认选第一项。搜索时由 getF/getSearchType/getSearchOrder 读取当前选择。
 */
public class SearchConditionLayout extends LinearLayout {

    /**
     * Parallel to F_TITLES: index i of one matches index i of the other, so both arrays must keep
     * the same order and length.
     */
    private static final String[] F_VALUES = {"list_of_all", "list_of_document_news", "list_of_newspaper_article", "list_of_reporter"};
    private static final String[] F_TITLES = {"全部", "新闻", "数字报", "记者"};
    private static final String[] TYPE_TITLES = {"标题", "全文"};
    private static final String[] ORDER_TITLES = {"最新", "最热"};

    /**
     * Index into F_VALUES; starts at 0 to match the preselected first option.
     */
    private int fIndex = 0;
    /**
     * Stored as the option index, which is also the value the getter returns.
     */
    private int searchType = 0;
    private int searchOrder = 0;

    public SearchConditionLayout(Context context) {
        this(context, null);
    }

    public SearchConditionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Each lambda writes one field; the rows appear in the order of these calls.
        addRow("内容", F_TITLES, position -> fIndex = position);
        addRow("范围", TYPE_TITLES, position -> searchType = position);
        addRow("排序", ORDER_TITLES, position -> searchOrder = position);
    }

    /**
     * 搜索接口的 f：按内容分类
     */
    public String getF() {
        // Example: tapping the third content option (index 2) makes this return
        // list_of_newspaper_article.
        return F_VALUES[fIndex];
    }

    /**
     * 0 搜标题，1 搜全文
     */
    public int getSearchType() {
        return searchType;
    }

    /**
     * 0 按时间（最新），1 按点击（最热）
     */
    public int getSearchOrder() {
        return searchOrder;
    }

    private void addRow(String label, String[] titles, OnSelectListener onSelectListener) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = FormatObject.DipToPx(getContext(), 10);
        // Vertical padding is half the horizontal one: 10dp at the sides, 5dp top and bottom.
        row.setPadding(padding, padding / 2, padding, padding / 2);

        TextView tvLabel = new TextView(getContext());
        tvLabel.setText(label);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvLabel.setTextColor(Color.parseColor("#ff999999"));
        tvLabel.setPadding(0, 0, padding, 0);
        row.addView(tvLabel);

        List<SearchConditionBean> beans = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // The first bean starts selected, matching the fields' default of 0.
            beans.add(new SearchConditionBean(titles[i], i == 0));
        }
        SearchConditionAdapter adapter = new SearchConditionAdapter();
        adapter.setList(beans);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Single choice: every bean is rewritten so only the tapped one stays selected.
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).setSelect(i == position);
            }
            // A full refresh, since both the old and the new selection change.
            adapter.notifyDataSetChanged();
            // Runs after the UI update and stores the index for the getters.
            onSelectListener.onSelect(position);
        });
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Width 0 with weight 1 lets the options fill the space left after the label.
        row.addView(recyclerView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Lets each row write a different field through a lambda.
     */
    private interface OnSelectListener {
        void onSelect(int position);
    }
}
