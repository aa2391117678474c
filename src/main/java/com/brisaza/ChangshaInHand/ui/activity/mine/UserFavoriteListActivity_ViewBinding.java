package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the favorite list activity's recyclerView and smartRefreshLayout fields to views under a
 * root view, and clears them on unbind.
 */
public class UserFavoriteListActivity_ViewBinding implements Unbinder {
  private UserFavoriteListActivity target;

  public UserFavoriteListActivity_ViewBinding(UserFavoriteListActivity target) {
    // The decor view serves as the root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserFavoriteListActivity_ViewBinding(UserFavoriteListActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or its view is of another type; the string names the field in
    // that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserFavoriteListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
