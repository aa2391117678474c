/*
 * Connects the whole-issue confirm layout to NewspaperOrderIssueConfirmActivity. Five views,
 * including the page grid, are found by id and stored in the activity's fields. The single buy
 * button passes debounced clicks to target.onViewClick. The button view is held here only so that
 * unbind can remove its listener. unbind clears everything once and throws if it is called again.
 */
package com.brisaza.ChangshaInHand.ui.activity.newspaper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;

public class NewspaperOrderIssueConfirmActivity_ViewBinding implements Unbinder {
  private NewspaperOrderIssueConfirmActivity target;

  private View view7f09007a;

  public NewspaperOrderIssueConfirmActivity_ViewBinding(NewspaperOrderIssueConfirmActivity target) {
    // Lookups start at the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewspaperOrderIssueConfirmActivity_ViewBinding(final NewspaperOrderIssueConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type makes this throw, with the quoted field name in
    // the message.
    target.mTvNewspaperName = Utils.findRequiredViewAsType(source, R.id.tv_newspaper_name, "field 'mTvNewspaperName'", TextView.class);
    target.mTvNewspaperPageCount = Utils.findRequiredViewAsType(source, R.id.tv_newspaper_page_count, "field 'mTvNewspaperPageCount'", TextView.class);
    target.mTvUserOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_user_order_all_price, "field 'mTvUserOrderAllPrice'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNewspaperPageDate = Utils.findRequiredViewAsType(source, R.id.tv_newspaper_page_date, "field 'mTvNewspaperPageDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_newspaper, "method 'onViewClick'");
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewspaperOrderIssueConfirmActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNewspaperName = null;
    target.mTvNewspaperPageCount = null;
    target.mTvUserOrderAllPrice = null;
    target.mRecyclerView = null;
    target.mTvNewspaperPageDate = null;

    // Removing the listener drops the button's callback into the activity before the reference is
    // released.
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
  }
}
