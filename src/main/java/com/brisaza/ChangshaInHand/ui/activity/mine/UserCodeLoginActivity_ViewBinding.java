/*
 * Connects UserCodeLoginActivity to its layout. The constructor looks up the send-code view, both
 * input fields, the agreement text, the checkbox and the submit view, and stores all but the
 * submit view in the activity's fields. Clicks on the send-code and submit views are routed to
 * onViewClick. unbind clears the fields and those two listeners, and may be called only once.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;

public class UserCodeLoginActivity_ViewBinding implements Unbinder {
  private UserCodeLoginActivity target;

  private View view2131297218;

  private View view2131297209;

  public UserCodeLoginActivity_ViewBinding(UserCodeLoginActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserCodeLoginActivity_ViewBinding(final UserCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onViewClick'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    view2131297218 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The agreement text and the checkbox are bound only as fields; no listener is set on them
    // here, and the activity reads the checkbox state when an action runs.
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCbProtocol'", CheckBox.class);
    // tv_reg has no field in the activity, only the click method, so view2131297209 is kept just
    // to remove its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_reg, "method 'onViewClick'");
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCodeLoginActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSendCode = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mTvProtocol = null;
    target.mCbProtocol = null;

    view2131297218.setOnClickListener(null);
    view2131297218 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
  }
}
