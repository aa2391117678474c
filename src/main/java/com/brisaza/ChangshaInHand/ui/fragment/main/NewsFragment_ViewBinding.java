/*
 * Connects NewsFragment's annotated view fields to the inflated layout and sends clicks on the
 * more-channel image to onViewClick. The constructor looks up each required view and fails if it
 * is missing or has the wrong type. It keeps the clicked view so that unbind can detach its
 * listener. unbind clears the fields and must run only once, since a second call throws.
 */
package com.brisaza.ChangshaInHand.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.widget.news.NewsHeadLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Held only so that unbind can remove the click listener it set.
   */
  private View imgMoreChannelView;

  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPadding = Utils.findRequiredView(source, R.id.view_padding, "field 'mViewPadding'");
    target.mImgHeadBg = Utils.findRequiredViewAsType(source, R.id.img_head_bg, "field 'mImgHeadBg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_more_channel, "field 'mImgMoreChannel' and method 'onViewClick'");
    target.mImgMoreChannel = Utils.castView(view, R.id.img_more_channel, "field 'mImgMoreChannel'", ImageView.class);
    imgMoreChannelView = view;
    // The debouncing listener filters out repeated clicks in quick succession, so a double tap
    // does not launch the subscribe screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.newsHeadLayout = Utils.findRequiredViewAsType(source, R.id.constraint_search, "field 'newsHeadLayout'", NewsHeadLayout.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call reaches the check above and throws.
    this.target = null;

    target.mViewPager = null;
    target.magicIndicator = null;
    target.mViewPadding = null;
    target.mImgHeadBg = null;
    target.mImgMoreChannel = null;
    target.newsHeadLayout = null;

    imgMoreChannelView.setOnClickListener(null);
    imgMoreChannelView = null;

  }
}
