/*
 * Connects NewspaperOrderConfirmActivity's layout to that activity. Six display views are found by
 * id and stored in the activity's fields. Three buy buttons are wired so that a click on any of
 * them calls target.onViewClick with the clicked view, which leaves the activity to tell them
 * apart by id. The button views are also held here so that unbind can remove their listeners;
 * after unbind the activity's view fields are null.
 */
package com.brisaza.ChangshaInHand.ui.activity.newspaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;

public class NewspaperOrderConfirmActivity_ViewBinding implements Unbinder {
  private NewspaperOrderConfirmActivity target;

  private View view7f09007a;

  private View view7f09007b;

  private View view7f09007c;

  public NewspaperOrderConfirmActivity_ViewBinding(NewspaperOrderConfirmActivity target) {
    // With only the activity given, lookups start at the window's decor view, so the layout must
    // already be set on the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewspaperOrderConfirmActivity_ViewBinding(final NewspaperOrderConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes the lookup throw, and the quoted text
    // names the field in that error.
    target.mIvNewspaperOrderConfirmPic = Utils.findRequiredViewAsType(source, R.id.iv_newspaper_order_confirm_pic, "field 'mIvNewspaperOrderConfirmPic'", ImageView.class);
    target.mTvNewspaperName = Utils.findRequiredViewAsType(source, R.id.tv_newspaper_name, "field 'mTvNewspaperName'", TextView.class);
    target.mTvNewspaperPageName = Utils.findRequiredViewAsType(source, R.id.tv_newspaper_page_name, "field 'mTvNewspaperPageName'", TextView.class);
    target.mTvNewspaperPageNumber = Utils.findRequiredViewAsType(source, R.id.tv_newspaper_page_number, "field 'mTvNewspaperPageNumber'", TextView.class);
    target.mTvNewspaperDate = Utils.findRequiredViewAsType(source, R.id.tv_newspaper_date, "field 'mTvNewspaperDate'", TextView.class);
    target.mTvUserOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_user_order_all_price, "field 'mTvUserOrderAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_newspaper, "method 'onViewClick'");
    view7f09007a = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run again
    // after an accepted click, so a fast double tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_newspaper_issuer, "method 'onViewClick'");
    view7f09007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_newspaper_year, "method 'onViewClick'");
    view7f09007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewspaperOrderConfirmActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvNewspaperOrderConfirmPic = null;
    target.mTvNewspaperName = null;
    target.mTvNewspaperPageName = null;
    target.mTvNewspaperPageNumber = null;
    target.mTvNewspaperDate = null;
    target.mTvUserOrderAllPrice = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // callback into the activity.
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
    view7f09007c.setOnClickListener(null);
    view7f09007c = null;
  }
}
