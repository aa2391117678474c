/*
 * Turns an image view into a hold-to-talk button. A long press notifies the optional listener,
 * dims the view and starts recording through the shared RecordAudioController. Lifting the finger
 * or cancelling the touch restores the view and stops recording.
 */
package com.brisaza.ChangshaInHand.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.brisaza.ChangshaInHand.helper.RecordAudioController;
import com.brisaza.ChangshaInHand.lisener.ILDMImageViewLongClickListener;

/**
 * 按住说话按钮：长按开始录音（先通知监听器），松开结束录音并交给识别；短按仍是普通点击
 */
public class AudioRecorderImageView extends AppCompatImageView {

    private ILDMImageViewLongClickListener ldmLongClickListener;
    /**
     * Set only by the long-click handler, so a plain tap never calls stopRecord.
     */
    private boolean isRecording = false;

    public AudioRecorderImageView(Context context) {
        this(context, null);
    }

    public AudioRecorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(v -> {
            if (ldmLongClickListener != null) {
                ldmLongClickListener.onStartLongClick();
            }
            isRecording = true;
            setAlpha(0.6f);
            RecordAudioController.getInstance().startRecord();
            // Returning true consumes the long press, so the release that follows does not also
            // fire a click.
            return true;
        });
    }

    public void setLDMLongClickListener(ILDMImageViewLongClickListener listener) {
        this.ldmLongClickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (isRecording && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            isRecording = false;
            setAlpha(1f);
            RecordAudioController.getInstance().stopRecord();
        }
        // Every event still goes to super, whose handling detects the long press in the first
        // place and delivers ordinary short clicks.
        return super.onTouchEvent(event);
    }
}
