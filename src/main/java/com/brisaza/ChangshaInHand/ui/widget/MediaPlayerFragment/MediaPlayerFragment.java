/*
 * Shows a playback panel. onViewCreated binds the views, builds a fresh MediaPlayer in initView()
 * and starts audio through playTTSByCheckNet(). setContent() and setContentValue() must be called
 * before the view is created, because those steps read Content and ContentValue then.
 * prepareAsync() returns at once, and the prepared listener later starts both the player and the
 * roll text from offset 0. The play button and onStop() decide what to do by checking the player
 * and the text together.
 */
package com.brisaza.ChangshaInHand.ui.widget.MediaPlayerFragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.fragment.BaseFragment;
import com.brisaza.ChangshaInHand.util.CommonUtil;

import java.io.IOException;

/**
 * This panel plays the audio at Content with MediaPlayer and scrolls ContentValue in the roll
 * text. The text view's pause and stop state also serves as the playback state, beside the
 * player's own: the text pauses by itself at its end while the audio plays on.
 */
public class MediaPlayerFragment extends BaseFragment {
    private FragmentActivity _context;
    @BindView(R.id.tts_content)
    HorizontalRollText tvTTSContent;
    @BindView(R.id.tts_close_btn)
    ImageView ivTTSClosebtn;
    @BindView(R.id.tts_play_btn)
    ImageView ivTTSPlaybtn;
    private MediaPlayer mp;
    private String Content = "";
    private String ContentValue = "";

    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClosetClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nls_play_panel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _context = getLifecycleActivity();
        initView();
        initListener();
        playTTSByCheckNet();
    }

    /**
     * @param ContentLink
     * 设置要播放的音频地址
     */
    public void setContent(String ContentLink) {
        this.Content = ContentLink;
    }
    /**
     * @param Content
     * 设置滚动显示的文字
     */
    public void setContentValue(String Content) {
        this.ContentValue = Content;
    }

    /**
     * 检测网络状态，进入语音播放
     */
    private void playTTSByCheckNet() {
        // mp is created in initView(), which onViewCreated calls before this.
        if (mp != null) {
            // Off WIFI, ask before streaming. "Play" and the WIFI path both use prepareAsync()
            // with a loading dialog, and the prepared listener starts playback.
            if (!"WIFI".equals(CommonUtil.GetNetworkType(_context))) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(_context);
                alertDialog.setMessage("检测到当前网络为非WIFI,语音播报将消耗流量,允许语音播报吗？");
                alertDialog.setTitle("语音播报提示");
                alertDialog.setPositiveButton("播放", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // setDataSource() is valid only in the player's idle state, as right
                            // after creation or after the error listener's reset().
                            mp.setDataSource(Content);
                            showLoadingDialog();
                            mp.prepareAsync();
                        } catch (IOException | IllegalStateException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });
                alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling leaves the text stopped, so the next tap goes through the
                        // last branch of doPauseResume() and asks again.
                        ivTTSPlaybtn.setImageResource(R.drawable.tts_play);
                        dialog.dismiss();
                    }
                });
                AlertDialog b = alertDialog.create();
                b.show();
            } else
                try {
                    mp.setDataSource(Content);
                    showLoadingDialog();
                    mp.prepareAsync();
                } catch (Exception e) {
                    LogUtil.d("asdads");
                    e.printStackTrace();
                }
        }
    }

    /**
     * 内部函数用于初始化界面内容
     */
    private void initView() {
        tvTTSContent.setText(ContentValue);
        // Releasing any earlier player keeps a single MediaPlayer for the panel.
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnPreparedListener(player -> {
            dismissLoadingDialog();
            player.start();
            // Setting the text again runs onTextChanged, which rewinds the scroll and remeasures
            // at the next draw. startFor0() then starts from 0.
            tvTTSContent.setText(ContentValue);
            tvTTSContent.startFor0();
        });
        mp.setOnErrorListener((player, what, extra) -> {
            dismissLoadingDialog();
            // reset() returns the player to idle so a later setDataSource() can succeed. Returning
            // true marks the error as handled, so no completion callback follows.
            player.reset();
            return true;
        });
    }

    protected void initListener() {
        ivTTSClosebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClosetClick();
                }
            }
        });
        ivTTSPlaybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
            }
        });
    }

    /**
     * @param listener
     * view 关闭事件
     */
    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStop() {
        super.onStop();
        // This is the same pause as the first branch of doPauseResume(). After returning, the play
        // icon shows and the next tap resumes through the second branch.
        if (tvTTSContent.isPlaying() || mp.isPlaying()) {
            mp.pause();
            tvTTSContent.pauseScroll();
            ivTTSPlaybtn.setImageResource(R.drawable.tts_play);
        }
    }

    /**
     * 执行当前页面播放或暂停
     */
    private void doPauseResume() {
        // Either side running counts as playing, so audio still pauses after the text has halted
        // itself at endX.
        if (tvTTSContent.isPlaying() || mp.isPlaying()) {
            mp.pause();
            tvTTSContent.pauseScroll();
            ivTTSPlaybtn.setImageResource(R.drawable.tts_play);
        } else if (!tvTTSContent.isStop() && tvTTSContent.isPause()) {
            mp.start();
            tvTTSContent.resumeScroll();
            ivTTSPlaybtn.setImageResource(R.drawable.tts_pause);
        } else {
            // Otherwise the text was never started, as when the network dialog was cancelled, so
            // playback starts over with the network check.
            playTTSByCheckNet();
            ivTTSPlaybtn.setImageResource(R.drawable.tts_pause);
        }
    }

    @Override
    public void onDestroy() {
        // 停止语音播放
        mp.stop();
        // After release() the player must not be used again.
        mp.release();
        super.onDestroy();
    }

}
