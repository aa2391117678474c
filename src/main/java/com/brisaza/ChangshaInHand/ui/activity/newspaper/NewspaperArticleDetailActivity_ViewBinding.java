/*
 * ButterKnife view binder for the article screen. The constructor looks up each required view by
 * id inside source and assigns it to the matching activity field, naming the field in the error if
 * a view is missing or has the wrong type. It also routes clicks on tts_show through a debouncing
 * listener to onViewClick. unbind nulls those fields and detaches the click listener, and a second
 * call throws.
 */
package com.brisaza.ChangshaInHand.ui.activity.newspaper;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.ConvenientBanner;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailCommentInput;

public class NewspaperArticleDetailActivity_ViewBinding implements Unbinder {
  private NewspaperArticleDetailActivity target;

  /**
   * Keeps the tts_show view so unbind can remove the click listener it attached.
   */
  private View view7f090353;

  public NewspaperArticleDetailActivity_ViewBinding(NewspaperArticleDetailActivity target) {
    // Uses the window's decor view as the search root, so this constructor must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public NewspaperArticleDetailActivity_ViewBinding(final NewspaperArticleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvNewspaperArticleCiteTitle = Utils.findRequiredViewAsType(source, R.id.article_cite_title, "field 'mTvNewspaperArticleCiteTitle'", TextView.class);
    target.mTvNewspaperArticleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'mTvNewspaperArticleTitle'", TextView.class);
    target.mTvNewspaperArticleSubTitle = Utils.findRequiredViewAsType(source, R.id.article_sub_title, "field 'mTvNewspaperArticleSubTitle'", TextView.class);
    target.mTvNewspaperArticleTime = Utils.findRequiredViewAsType(source, R.id.article_time, "field 'mTvNewspaperArticleTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_details, "field 'webView'", WebView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.mContainerBottom = Utils.findRequiredViewAsType(source, R.id.container_bottom, "field 'mContainerBottom'", NewsDetailCommentInput.class);
    target.mArticleHitCount = Utils.findRequiredViewAsType(source, R.id.article_hit_count, "field 'mArticleHitCount'", TextView.class);
    // Throws if tts_show is absent; the debouncing listener drops a repeat click that arrives
    // before the previous one has been handled.
    view = Utils.findRequiredView(source, R.id.tts_show, "method 'onViewClick'");
    view7f090353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewspaperArticleDetailActivity target = this.target;
    // Makes unbinding one-shot: target is cleared first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNewspaperArticleCiteTitle = null;
    target.mTvNewspaperArticleTitle = null;
    target.mTvNewspaperArticleSubTitle = null;
    target.mTvNewspaperArticleTime = null;
    target.webView = null;
    target.convenientBanner = null;
    target.mContainerBottom = null;
    target.mArticleHitCount = null;

    view7f090353.setOnClickListener(null);
    view7f090353 = null;
  }
}
