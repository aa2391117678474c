/*
 * Binds the views and click handlers of the newspaper order-year confirmation screen to fields of
 * its activity, and undoes that on unbind. The constructor looks up seven views by id and stores
 * them in the target's fields. It then wires four clickable views to the target's single
 * onViewClick handler, keeping those four views so unbind can detach their listeners. unbind
 * clears the target reference first, so a second call throws IllegalStateException.
 */
package com.brisaza.ChangshaInHand.ui.activity.newspaper;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.brisaza.ChangshaInHand.R;

public class NewspaperOrderYearConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterward, which is how a repeated unbind is detected.
   */
  private NewspaperOrderYearConfirmActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the three view fields
   * below.
   */
  private View viewRlSelectOrderYear;

  private View viewTvOrderYearCancel;

  private View viewTvOrderYearConfirm;

  private View viewBtnBuyNewspaper;

  public NewspaperOrderYearConfirmActivity_ViewBinding(
      NewspaperOrderYearConfirmActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole window; the
    // activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewspaperOrderYearConfirmActivity_ViewBinding(
      final NewspaperOrderYearConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mWpNewspaperOrderYearConfirm = Utils.findRequiredViewAsType(source, R.id.wp_newspaper_order_year_confirm, "field 'mWpNewspaperOrderYearConfirm'", WheelPicker.class);
    target.mTvOrderYear = Utils.findRequiredViewAsType(source, R.id.tv_order_year, "field 'mTvOrderYear'", TextView.class);
    target.mRlOrderYear = Utils.findRequiredViewAsType(source, R.id.rl_order_year, "field 'mRlOrderYear'", RelativeLayout.class);
    target.mTvNewspaperName = Utils.findRequiredViewAsType(source, R.id.tv_newspaper_name, "field 'mTvNewspaperName'", TextView.class);
    target.mTvNewspaperPageCount = Utils.findRequiredViewAsType(source, R.id.tv_newspaper_page_count, "field 'mTvNewspaperPageCount'", TextView.class);
    target.mTvUserOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_user_order_all_price, "field 'mTvUserOrderAllPrice'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Only a listener is attached here, so no cast is needed. All four clickable views route to
    // the same onViewClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_select_order_year, "method 'onViewClick'");
    viewRlSelectOrderYear = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a burst of taps
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_year_cancel, "method 'onViewClick'");
    viewTvOrderYearCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_year_confirm, "method 'onViewClick'");
    viewTvOrderYearConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_newspaper, "method 'onViewClick'");
    viewBtnBuyNewspaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewspaperOrderYearConfirmActivity target = this.target;
    // A second unbind finds target already null and fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWpNewspaperOrderYearConfirm = null;
    target.mTvOrderYear = null;
    target.mRlOrderYear = null;
    target.mTvNewspaperName = null;
    target.mTvNewspaperPageCount = null;
    target.mTvUserOrderAllPrice = null;
    target.mRecyclerView = null;

    // Detaching each listener lets the view drop the anonymous listener, which captures target.
    viewRlSelectOrderYear.setOnClickListener(null);
    viewRlSelectOrderYear = null;
    viewTvOrderYearCancel.setOnClickListener(null);
    viewTvOrderYearCancel = null;
    viewTvOrderYearConfirm.setOnClickListener(null);
    viewTvOrderYearConfirm = null;
    viewBtnBuyNewspaper.setOnClickListener(null);
    viewBtnBuyNewspaper = null;
  }
}
