/*
 * Wires NewspaperWebViewFragment's views and clicks in ButterKnife style: the constructor looks up
 * each required view by id in the inflated layout, assigns the fragment's fields and attaches
 * debounced listeners that forward to onViewClick. References to the two clickable views are kept
 * so unbind can detach their listeners; unbind also nulls the fragment's view fields and throws if
 * called twice.
 */
package com.brisaza.ChangshaInHand.ui.fragment.main;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewspaperWebViewFragment_ViewBinding implements Unbinder {


    private NewspaperWebViewFragment target;

    private View tvSearchView;
    private View imgUserView;

    public NewspaperWebViewFragment_ViewBinding(final NewspaperWebViewFragment target, View source) {
        this.target = target;

        // findRequiredView fails when the id is absent from the layout, and the quoted field or
        // method name appears in the error message.
        target.mViewPadding = Utils.findRequiredView(source, R.id.view_padding, "field 'mViewPadding'");
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClick'");
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_user, "method 'onViewClick'");
        imgUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NewspaperWebViewFragment target = this.target;
        // Clearing target first makes a second unbind fail at once instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPadding = null;
        target.smartRefreshLayout = null;
        target.mWebView = null;

        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        imgUserView.setOnClickListener(null);
        imgUserView = null;
    }
}
