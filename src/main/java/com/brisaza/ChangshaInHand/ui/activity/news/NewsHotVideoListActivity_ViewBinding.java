/*
 * Wires the activity's refresh layout and recycler view fields to views found by ID, and clears
 * them on unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one takes any root view; Utils.findRequiredViewAsType fails if a view is
 * missing or has the wrong type.
 */
package com.brisaza.ChangshaInHand.ui.activity.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsHotVideoListActivity_ViewBinding implements Unbinder {
  private NewsHotVideoListActivity target;

  public NewsHotVideoListActivity_ViewBinding(NewsHotVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsHotVideoListActivity_ViewBinding(NewsHotVideoListActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsHotVideoListActivity target = this.target;
    // unbind may run only once: target is nulled before the fields are cleared, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
