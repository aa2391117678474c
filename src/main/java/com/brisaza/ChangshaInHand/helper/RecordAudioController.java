/*
 * Process-wide singleton that connects a NativeNui recognizer to the device microphone. init
 * creates the engine with a token and a sample rate, and startRecord and stopRecord bracket one
 * push-to-talk dialog. During the dialog the engine calls back here to open, pause and close the
 * AudioRecord and to pull PCM from it. Recognition events are posted to the main thread for the
 * current listener. clear releases the engine and drops the listener, so init must run again
 * before the next recording.
 */
package com.brisaza.ChangshaInHand.helper;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.brisaza.ChangshaInHand.lisener.IRecordAudioListener;
import com.google.gson.JsonObject;

/**
 * 录音识别控制器：阿里云一句话识别（NUI）。按住说话时开始识别，SDK 通过回调打开录音并拉取
 * 16k 单声道 PCM，松开后结束识别；识别结果（{"payload":{"result":"..."}} 的 JSON）在主线程回调
 * IRecordAudioListener。
 */
public class RecordAudioController implements INativeNuiCallback {

    /**
     * Used both in the engine parameters and for the AudioRecord, so the two always agree.
     */
    private static final int SAMPLE_RATE = 16000;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private volatile static RecordAudioController mInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeNui nui;
    private AudioRecord audioRecord;
    private IRecordAudioListener listener;
    /**
     * Blocks a second startDialog and any stopDialog without a start; stopRecord and clear reset
     * it.
     */
    private boolean recording;

    private RecordAudioController() {
    }

    public static RecordAudioController getInstance() {
        if (mInstance == null) {
            synchronized (RecordAudioController.class) {
                if (mInstance == null) {
                    mInstance = new RecordAudioController();
                }
            }
        }
        return mInstance;
    }

    /**
     * 必须先初始化：识别服务的token与结果回调
     */
    public void init(String token, IRecordAudioListener listener) {
        this.listener = listener;
        JsonObject params = new JsonObject();
        params.addProperty("token", token);
        params.addProperty("sample_rate", SAMPLE_RATE);
        nui = new NativeNui();
        nui.initialize(this, params.toString(), Constants.LogLevel.LOG_LEVEL_ERROR, false);
    }

    /**
     * 开始录音识别（按下说话按钮）。未初始化或已在录音时不处理
     */
    public void startRecord() {
        if (nui == null || recording) {
            return;
        }
        recording = true;
        nui.startDialog(Constants.VadMode.TYPE_P2T, "{}");
    }

    /**
     * 结束录音（松开说话按钮），随后返回识别结果
     */
    public void stopRecord() {
        if (nui != null && recording) {
            recording = false;
            nui.stopDialog();
        }
    }

    public void clear() {
        recording = false;
        listener = null;
        if (nui != null) {
            nui.release();
            nui = null;
        }
    }

    @Override
    public void onNuiAudioStateChanged(Constants.AudioState state) {
        if (state == Constants.AudioState.STATE_OPEN) {
            // Releases any AudioRecord left from an earlier open first, so only one instance holds
            // the microphone.
            if (audioRecord != null) {
                audioRecord.release();
            }
            // The buffer is four times the platform minimum for 16-bit mono at 16000 Hz, which
            // leaves headroom if reads fall behind.
            int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 4);
            audioRecord.startRecording();
        } else if (state == Constants.AudioState.STATE_PAUSE) {
            if (audioRecord != null) {
                // Pausing only stops capture and keeps the object, so the next OPEN still releases
                // it first.
                audioRecord.stop();
            }
        } else if (state == Constants.AudioState.STATE_CLOSE) {
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
        }
    }

    @Override
    public int onNuiNeedAudioData(byte[] buffer, int len) {
        // Returns -1 without reading when the recorder is absent or failed to initialise.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            return -1;
        }
        // Passes the byte count read, or a negative AudioRecord error code, straight back to the
        // engine.
        return audioRecord.read(buffer, 0, len);
    }

    @Override
    public void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult) {
        // The listener is checked again on the main thread when the task runs, so events queued
        // before clear are dropped.
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (event == Constants.NuiEvent.EVENT_ASR_RESULT) {
                listener.onEventAsrResult(asrResult.asrResult);
            } else if (event == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
                listener.onEventAsrPartialResult(asrResult.asrResult);
            } else if (event == Constants.NuiEvent.EVENT_ASR_ERROR) {
                listener.onEventAsrError(resultCode);
            }
        });
    }
}
