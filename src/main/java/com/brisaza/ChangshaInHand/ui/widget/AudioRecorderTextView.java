/*
 * Text-labelled hold-to-talk button. A long press swaps the label to the release prompt and starts
 * recording through the shared RecordAudioController. Lifting or cancelling the touch restores the
 * label and stops recording.
 */
package com.brisaza.ChangshaInHand.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.brisaza.ChangshaInHand.helper.RecordAudioController;

/**
 * 文字样式的按住说话按钮：长按开始录音，松开结束录音并交给识别
 */
public class AudioRecorderTextView extends AppCompatTextView {

    private static final String TEXT_NORMAL = "按住 说话";
    private static final String TEXT_RECORDING = "松开 结束";

    /**
     * True only between a long press and its release, so a short tap never stops a recording it
     * did not start.
     */
    private boolean isRecording = false;

    public AudioRecorderTextView(Context context) {
        this(context, null);
    }

    public AudioRecorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(TEXT_NORMAL);
        setOnLongClickListener(v -> {
            isRecording = true;
            setText(TEXT_RECORDING);
            RecordAudioController.getInstance().startRecord();
            return true;
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (isRecording && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            isRecording = false;
            setText(TEXT_NORMAL);
            RecordAudioController.getInstance().stopRecord();
        }
        // Always passed on to super, whose handling detects the long press and delivers short
        // clicks.
        return super.onTouchEvent(event);
    }
}
