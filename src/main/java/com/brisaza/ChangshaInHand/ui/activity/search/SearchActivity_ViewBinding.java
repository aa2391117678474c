/*
 * Binds SearchActivity's six view fields by id and wires the delete-history icon to its
 * onViewClick, searching the window's decor view when only the activity is passed. Each lookup
 * throws if the id is missing or the view has another class. The icon view is kept so unbind can
 * detach its listener. unbind nulls the target reference first, so a second call throws
 * IllegalStateException, and then clears each field.
 */
package com.brisaza.ChangshaInHand.ui.activity.search;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.widget.search.SearchConditionLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewImgDeleteHistory;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mConstraintSearchHistory = Utils.findRequiredViewAsType(source, R.id.constraint_search_history, "field 'mConstraintSearchHistory'", ConstraintLayout.class);
    target.mRecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_history, "field 'mRecyclerViewHistory'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.searchConditionLayout = Utils.findRequiredViewAsType(source, R.id.search_condition_layout, "field 'searchConditionLayout'", SearchConditionLayout.class);
    target.mRecyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recycler_view_result, "field 'mRecyclerViewResult'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_delete_history, "method 'onViewClick'");
    viewImgDeleteHistory = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a burst of taps opens
    // the confirm dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintSearchHistory = null;
    target.mRecyclerViewHistory = null;
    target.mEtSearch = null;
    target.searchConditionLayout = null;
    target.mRecyclerViewResult = null;
    target.smartRefreshLayout = null;

    // Detaching the listener releases the anonymous class, which holds a reference to target.
    viewImgDeleteHistory.setOnClickListener(null);
    viewImgDeleteHistory = null;
  }
}
