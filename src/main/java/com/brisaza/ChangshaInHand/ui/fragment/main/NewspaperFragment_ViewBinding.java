/*
 * Connects NewspaperFragment to its inflated layout. The constructor finds each view by id, stores
 * four of them in the fragment's fields and sends clicks on six views to onViewClick. Each click
 * passes through ButterKnife's DebouncingOnClickListener, which drops further clicks until the
 * first has been handled. The six clickable views are kept here so unbind can detach their
 * listeners. unbind also nulls the fragment's view fields and may run only once.
 */
package com.brisaza.ChangshaInHand.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;

public class NewspaperFragment_ViewBinding implements Unbinder {
  private NewspaperFragment target;

  private View viewNewspaperAd;

  private View viewItem1;

  private View viewItem2;

  private View viewItem3;

  private View viewItem4;

  private View viewPdf;

  public NewspaperFragment_ViewBinding(final NewspaperFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field from the text argument, when
    // the id is missing from the layout.
    target.mTvNewspaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_newspaper_title, "field 'mTvNewspaperTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mViewPadding = Utils.findRequiredView(source, R.id.view_padding, "field 'mViewPadding'");
    // The ad image is both a field and a click target, so one lookup serves both, and castView
    // checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_newspaper_ad, "field 'mImgNewspaperAd' and method 'onViewClick'");
    target.mImgNewspaperAd = Utils.castView(view, R.id.iv_newspaper_ad, "field 'mImgNewspaperAd'", ImageView.class);
    viewNewspaperAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The four tool-bar icons and the PDF icon are click targets only. They get no field in the
    // fragment, and onViewClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_item_1, "method 'onViewClick'");
    viewItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_2, "method 'onViewClick'");
    viewItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_3, "method 'onViewClick'");
    viewItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_4, "method 'onViewClick'");
    viewItem4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pdf, "method 'onViewClick'");
    viewPdf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewspaperFragment target = this.target;
    // Clearing target first makes a second call fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNewspaperTitle = null;
    target.mViewPager = null;
    target.mViewPadding = null;
    target.mImgNewspaperAd = null;

    // Removing the listeners stops these views from reaching the fragment through their click
    // handlers once bindings are cleared.
    viewNewspaperAd.setOnClickListener(null);
    viewNewspaperAd = null;
    viewItem1.setOnClickListener(null);
    viewItem1 = null;
    viewItem2.setOnClickListener(null);
    viewItem2 = null;
    viewItem3.setOnClickListener(null);
    viewItem3 = null;
    viewItem4.setOnClickListener(null);
    viewItem4 = null;
    viewPdf.setOnClickListener(null);
    viewPdf = null;
  }
}
