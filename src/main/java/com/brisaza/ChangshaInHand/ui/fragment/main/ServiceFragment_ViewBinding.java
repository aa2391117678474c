/*
 * Binds ServiceFragment's three view fields and routes clicks on the search text and the user
 * image to onViewClick through debouncing listeners. The constructor looks up each view by id and
 * fails if a required one is missing. unbind reverses this only once, nulling the fields and
 * removing the listeners, and it throws if called again.
 */
package com.brisaza.ChangshaInHand.ui.fragment.main;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  /**
   * Kept so that unbind can remove the click listeners from these views.
   */
  private View viewTvSearch;
  private View viewImgUser;

  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPadding = Utils.findRequiredView(source, R.id.view_padding, "field 'mViewPadding'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClick'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user, "method 'onViewClick'");
    viewImgUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails the null check above.
    this.target = null;

    target.mViewPadding = null;
    target.smartRefreshLayout = null;
    target.mWebView = null;

    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewImgUser.setOnClickListener(null);
    viewImgUser = null;
  }
}
