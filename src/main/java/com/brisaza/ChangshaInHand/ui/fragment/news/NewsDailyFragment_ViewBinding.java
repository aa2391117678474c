/*
 * Binds the fragment's refresh layout, list and float icon from the given root view by id; each
 * lookup is required and typed. unbind sets those fields and the target to null, so any later
 * unbind throws.
 */
package com.brisaza.ChangshaInHand.ui.fragment.news;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsDailyFragment_ViewBinding implements Unbinder {
  private NewsDailyFragment target;

  public NewsDailyFragment_ViewBinding(NewsDailyFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivFloatIcon = Utils.findRequiredViewAsType(source, R.id.float_icon, "field 'ivFloatIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsDailyFragment target = this.target;
    // A second unbind fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.ivFloatIcon = null;
  }
}
