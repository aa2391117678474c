/*
 * Links the four annotated fields of VideoDetailActivity to views found in the activity's decor
 * view. unbind sets those fields back to null and forgets the target, so a second call to unbind
 * throws.
 */
package com.brisaza.ChangshaInHand.ui.activity.video;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // The decor view serves as the root, so the views are searched for across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'videoView'", VideoView.class);
    target.mTvSmallDetailTitle = Utils.findRequiredViewAsType(source, R.id.small_detail_title, "field 'mTvSmallDetailTitle'", TextView.class);
    target.mTvNotComment = Utils.findRequiredViewAsType(source, R.id.tv_not_comment, "field 'mTvNotComment'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // target is set to null right after this check, so this is what makes unbinding a one-time
    // operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.videoView = null;
    target.mTvSmallDetailTitle = null;
    target.mTvNotComment = null;
  }
}
