/*
 * Binds MineActivity2's fields and click handler: the constructor finds each view in source by id,
 * assigns the activity's field, and attaches a DebouncingOnClickListener that forwards to
 * onViewClick. unbind reverses exactly this, nulling the fields and detaching every listener, and
 * it may succeed only once. The twelve ids given listeners here are the same twelve listed in the
 * activity's @OnClick. tv_logout and tv_cancellation serve both as fields and as click sources.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;

public class MineActivity2_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null by unbind to mark the bindings as
   * cleared.
   */
  private MineActivity2 target;

  /**
   * Each view7f field holds a view that was given a listener, because most of these views have no
   * field on the activity and unbind needs them to detach their listeners.
   */
  private View view7f090388;

  private View view7f090360;

  private View view7f090387;

  private View view7f0903b9;

  private View view7f0901d1;

  private View view7f0901cf;

  private View view7f090297;

  private View view7f090293;

  private View view7f090292;

  private View view7f090296;

  private View view7f0901ca;

  private View view7f0901d2;

  public MineActivity2_ViewBinding(MineActivity2 target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MineActivity2_ViewBinding(final MineActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is of another type, and the
    // quoted text names the field in that error.
    target.mLinearTop = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'mLinearTop'", LinearLayout.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    // Looked up once, then cast for the field, kept for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    view7f090388 = view;
    // A DebouncingOnClickListener ignores a click that arrives while an earlier click is still
    // being debounced, so a double tap does not open two pages or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancellation, "field 'mTvCancellation' and method 'onViewClick'");
    target.mTvCancellation = Utils.castView(view, R.id.tv_cancellation, "field 'mTvCancellation'", TextView.class);
    view7f090360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switch_push, "field 'switchCompat'", SwitchCompat.class);
    target.mTvCurrentVoice = Utils.findRequiredViewAsType(source, R.id.tv_current_voice, "field 'mTvCurrentVoice'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersion'", TextView.class);
    target.mImgRedPoint = Utils.findRequiredViewAsType(source, R.id.img_red_point, "field 'mImgRedPoint'", ImageView.class);
    // Views wired only for the click method get no activity field; only the view7f field keeps
    // them.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClick'");
    view7f090387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg, "method 'onViewClick'");
    view7f0903b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_favorite, "method 'onViewClick'");
    view7f0901d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_comment, "method 'onViewClick'");
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_voice, "method 'onViewClick'");
    view7f090297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_clear_cache, "method 'onViewClick'");
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_about_us, "method 'onViewClick'");
    view7f090292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_update, "method 'onViewClick'");
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_agree, "method 'onViewClick'");
    view7f0901ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_forum_topic, "method 'onViewClick'");
    view7f0901d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and then nulls the field, so a second unbind call hits the null
    // check and throws.
    MineActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so the activity no longer points at the unbound views.
    target.mLinearTop = null;
    target.mTvUsername = null;
    target.mTvLogout = null;
    target.mTvCancellation = null;
    target.switchCompat = null;
    target.mTvCurrentVoice = null;
    target.mTvVersion = null;
    target.mImgRedPoint = null;

    // Each listener is removed because the anonymous listeners capture target; the views would
    // otherwise keep the activity reachable.
    view7f090388.setOnClickListener(null);
    view7f090388 = null;
    view7f090360.setOnClickListener(null);
    view7f090360 = null;
    view7f090387.setOnClickListener(null);
    view7f090387 = null;
    view7f0903b9.setOnClickListener(null);
    view7f0903b9 = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f090297.setOnClickListener(null);
    view7f090297 = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
  }
}
