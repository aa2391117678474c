/*
 * Binds SmallVideoListActivity's smartRefreshLayout and recyclerView fields to the views with
 * those ids and clears them again on unbind. The one-argument constructor searches the activity
 * window's decor view; the other searches the given view and throws if a view is missing or has
 * the wrong type.
 */
package com.brisaza.ChangshaInHand.ui.activity.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmallVideoListActivity_ViewBinding implements Unbinder {
  private SmallVideoListActivity target;

  public SmallVideoListActivity_ViewBinding(SmallVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmallVideoListActivity_ViewBinding(SmallVideoListActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SmallVideoListActivity target = this.target;
    // unbind works once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
