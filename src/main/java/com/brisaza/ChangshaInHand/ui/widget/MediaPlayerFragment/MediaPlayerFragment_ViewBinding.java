/*
 * Butter Knife binding for MediaPlayerFragment. The constructor finds the three views by id in
 * source and assigns them to the fragment's fields, failing if a view is missing or of another
 * type. unbind() sets the fields back to null.
 */
package com.brisaza.ChangshaInHand.ui.widget.MediaPlayerFragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;

public class MediaPlayerFragment_ViewBinding implements Unbinder {
    private MediaPlayerFragment target;

    public MediaPlayerFragment_ViewBinding(MediaPlayerFragment target, View source) {
        this.target = target;

        target.tvTTSContent = Utils.findRequiredViewAsType(source, R.id.tts_content, "field 'tvTTSContent'", HorizontalRollText.class);
        target.ivTTSClosebtn = Utils.findRequiredViewAsType(source, R.id.tts_close_btn, "field 'ivTTSClosebtn'", ImageView.class);
        target.ivTTSPlaybtn = Utils.findRequiredViewAsType(source, R.id.tts_play_btn, "field 'ivTTSPlaybtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        MediaPlayerFragment target = this.target;
        // A second unbind() throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTTSContent = null;
        target.ivTTSClosebtn = null;
        target.ivTTSPlaybtn = null;
    }
}
