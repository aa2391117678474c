/*
 * Single no-argument callback named stopRecordAudio, with no other members.
 */
package com.brisaza.ChangshaInHand.lisener;

public interface IStopRecordAudioListener {

    void stopRecordAudio();

}
