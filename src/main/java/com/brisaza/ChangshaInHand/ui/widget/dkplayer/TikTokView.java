/*
 * Builds a full-size thumbnail image with a centered, semi-transparent play button over it, and
 * plugs into the video player as a control component. attach hands over a ControlWrapper, after
 * which a tap toggles playback through it, and onPlayStateChanged then shows or hides the
 * thumbnail and the button. Touch handling records the down point and calls performClick on up
 * only when the finger stayed under the touch slop, so vertical list swipes are not taken as taps.
 */
package com.brisaza.ChangshaInHand.ui.widget.dkplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.brisaza.ChangshaInHand.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 抖音式列表条目的控制组件：封面图（R.id.iv_thumb）和暂停时的播放按钮，点击切换播放/暂停。
 * 只在手指没有移动时才算点击，避免和列表的上下滑动冲突。
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    /**
     * Cover image, given the id R.id.iv_thumb so it can be found with findViewById from outside
     * and loaded with the cover.
     */
    private final ImageView thumb;
    private final ImageView mPlayBtn;
    /**
     * Null until attach runs; the click listener checks it, so a tap before attach does nothing.
     */
    private ControlWrapper mControlWrapper;
    /**
     * System touch slop in pixels; movement below it on both axes counts as a tap.
     */
    private final int mScaledTouchSlop;
    /**
     * Coordinates of the last ACTION_DOWN, compared with those of ACTION_UP.
     */
    private int mStartX, mStartY;

    public TikTokView(@NonNull Context context) {
        this(context, null);
    }

    public TikTokView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new ImageView(context);
        thumb.setId(R.id.iv_thumb);
        thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPlayBtn = new ImageView(context);
        mPlayBtn.setImageResource(R.drawable.dkplayer_ic_action_play_arrow);
        mPlayBtn.setAlpha(0.7f);
        // Hidden until the player reports STATE_PAUSED.
        mPlayBtn.setVisibility(GONE);
        int size = getResources().getDimensionPixelSize(R.dimen.dkplayer_play_btn_size);
        addView(mPlayBtn, new LayoutParams(size, size, Gravity.CENTER));
        setOnClickListener(v -> {
            if (mControlWrapper != null) {
                mControlWrapper.togglePlay();
            }
        });
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 解决点击和列表滑动冲突问题
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                mStartY = (int) event.getY();
                // Returning true on down makes this view the target for the rest of the gesture,
                // so it receives the matching ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                // Example: with a 24px slop, moving 10px right and 30px down fails the Y check, so
                // it counts as a swipe and no click fires.
                if (Math.abs(endX - mStartX) < mScaledTouchSlop && Math.abs(endY - mStartY) < mScaledTouchSlop) {
                    performClick();
                }
                break;
        }
        // Returns false for up and other actions; once down was consumed, the view still gets the
        // gesture's later events.
        return false;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public android.view.View getView() {
        // The component's UI is this FrameLayout itself.
        return this;
    }

    /**
     * Show/hide, progress, lock and player-mode events are ignored; only the play state drives
     * this view.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    /**
     * States not listed, such as preparing or buffering, leave the visibility as it was.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                thumb.setVisibility(VISIBLE);
                mPlayBtn.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(VISIBLE);
                break;
            // On error only a short toast appears; the thumbnail and the button keep their last
            // visibility.
            case VideoView.STATE_ERROR:
                Toast.makeText(getContext(), R.string.dkplayer_error_message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
