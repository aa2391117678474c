/*
 * Looks up the pager and refresh layout in the activity's view tree and assigns them to its
 * fields; unbind clears both fields and can run only once.
 */
package com.brisaza.ChangshaInHand.ui.activity.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.VerticalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmallVideoListActivity2_ViewBinding implements Unbinder {
  private SmallVideoListActivity2 target;

  public SmallVideoListActivity2_ViewBinding(SmallVideoListActivity2 target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SmallVideoListActivity2_ViewBinding(SmallVideoListActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'mViewPager'", VerticalViewPager.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SmallVideoListActivity2 target = this.target;
    // target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.smartRefreshLayout = null;
  }
}
