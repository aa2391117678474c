/*
 * Finds NewsDetailActivityV2's pager and comment bar by id, either in the activity's decor view or
 * in a given root, and stores them in its fields; unbind clears both.
 */
package com.brisaza.ChangshaInHand.ui.activity.news;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailCommentInputV2;

public class NewsDetailActivityV2_ViewBinding implements Unbinder {
  private NewsDetailActivityV2 target;

  public NewsDetailActivityV2_ViewBinding(NewsDetailActivityV2 target) {
    // With no root given, the lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivityV2_ViewBinding(NewsDetailActivityV2 target, View source) {
    this.target = target;

    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'viewPager2'", ViewPager2.class);
    target.mContainerBottom = Utils.findRequiredViewAsType(source, R.id.container_bottom, "field 'mContainerBottom'", NewsDetailCommentInputV2.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivityV2 target = this.target;
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.mContainerBottom = null;
  }
}
