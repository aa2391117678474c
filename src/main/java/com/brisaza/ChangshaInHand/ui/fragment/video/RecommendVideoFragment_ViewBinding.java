/*
 * Binds the fragment's refresh layout and list fields to views looked up by id in the inflated
 * layout, and nulls both fields again on unbind.
 */
package com.brisaza.ChangshaInHand.ui.fragment.video;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendVideoFragment_ViewBinding implements Unbinder {
  private RecommendVideoFragment target;

  @UiThread
  public RecommendVideoFragment_ViewBinding(RecommendVideoFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view is not of the requested type,
    // naming the field in the message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendVideoFragment target = this.target;
    // Unbinding twice throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
