/*
 * Assigns NewsDetailCommentListActivity's refresh layout and list fields from views found by id
 * under a root view, and clears them again on unbind. Each lookup carries a field description used
 * in its error when the view is missing or has the wrong type.
 */
package com.brisaza.ChangshaInHand.ui.activity.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsDetailCommentListActivity_ViewBinding implements Unbinder {
  private NewsDetailCommentListActivity target;

  @UiThread
  public NewsDetailCommentListActivity_ViewBinding(NewsDetailCommentListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailCommentListActivity_ViewBinding(NewsDetailCommentListActivity target,
      View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailCommentListActivity target = this.target;
    // unbind works once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
