/*
 * Non-cancellable dialog shown during audio recording. It shows an animated microphone image,
 * wraps its window to the content size, and passes a tap on the stop button to the listener. The
 * one-argument constructor leaves the listener null, so stop does nothing in that case. The dialog
 * never dismisses itself.
 */
package com.brisaza.ChangshaInHand.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.lisener.IStopRecordAudioListener;

/**
 * 自定义提示对话框
 */
public class H5RecordAudioDialog extends AlertDialog {

    private IStopRecordAudioListener iStopRecordAudioListener;

    public H5RecordAudioDialog(Context context) {
        super(context);
    }

    public H5RecordAudioDialog(Context context, IStopRecordAudioListener iStopRecordAudioListener, int themeResId) {
        super(context, themeResId);
        this.iStopRecordAudioListener = iStopRecordAudioListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init(){
        // Neither the back key nor a touch outside closes the dialog, so the stop button or the
        // caller has to end it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.dialog_h5_record_audio);
        // Wraps the window to the content instead of using the default dialog width.
        WindowManager.LayoutParams lp = getWindow().getAttributes();//调整窗口大小
        lp.width= ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        ImageView imageView = (ImageView)findViewById(R.id.img_gif);
        // The animated image is loaded with noCache.
        CSWBImage.source(R.mipmap.mike_record_audio).noCache().into(imageView);

        // Only forwards the stop request. Dismissing the dialog is up to the listener or the
        // caller.
        findViewById(R.id.img_stop).setOnClickListener(v -> {
            if (iStopRecordAudioListener != null){
                iStopRecordAudioListener.stopRecordAudio();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
