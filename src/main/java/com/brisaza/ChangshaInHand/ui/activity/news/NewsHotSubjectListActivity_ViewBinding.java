/*
 * Assigns NewsHotSubjectListActivity's refresh layout and list fields from required views found by
 * id under a root view, and nulls them on unbind. A missing view or wrong type fails with an error
 * naming the field.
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

public class NewsHotSubjectListActivity_ViewBinding implements Unbinder {
  private NewsHotSubjectListActivity target;

  @UiThread
  public NewsHotSubjectListActivity_ViewBinding(NewsHotSubjectListActivity target) {
    // The decor view is the default root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsHotSubjectListActivity_ViewBinding(NewsHotSubjectListActivity target,
      View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHotSubjectListActivity target = this.target;
    // unbind can run once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
