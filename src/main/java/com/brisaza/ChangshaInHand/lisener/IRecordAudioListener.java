/*
 * Three callbacks: an int error code, interim result text, final text.
 */
package com.brisaza.ChangshaInHand.lisener;

public interface IRecordAudioListener {

    void onEventAsrError(int error);

    void onEventAsrPartialResult(String result);

    void onEventAsrResult(String result);

}
