/*
 * Looks up NewsDetailActivity's views by id and stores them in its fields, and sends clicks on ten
 * of those views to its onViewClick method. unbind reverses all of this. Each view that gets a
 * click listener is also kept in a field of this class, because unbind must reach it again to
 * detach the listener. Every lookup is required: a missing view, or a view of the wrong type,
 * fails during construction and does not leave a null field.
 */
package com.brisaza.ChangshaInHand.ui.activity.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailADLayout;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailCommentInput;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailCommentLayout;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailRelativeArticle;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailReporterLayout;

import xyz.doikki.videoplayer.player.VideoView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * Each of the ten view fields holds one view that has a click listener, kept only so unbind can
   * remove that listener.
   */
  private View view7f0901be;

  private View view7f0900c6;

  private View view7f09038e;

  private View view7f090324;

  private View view7f0900ba;

  private View view7f090353;

  private View view7f09019d;

  private View view7f09019e;

  private View view7f09019c;

  private View view7f0903ae;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous click listener below captures it. The quoted strings
   * name the field or method and are used in the error raised when a view is missing.
   */
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    // Reused for every view that gets a click listener, right before it is stored in its own
    // field.
    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", NestedScrollView.class);
    target.mTvDocumentNewsCiteTitle = Utils.findRequiredViewAsType(source, R.id.document_news_cite_title, "field 'mTvDocumentNewsCiteTitle'", TextView.class);
    target.mTvDocumentNewsTitle = Utils.findRequiredViewAsType(source, R.id.document_news_title, "field 'mTvDocumentNewsTitle'", TextView.class);
    target.mTvDocumentNewsSubTitle = Utils.findRequiredViewAsType(source, R.id.document_news_sub_title, "field 'mTvDocumentNewsSubTitle'", TextView.class);
    target.mTvDocumentNewsSource = Utils.findRequiredViewAsType(source, R.id.document_news_source, "field 'mTvDocumentNewsSource'", TextView.class);
    target.mTvDocumentNewsTime = Utils.findRequiredViewAsType(source, R.id.document_news_time, "field 'mTvDocumentNewsTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_details, "field 'webView'", WebView.class);
    target.mTvAgreeCount = Utils.findRequiredViewAsType(source, R.id.tvAgreeCount, "field 'mTvAgreeCount'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.textSource, "field 'mTvSource'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.textAuthor, "field 'mTvAuthor'", TextView.class);
    target.mTvManageUserName = Utils.findRequiredViewAsType(source, R.id.textManageUserName, "field 'mTvManageUserName'", TextView.class);
    target.mTvDocumentNewsHit = Utils.findRequiredViewAsType(source, R.id.document_news_hit, "field 'mTvDocumentNewsHit'", TextView.class);
    // Fetched as a plain View first, then cast, because the same view serves both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.layoutAgreeCount, "field 'mLayoutAgreeCount' and method 'onViewClick'");
    target.mLayoutAgreeCount = Utils.castView(view, R.id.layoutAgreeCount, "field 'mLayoutAgreeCount'", FrameLayout.class);
    view7f0901be = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession. All ten
    // listeners call the same onViewClick with the clicked view, so the activity must tell them
    // apart from p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mImgAgreeBg = Utils.findRequiredViewAsType(source, R.id.img_agree_bg, "field 'mImgAgreeBg'", ImageView.class);
    target.mContainerComment = Utils.findRequiredViewAsType(source, R.id.container_comment, "field 'mContainerComment'", NewsDetailCommentLayout.class);
    target.mContainerRelativeArticle = Utils.findRequiredViewAsType(source, R.id.container_relative_article, "field 'mContainerRelativeArticle'", NewsDetailRelativeArticle.class);
    target.mContainerBottom = Utils.findRequiredViewAsType(source, R.id.container_bottom, "field 'mContainerBottom'", NewsDetailCommentInput.class);
    // This view is both a field and a click target, set up the same way as layoutAgreeCount.
    view = Utils.findRequiredView(source, R.id.container_reporter, "field 'mContainerReporter' and method 'onViewClick'");
    target.mContainerReporter = Utils.castView(view, R.id.container_reporter, "field 'mContainerReporter'", NewsDetailReporterLayout.class);
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'videoView'", VideoView.class);
    target.mLinearQKL = Utils.findRequiredViewAsType(source, R.id.linear_qkl, "field 'mLinearQKL'", LinearLayout.class);
    target.mImgQKL = Utils.findRequiredViewAsType(source, R.id.img_qkl, "field 'mImgQKL'", ImageView.class);
    // Bound to a field and wired to onViewClick in one lookup.
    view = Utils.findRequiredView(source, R.id.tv_news_advertising, "field 'mTvAdvertising' and method 'onViewClick'");
    target.mTvAdvertising = Utils.castView(view, R.id.tv_news_advertising, "field 'mTvAdvertising'", TextView.class);
    view7f09038e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textCopyRight, "field 'mTvCopyRight' and method 'onViewClick'");
    target.mTvCopyRight = Utils.castView(view, R.id.textCopyRight, "field 'mTvCopyRight'", TextView.class);
    view7f090324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvShareHeadTitle = Utils.findRequiredViewAsType(source, R.id.tvShareHeadTitle, "field 'mTvShareHeadTitle'", TextView.class);
    target.mTextIntern = Utils.findRequiredViewAsType(source, R.id.textIntern, "field 'mTextIntern'", TextView.class);
    target.mContainerAd = Utils.findRequiredViewAsType(source, R.id.container_ad, "field 'mContainerAd'", NewsDetailADLayout.class);
    // The column header row is clickable and also bound to a field for later use.
    view = Utils.findRequiredView(source, R.id.constraint_layout_detail_column, "field 'mConstraintLayoutDetailColumn' and method 'onViewClick'");
    target.mConstraintLayoutDetailColumn = Utils.castView(view, R.id.constraint_layout_detail_column, "field 'mConstraintLayoutDetailColumn'", ConstraintLayout.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvDetailColumnName = Utils.findRequiredViewAsType(source, R.id.tv_detail_column_name, "field 'mTvDetailColumnName'", TextView.class);
    // From here on, the views get only a click listener and no activity field, so the view field
    // in this class is their only reference.
    view = Utils.findRequiredView(source, R.id.tts_show, "method 'onViewClick'");
    view7f090353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // One of three share buttons that differ only by id; all three route to onViewClick.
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
    // The last view with a listener; its id differs from the tv_qkl-related fields bound earlier.
    view = Utils.findRequiredView(source, R.id.tv_qkl, "method 'onViewClick'");
    view7f0903ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Like the other binding class, this throws on a second unbind.
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mContainer = null;
    target.mTvDocumentNewsCiteTitle = null;
    target.mTvDocumentNewsTitle = null;
    target.mTvDocumentNewsSubTitle = null;
    target.mTvDocumentNewsSource = null;
    target.mTvDocumentNewsTime = null;
    target.webView = null;
    target.mTvAgreeCount = null;
    target.mTvSource = null;
    target.mTvAuthor = null;
    target.mTvManageUserName = null;
    target.mTvDocumentNewsHit = null;
    target.mLayoutAgreeCount = null;
    target.mImgAgreeBg = null;
    target.mContainerComment = null;
    target.mContainerRelativeArticle = null;
    target.mContainerBottom = null;
    target.mContainerReporter = null;
    target.videoView = null;
    target.mLinearQKL = null;
    target.mImgQKL = null;
    target.mTvAdvertising = null;
    target.mTvCopyRight = null;
    target.mTvShareHeadTitle = null;
    target.mTextIntern = null;
    target.mContainerAd = null;
    target.mConstraintLayoutDetailColumn = null;
    target.mTvDetailColumnName = null;

    // Removing the listeners breaks the link from each view back to the captured target. Each
    // field is nulled after its listener is removed.
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f09038e.setOnClickListener(null);
    view7f09038e = null;
    view7f090324.setOnClickListener(null);
    view7f090324 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f090353.setOnClickListener(null);
    view7f090353 = null;
    view7f09019d.setOnClickListener(null);
    view7f09019d = null;
    view7f09019e.setOnClickListener(null);
    view7f09019e = null;
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
    view7f0903ae.setOnClickListener(null);
    view7f0903ae = null;
  }
}
