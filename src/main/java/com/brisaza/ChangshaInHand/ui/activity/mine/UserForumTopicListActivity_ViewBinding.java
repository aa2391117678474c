/*
 * Finds the activity's refresh layout and list by id under a root view and assigns them to its
 * fields. unbind later clears both fields. Lookups are required views, so a missing id or wrong
 * type fails at bind time.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserForumTopicListActivity_ViewBinding implements Unbinder {
  private UserForumTopicListActivity target;

  public UserForumTopicListActivity_ViewBinding(UserForumTopicListActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserForumTopicListActivity_ViewBinding(UserForumTopicListActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserForumTopicListActivity target = this.target;
    // unbind works only once: a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
