package com.brisaza.ChangshaInHand.helper;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brisaza.ChangshaInHand.lisener.IRecordAudioListener;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 录音识别控制器：按住说话时用 AudioRecord 录 16k 单声道 PCM，松开后交给识别器，
 * 识别结果以 {"payload":{"result":"..."}} 的 JSON 回调 IRecordAudioListener（主线程）。
 * <p>
 * Stand-in note: the cloud recogniser behind this (Aliyun NUI, token from AliYunTokenResponse) is
 * a host service that is not rebuilt here. The recording is real; the recognition step is the
 * pluggable {@link Recognizer}. Its default hands back, in order, the texts given to
 * {@link #offerText(String)} and reports an error when none is waiting.
 */
public class RecordAudioController {

    /** 识别一段录音，返回文字；null 或空表示没有识别出内容 */
    public interface Recognizer {
        String recognize(String token, byte[] pcm, int sampleRate);
    }

    public static final int ERROR_RECORD = 1;
    public static final int ERROR_NO_RESULT = 2;

    private static final int SAMPLE_RATE = 16000;
    /** 一句话识别最长60秒（16k × 16bit） */
    private static final int MAX_PCM_BYTES = SAMPLE_RATE * 2 * 60;

    private static final Queue<String> texts = new ConcurrentLinkedQueue<>();
    private static Recognizer recognizer = (token, pcm, sampleRate) -> texts.poll();

    private volatile static RecordAudioController mInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String token;
    private IRecordAudioListener listener;
    private volatile boolean recording;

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

    public static void setRecognizer(Recognizer r) {
        recognizer = r;
    }

    public static void offerText(String text) {
        texts.offer(text);
    }

    /**
     * 必须先初始化：识别服务的token与结果回调
     */
    public void init(String token, IRecordAudioListener listener) {
        this.token = token;
        this.listener = listener;
    }

    /**
     * 开始录音（按下说话按钮）。未初始化或已在录音时不处理
     */
    public void startRecord() {
        if (listener == null || recording) {
            return;
        }
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            postError(ERROR_RECORD);
            return;
        }
        recording = true;
        audioRecord.startRecording();
        String recordToken = token;
        new Thread(() -> {
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            byte[] buffer = new byte[bufferSize];
            while (recording && pcm.size() < MAX_PCM_BYTES) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    pcm.write(buffer, 0, read);
                }
            }
            recording = false;
            audioRecord.stop();
            audioRecord.release();
            String text = recognizer.recognize(recordToken, pcm.toByteArray(), SAMPLE_RATE);
            if (TextUtils.isEmpty(text)) {
                postError(ERROR_NO_RESULT);
            } else {
                postResult(text);
            }
        }, "record_audio").start();
    }

    /**
     * 结束录音（松开说话按钮），随后识别
     */
    public void stopRecord() {
        recording = false;
    }

    public void clear() {
        recording = false;
        listener = null;
        token = null;
    }

    private void postResult(String text) {
        JsonObject payload = new JsonObject();
        payload.addProperty("result", text);
        JsonObject json = new JsonObject();
        json.add("payload", payload);
        handler.post(() -> {
            if (listener != null) {
                listener.onEventAsrResult(json.toString());
            }
        });
    }

    private void postError(int code) {
        handler.post(() -> {
            if (listener != null) {
                listener.onEventAsrError(code);
            }
        });
    }
}
