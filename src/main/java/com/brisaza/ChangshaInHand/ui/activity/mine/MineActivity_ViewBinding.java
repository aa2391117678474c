/*
 * Fills MineActivity's seven view fields from a source view and forwards clicks on twenty-four
 * views to target.onViewClick, passing the clicked view, so onViewClick must branch on its id.
 * tv_logout and tv_cancellation are both fields and click targets; the other twenty-two click
 * views live only in view7f… fields. unbind nulls the activity fields, then detaches and drops
 * every kept view.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;

/**
 * Looks up MineActivity's views, assigns its bound fields and routes clicks on twenty-four views to
 * onViewClick. Only click-bound views are kept, so that unbind can detach their listeners.
 */
public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled on unbind; the null check in unbind relies on it.
   */
  private MineActivity target;

  /**
   * Kept click view for tv_login; each view7f… field pairs with one click-bound view until unbind.
   */
  private View view7f090387;

  /**
   * Kept click view for tv_reg.
   */
  private View view7f0903b9;

  /**
   * Kept click view for tv_logout, the same object as target.mTvLogout.
   */
  private View view7f090388;

  /**
   * Kept click view for tv_cancellation, the same object as target.mTvCancellation.
   */
  private View view7f090360;

  /**
   * Kept click view for linear_user_publish.
   */
  private View view7f0901e2;

  /**
   * Kept click view for linear_user_activity.
   */
  private View view7f0901df;

  /**
   * Kept click view for linear_user_join.
   */
  private View view7f0901e0;

  /**
   * Kept click view for linear_user_newspaper_order.
   */
  private View view7f0901e1;

  /**
   * Kept click view for linear_favorite.
   */
  private View view7f0901d1;

  /**
   * Kept click view for linear_comment.
   */
  private View view7f0901cf;

  /**
   * Kept click view for linear_agree.
   */
  private View view7f0901ca;

  /**
   * Kept click view for linear_forum_topic.
   */
  private View view7f0901d2;

  /**
   * Kept click view for linear_card.
   */
  private View view7f0901cb;

  /**
   * Kept click view for linear_concern.
   */
  private View view7f0901d0;

  /**
   * Kept click view for linear_change_announcer.
   */
  private View view7f0901cc;

  /**
   * Kept click view for linear_clear_cache.
   */
  private View view7f0901cd;

  /**
   * Kept click view for rl_update_app.
   */
  private View view7f0902a6;

  /**
   * Kept click view for linear_about_us.
   */
  private View view7f0901c4;

  /**
   * Kept click view for linear_promoter.
   */
  private View view7f0901d8;

  /**
   * Kept click view for tv_person_info.
   */
  private View view7f0903a2;

  /**
   * Kept click view for tv_third_part_list.
   */
  private View view7f0903d3;

  /**
   * Kept click view for tv_privacy_protocol.
   */
  private View view7f0903a8;

  /**
   * Kept click view for tv_beian.
   */
  private View view7f09035a;

  /**
   * Kept click view for tv_service_protocol.
   */
  private View view7f0903c4;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Required lookups throw if the layout lacks one of the twenty-nine ids used here or a view has
   * the wrong type, so the layout must contain them all.
   */
  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each lookup; its value is copied into a kept field before the next
    // lookup replaces it.
    View view;
    // Display-only views: typed activity field, no listener.
    target.mLinearTop = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'mLinearTop'", LinearLayout.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    // Looked up once as View, then cast for the typed field, so the same object is both the
    // activity field and the kept listener view.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    view7f090388 = view;
    // Hands the clicked view to onViewClick; every listener below does the same.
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
    // Three more display-only fields; switch_push gets no listener in this binding.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mIvRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'mIvRedPoint'", ImageView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switch_push, "field 'switchCompat'", SwitchCompat.class);
    // Click-only views start here: no activity field, only the kept reference.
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
    view = Utils.findRequiredView(source, R.id.linear_user_publish, "method 'onViewClick'");
    view7f0901e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_user_activity, "method 'onViewClick'");
    view7f0901df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_user_join, "method 'onViewClick'");
    view7f0901e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_user_newspaper_order, "method 'onViewClick'");
    view7f0901e1 = view;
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
    view = Utils.findRequiredView(source, R.id.linear_card, "method 'onViewClick'");
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_concern, "method 'onViewClick'");
    view7f0901d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_change_announcer, "method 'onViewClick'");
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_clear_cache, "method 'onViewClick'");
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_app, "method 'onViewClick'");
    view7f0902a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_about_us, "method 'onViewClick'");
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_promoter, "method 'onViewClick'");
    view7f0901d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_info, "method 'onViewClick'");
    view7f0903a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_third_part_list, "method 'onViewClick'");
    view7f0903d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onViewClick'");
    view7f0903a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beian, "method 'onViewClick'");
    view7f09035a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_protocol, "method 'onViewClick'");
    view7f0903c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Nulls the seven activity fields, then removes the listener from each of the twenty-four kept
   * views and drops them, so no view keeps calling into the released activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Local copy so the activity fields can still be cleared after this.target is nulled.
    MineActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before clearing, so a second unbind fails the check above.
    this.target = null;

    // Activity fields first: after these lines the activity sees null for each bound view.
    target.mLinearTop = null;
    target.mTvUsername = null;
    target.mTvLogout = null;
    target.mTvCancellation = null;
    target.mTvVersion = null;
    target.mIvRedPoint = null;
    target.switchCompat = null;

    // Order follows the field declarations rather than binding order; each pair is independent.
    view7f090387.setOnClickListener(null);
    view7f090387 = null;
    view7f0903b9.setOnClickListener(null);
    view7f0903b9 = null;
    view7f090388.setOnClickListener(null);
    view7f090388 = null;
    view7f090360.setOnClickListener(null);
    view7f090360 = null;
    view7f0901e2.setOnClickListener(null);
    view7f0901e2 = null;
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
    view7f0901e1.setOnClickListener(null);
    view7f0901e1 = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
    view7f0903a8.setOnClickListener(null);
    view7f0903a8 = null;
    view7f09035a.setOnClickListener(null);
    view7f09035a = null;
    view7f0903c4.setOnClickListener(null);
    view7f0903c4 = null;
  }
}
