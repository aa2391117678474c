/*
 * Fills IntelligentSpeechV2Activity's view fields from a source view and forwards clicks on ten
 * views to target.onViewClick. It passes the clicked view, so onViewClick must tell them apart by
 * id. Five views become activity fields, and every click-bound view is also kept in a view7f…
 * field. That lets unbind later remove its listener and drop the reference, after which the
 * activity's fields are null again.
 */
package com.brisaza.ChangshaInHand.ui.activity.IntelligentSpeech;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.widget.AudioRecorderImageView;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binds the voice assistant's player, talk button and text views, and routes the ten reading and
 * talk buttons to onViewClick. unbind() may run only once; a second call throws.
 */
public class IntelligentSpeechV2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; unbind treats null as its already-cleared mark.
   */
  private IntelligentSpeechV2Activity target;

  /**
   * Each view7f… field holds one click-bound view, set in the constructor and cleared in unbind;
   * this one is tv_read_news.
   */
  private View view7f0903ae;

  /**
   * tv_read_news_previous, click-only.
   */
  private View view7f0903b0;

  /**
   * tv_read_news_next, click-only.
   */
  private View view7f0903af;

  private View view7f0903b1;

  private View view7f0903b2;

  private View view7f0903b4;

  private View view7f0903b3;

  private View view7f0903b5;

  /**
   * btn_ldm, also stored in target.mAudioRecorderImageView.
   */
  private View view7f09007c;

  /**
   * tv_intelligent_speech_more, click-only.
   */
  private View view7f090380;

  @UiThread
  public IntelligentSpeechV2Activity_ViewBinding(IntelligentSpeechV2Activity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Required lookups throw when the layout lacks an id or a view has another type, so the layout
   * must hold all twelve ids used here.
   */
  @UiThread
  public IntelligentSpeechV2Activity_ViewBinding(final IntelligentSpeechV2Activity target, View source) {
    this.target = target;

    // Reused for each lookup; every value is copied into a field before the next lookup replaces
    // it.
    View view;
    target.mAudioPlay = Utils.findRequiredViewAsType(source, R.id.audio_player, "field 'mAudioPlay'", VideoView.class);
    // Fetched once as View, then cast for the typed field, so the same object serves both the
    // activity field and the kept listener reference.
    view = Utils.findRequiredView(source, R.id.btn_ldm, "field 'mAudioRecorderImageView' and method 'onViewClick'");
    target.mAudioRecorderImageView = Utils.castView(view, R.id.btn_ldm, "field 'mAudioRecorderImageView'", AudioRecorderImageView.class);
    view7f09007c = view;
    // Hands the clicked view to onViewClick; the nine listeners below do the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Display-only view: bound as a field with no listener.
    target.mTvShowASRContent = Utils.findRequiredViewAsType(source, R.id.tv_show_content, "field 'mTvShowASRContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_read_news, "field 'mTvReadNews' and method 'onViewClick'");
    target.mTvReadNews = Utils.castView(view, R.id.tv_read_news, "field 'mTvReadNews'", TextView.class);
    view7f0903ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_newspaper, "field 'mTvReadNewspaper' and method 'onViewClick'");
    target.mTvReadNewspaper = Utils.castView(view, R.id.tv_read_newspaper, "field 'mTvReadNewspaper'", TextView.class);
    view7f0903b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here on the views are click-only: no activity field, just the kept reference.
    view = Utils.findRequiredView(source, R.id.tv_read_news_previous, "method 'onViewClick'");
    view7f0903b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_news_next, "method 'onViewClick'");
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_news_stop, "method 'onViewClick'");
    view7f0903b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_newspaper_previous, "method 'onViewClick'");
    view7f0903b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_newspaper_next, "method 'onViewClick'");
    view7f0903b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_newspaper_stop, "method 'onViewClick'");
    view7f0903b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intelligent_speech_more, "method 'onViewClick'");
    view7f090380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears the five activity fields, then removes each kept view's listener so no view still calls
   * into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before this.target is nulled, so the clearing below still reaches the
    // activity.
    IntelligentSpeechV2Activity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before clearing, so a repeat call fails the check above.
    this.target = null;

    target.mAudioPlay = null;
    target.mAudioRecorderImageView = null;
    target.mTvShowASRContent = null;
    target.mTvReadNews = null;
    target.mTvReadNewspaper = null;

    // Removal order follows the field declarations, not binding order; each pair is independent.
    view7f0903ae.setOnClickListener(null);
    view7f0903ae = null;
    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
    view7f0903b1.setOnClickListener(null);
    view7f0903b1 = null;
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
    view7f0903b4.setOnClickListener(null);
    view7f0903b4 = null;
    view7f0903b3.setOnClickListener(null);
    view7f0903b3 = null;
    view7f0903b5.setOnClickListener(null);
    view7f0903b5 = null;
    view7f09007c.setOnClickListener(null);
    view7f09007c = null;
    view7f090380.setOnClickListener(null);
    view7f090380 = null;
  }
}
