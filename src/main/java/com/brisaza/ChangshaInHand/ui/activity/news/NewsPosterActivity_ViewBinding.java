/*
 * Binds the poster activity's image view and horizontal list fields to their views by ID, and
 * nulls them on unbind. The one-argument constructor uses the activity window's decor view as the
 * search root.
 */
package com.brisaza.ChangshaInHand.ui.activity.news;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;

public class NewsPosterActivity_ViewBinding implements Unbinder {
  private NewsPosterActivity target;

  public NewsPosterActivity_ViewBinding(NewsPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsPosterActivity_ViewBinding(NewsPosterActivity target, View source) {
    this.target = target;

    target.mImgNewsPoster = Utils.findRequiredViewAsType(source, R.id.iv_news_poster, "field 'mImgNewsPoster'", ImageView.class);
    target.mRvNewsPoster = Utils.findRequiredViewAsType(source, R.id.rv_news_poster, "field 'mRvNewsPoster'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsPosterActivity target = this.target;
    // A second unbind throws because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgNewsPoster = null;
    target.mRvNewsPoster = null;
  }
}
