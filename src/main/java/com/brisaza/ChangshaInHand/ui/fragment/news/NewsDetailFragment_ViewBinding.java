/*
 * Wires the news detail fragment's views to their fields and routes clicks on its interactive
 * views to the fragment. The constructor looks up each required view in the source hierarchy,
 * stores it on the target fragment, and gives nine views a debouncing click listener that calls
 * target.onViewClick. Those nine views are also kept in this object's own fields, so that unbind
 * can detach their listeners later. The constructor runs once; unbind may then be called once,
 * which clears the target's fields and the listeners together.
 */
package com.brisaza.ChangshaInHand.ui.fragment.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailADLayout;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailCommentLayout;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailRelativeArticle;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailReporterLayout;
import com.brisaza.ChangshaInHand.ui.widget.viewpager.NestedScrollAbleHost;

import xyz.doikki.videoplayer.player.VideoView;

public class NewsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private NewsDetailFragment target;

  /**
   * Each of the nine View fields holds a view that got a click listener, kept only so unbind can
   * remove that listener.
   */
  private View view7f090324;

  private View view7f090353;

  private View view7f09038e;

  private View view7f0901be;

  private View view7f0903ae;

  private View view7f0900c6;

  private View view7f09019d;

  private View view7f09019e;

  private View view7f09019c;

  /**
   * Each findRequired lookup throws if the id is absent from source, and the quoted text names the
   * field or method in that error. A layout missing any of these views therefore fails here, not
   * later inside the fragment.
   */
  public NewsDetailFragment_ViewBinding(final NewsDetailFragment target, View source) {
    this.target = target;

    View view;
    target.nestedScrollAbleHost = Utils.findRequiredViewAsType(source, R.id.nested_scroll_able_host, "field 'nestedScrollAbleHost'", NestedScrollAbleHost.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", NestedScrollView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_details, "field 'webView'", WebView.class);
    target.mTvDocumentNewsCiteTitle = Utils.findRequiredViewAsType(source, R.id.document_news_cite_title, "field 'mTvDocumentNewsCiteTitle'", TextView.class);
    target.mTvDocumentNewsTitle = Utils.findRequiredViewAsType(source, R.id.document_news_title, "field 'mTvDocumentNewsTitle'", TextView.class);
    target.mTvDocumentNewsSubTitle = Utils.findRequiredViewAsType(source, R.id.document_news_sub_title, "field 'mTvDocumentNewsSubTitle'", TextView.class);
    target.mTvDocumentNewsTime = Utils.findRequiredViewAsType(source, R.id.document_news_time, "field 'mTvDocumentNewsTime'", TextView.class);
    target.mTvDocumentNewsHit = Utils.findRequiredViewAsType(source, R.id.document_news_hit, "field 'mTvDocumentNewsHit'", TextView.class);
    target.mTvDocumentNewsSource = Utils.findRequiredViewAsType(source, R.id.document_news_source, "field 'mTvDocumentNewsSource'", TextView.class);
    // Views that are both a field and a click target are looked up once and then cast. The
    // instance stored on the fragment is then the same one that receives the listener.
    view = Utils.findRequiredView(source, R.id.textCopyRight, "field 'mTvCopyRight' and method 'onViewClick'");
    target.mTvCopyRight = Utils.castView(view, R.id.textCopyRight, "field 'mTvCopyRight'", TextView.class);
    view7f090324 = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // quick double tap calls onViewClick once. Every listener passes the tapped view, and
    // onViewClick must tell the nine sources apart from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvShareHeadTitle = Utils.findRequiredViewAsType(source, R.id.tvShareHeadTitle, "field 'mTvShareHeadTitle'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.textSource, "field 'mTvSource'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.textAuthor, "field 'mTvAuthor'", TextView.class);
    target.mTvManageUserName = Utils.findRequiredViewAsType(source, R.id.textManageUserName, "field 'mTvManageUserName'", TextView.class);
    target.mTextIntern = Utils.findRequiredViewAsType(source, R.id.textIntern, "field 'mTextIntern'", TextView.class);
    target.mImgQKL = Utils.findRequiredViewAsType(source, R.id.img_qkl, "field 'mImgQKL'", ImageView.class);
    target.mLinearQKL = Utils.findRequiredViewAsType(source, R.id.linear_qkl, "field 'mLinearQKL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_news_advertising, "field 'mTvAdvertising' and method 'onViewClick'");
    target.mTvAdvertising = Utils.castView(view, R.id.tv_news_advertising, "field 'mTvAdvertising'", TextView.class);
    view7f09038e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The agree-count frame is clickable as a whole, so a tap on its image or count text also
    // reaches onViewClick.
    view = Utils.findRequiredView(source, R.id.layoutAgreeCount, "field 'mLayoutAgreeCount' and method 'onViewClick'");
    target.mLayoutAgreeCount = Utils.castView(view, R.id.layoutAgreeCount, "field 'mLayoutAgreeCount'", FrameLayout.class);
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mImgAgreeBg = Utils.findRequiredViewAsType(source, R.id.img_agree_bg, "field 'mImgAgreeBg'", ImageView.class);
    target.mTvAgreeCount = Utils.findRequiredViewAsType(source, R.id.tvAgreeCount, "field 'mTvAgreeCount'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'videoView'", VideoView.class);
    target.mRelLoading = Utils.findRequiredViewAsType(source, R.id.rel_loading, "field 'mRelLoading'", RelativeLayout.class);
    // The reporter block is a custom layout that is still bound by its id, so it must sit in the
    // same layout as the other views.
    view = Utils.findRequiredView(source, R.id.container_reporter, "field 'mContainerReporter' and method 'onViewClick'");
    target.mContainerReporter = Utils.castView(view, R.id.container_reporter, "field 'mContainerReporter'", NewsDetailReporterLayout.class);
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mContainerAd = Utils.findRequiredViewAsType(source, R.id.container_ad, "field 'mContainerAd'", NewsDetailADLayout.class);
    target.mContainerComment = Utils.findRequiredViewAsType(source, R.id.container_comment, "field 'mContainerComment'", NewsDetailCommentLayout.class);
    target.mContainerRelativeArticle = Utils.findRequiredViewAsType(source, R.id.container_relative_article, "field 'mContainerRelativeArticle'", NewsDetailRelativeArticle.class);
    // From here on, the views get a listener but no fragment field. This binding's fields are the
    // only reference to them.
    view = Utils.findRequiredView(source, R.id.tv_qkl, "method 'onViewClick'");
    view7f0903ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tts_show, "method 'onViewClick'");
    view7f090353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The three share icons all reach the same onViewClick handler, which must branch on the
    // view's id to pick the share target.
    view = Utils.findRequiredView(source, R.id.ivShareBottomWxhy, "method 'onViewClick'");
    view7f09019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShareBottomWxpyq, "method 'onViewClick'");
    view7f09019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShareBottomSina, "method 'onViewClick'");
    view7f09019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Must follow the constructor and run at most once. It releases every view reference the binding
   * set up.
   */
  @Override
  public void unbind() {
    NewsDetailFragment target = this.target;
    // A repeated call fails at once instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even a failure further down leaves this binding marked as
    // cleared.
    this.target = null;

    target.nestedScrollAbleHost = null;
    target.mContainer = null;
    target.webView = null;
    target.mTvDocumentNewsCiteTitle = null;
    target.mTvDocumentNewsTitle = null;
    target.mTvDocumentNewsSubTitle = null;
    target.mTvDocumentNewsTime = null;
    target.mTvDocumentNewsHit = null;
    target.mTvDocumentNewsSource = null;
    target.mTvCopyRight = null;
    target.mTvShareHeadTitle = null;
    target.mTvSource = null;
    target.mTvAuthor = null;
    target.mTvManageUserName = null;
    target.mTextIntern = null;
    target.mImgQKL = null;
    target.mLinearQKL = null;
    target.mTvAdvertising = null;
    target.mLayoutAgreeCount = null;
    target.mImgAgreeBg = null;
    target.mTvAgreeCount = null;
    target.videoView = null;
    target.mRelLoading = null;
    target.mContainerReporter = null;
    target.mContainerAd = null;
    target.mContainerComment = null;
    target.mContainerRelativeArticle = null;

    // Each anonymous listener captures the fragment. Removing them stops the views from keeping
    // the fragment reachable after unbind.
    view7f090324.setOnClickListener(null);
    view7f090324 = null;
    view7f09038e.setOnClickListener(null);
    view7f09038e = null;
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f0903ae.setOnClickListener(null);
    view7f0903ae = null;
    view7f090353.setOnClickListener(null);
    view7f090353 = null;
    view7f09019d.setOnClickListener(null);
    view7f09019d = null;
    view7f09019e.setOnClickListener(null);
    view7f09019e = null;
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
  }
}
