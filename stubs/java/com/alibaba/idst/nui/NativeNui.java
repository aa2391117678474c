// Stand-in for the Alibaba Cloud speech SDK's com.alibaba.idst.nui.NativeNui (the cloud speech
// recogniser, a host service that no registry serves and that is not rebuilt here). As the SDK does,
// a dialog pulls the caller's recorded audio through INativeNuiCallback.onNuiNeedAudioData and opens
// and closes the caller's recorder through onNuiAudioStateChanged; instead of sending the audio to
// the cloud it hands back, as the ASR result of a dialog that received audio, the next text given to
// giveText(...) (JSON {"header":{"status":20000000},"payload":{"result":text}}); with no audio or no
// text waiting it reports EVENT_ASR_ERROR. Nothing leaves this machine.
package com.alibaba.idst.nui;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NativeNui {
    /** The "recognised" texts, handed back one per dialog. */
    private static final Queue<String> texts = new ConcurrentLinkedQueue<>();

    private INativeNuiCallback callback;
    private volatile boolean inDialog;

    /** What the speaker "said" next, as the cloud would recognise it (tests give it). */
    public static void giveText(String text) {
        texts.offer(text);
    }

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return Constants.NuiResultCode.SUCCESS;
    }

    public synchronized int startDialog(Constants.VadMode vadMode, String dialogParams) {
        INativeNuiCallback cb = callback;
        if (cb == null || inDialog) {
            return Constants.NuiResultCode.ERROR;
        }
        inDialog = true;
        new Thread(() -> {
            cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
            byte[] buffer = new byte[1280];
            long heard = 0;
            while (inDialog) {
                int read = cb.onNuiNeedAudioData(buffer, buffer.length);
                if (read > 0) {
                    heard += read;
                } else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
            cb.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
            String text = heard > 0 ? texts.poll() : null;
            if (text == null) {
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, Constants.NuiResultCode.ERROR, 0, null, null);
            } else {
                AsrResult result = new AsrResult();
                result.finish = true;
                result.asrResult = "{\"header\":{\"status\":20000000},\"payload\":{\"result\":\""
                        + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}}";
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_RESULT, Constants.NuiResultCode.SUCCESS, 0, null, result);
            }
        }, "nui_dialog").start();
        return Constants.NuiResultCode.SUCCESS;
    }

    public int stopDialog() {
        inDialog = false;
        return Constants.NuiResultCode.SUCCESS;
    }

    public int release() {
        inDialog = false;
        callback = null;
        return Constants.NuiResultCode.SUCCESS;
    }
}
