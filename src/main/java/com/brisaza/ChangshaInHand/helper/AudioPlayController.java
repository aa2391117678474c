/*
 * Lazily created singleton that drives audio playback through one VideoView supplied by init.
 * Until init has run, every control call either does nothing or shows a failure toast. start
 * always releases the current source before loading the new url. clear releases the view and drops
 * the singleton, so the next getInstance returns a fresh controller that needs init again.
 */
package com.brisaza.ChangshaInHand.helper;

import android.text.TextUtils;

import com.gallevio.sensesupport_android_v2.util.ToastUtil;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 音频播放控制器
 */
public class AudioPlayController {

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private volatile static AudioPlayController mInstance;
    private VideoView mAudioPlay;

    private AudioPlayController() {
    }

    public static AudioPlayController getInstance() {
        if (mInstance == null) {
            synchronized (AudioPlayController.class) {
                if (mInstance == null) {
                    mInstance = new AudioPlayController();
                }
            }
        }
        return mInstance;
    }

    /**
     * 必须先初始化
     */
    public void init(VideoView audioPlay, BaseVideoView.OnStateChangeListener onStateChangeListener) {
        this.mAudioPlay = audioPlay;
        if (audioPlay != null && onStateChangeListener != null) {
            audioPlay.setOnStateChangeListener(onStateChangeListener);
        }
    }

    public void start(String url) {
        if(mAudioPlay == null || TextUtils.isEmpty(url)){
            ToastUtil.showShort("播放失败，资源不存在");
            return;
        }
        // Release first so the previous track stops and frees its resources before the new url is
        // set.
        mAudioPlay.release();
        mAudioPlay.setUrl(url);
        mAudioPlay.start();
    }

    public void pause() {
        if (mAudioPlay != null) {
            mAudioPlay.pause();
        }
    }

    public void resume() {
        if (mAudioPlay != null) {
            mAudioPlay.resume();
        }
    }

    public void release() {
        if (mAudioPlay != null) {
            mAudioPlay.release();
        }
    }

    public boolean isPlaying() {
        if (mAudioPlay == null) {
            return false;
        }
        return mAudioPlay.isPlaying();
    }

    //销毁
    public void clear() {
        if (mAudioPlay != null) {
            mAudioPlay.release();
            mAudioPlay = null;
        }
        mInstance = null;
    }
}
