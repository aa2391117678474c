// Stand-in for the Alibaba Cloud speech SDK's callback interface (see NativeNui): the SDK's events,
// its pull of recorded audio and its requests to open/close the caller's recorder.
package com.alibaba.idst.nui;

public interface INativeNuiCallback {
    void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult);

    /** Fills buffer with up to len bytes of 16 kHz 16-bit mono PCM; returns the count read. */
    int onNuiNeedAudioData(byte[] buffer, int len);

    void onNuiAudioStateChanged(Constants.AudioState state);
}
