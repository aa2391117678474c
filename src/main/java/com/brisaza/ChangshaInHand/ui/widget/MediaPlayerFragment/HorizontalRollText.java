/*
 * Scrolls the text of a TextView sideways and holds it once the end of the text reaches the middle
 * of the view. A worker thread runs run(), sleeping delayed ms per tick and posting PLAY to
 * mHandler, which moves scrollX by speed and sets isPause at endX. While paused, the worker waits
 * on this view's monitor, and resumeScroll() wakes it under the same lock. stopScroll() and
 * onDetachedFromWindow() interrupt the worker and set isStop so its loop ends. A text change
 * pauses and rewinds the scroll, and the next onDraw measures the text width again.
 */
package com.brisaza.ChangshaInHand.ui.widget.MediaPlayerFragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

/**
 * 自定义水平滚动 TextView，停留在最后一屏
 */
public class HorizontalRollText extends TextView implements Runnable {
    // 当前滚动坐标,控件初始坐标，结束坐标，总文字宽度
    private int currentScrollX = 0, firstScrollX = 0, endX, textWidth;
    // 各种状态控制，停止，暂停，是否第一次渲染
    private boolean isStop = true, isPause = false, isFirstDraw = true;
    // 动画主体循环线程
    private Thread myThred;
    private int mWidth = 0;// 当前控件显示的宽度
    // 速度控制，滚动延迟
    private int speed = 2, delayed = 12;

    // 消息控制常量，播放,停止
    private static final int PLAY = 1;
    private static final int STOP = 2;

    /**
     * Each constructor replaces the default speed of 2 with FormatObject.DipToPx(context, 0.9f).
     */
    public HorizontalRollText(Context context, AttributeSet attrs) {
        super(context, attrs);
        speed = FormatObject.DipToPx(context, 0.9f);
    }

    public HorizontalRollText(Context context) {
        super(context);
        speed = FormatObject.DipToPx(context, 0.9f);
    }

    public HorizontalRollText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        speed = FormatObject.DipToPx(context, 0.9f);
    }

    /**
     * 是否处于暂停状态
     */
    public boolean isPause() {
        return isPause;
    }

    /**
     * 是否处于停止状态
     */
    public boolean isStop() {
        return isStop;
    }

    /**
     * 正在播放
     */
    public boolean isPlaying() {
        // A text that halted itself at endX has isPause set, so it counts as not playing.
        return !(isPause || isStop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Measurement waits for a draw, after layout, so getWidth() is known. For example, text
        // 600 px wide in a 400 px view with scrollX 0 gives endX = 0 + 600 - 200 = 400.
        if (isFirstDraw) {
            getTextWidth();
            //初始化参数
            currentScrollX = firstScrollX = this.getScrollX();
            //getWidth() 控件宽度
            mWidth = this.getWidth();
            //文字末尾滚动到控件中间时停止
            endX = firstScrollX + textWidth - mWidth / 2;
            isFirstDraw = false;
        }
    }

    /**
     * 设置滚动的速度
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * 设置每次滚动之间的间隔时间
     * @param delayed
     */
    public void setDelayed(int delayed) {
        this.delayed = delayed;
    }

    /**
     * 得到文本的尺寸
     */
    private void getTextWidth() {
        Paint paint = this.getPaint();
        String str = this.getText().toString();
        textWidth = (int) paint.measureText(str);
    }

    // 暂停时在 this 上等待，由 resumeScroll() 唤醒
    @Override
    public void run() {
        // An interrupt during wait() returns at once. One during sleep is swallowed, and the loop
        // then exits on its isStop check.
        while (!isStop) {
            synchronized (this) {
                while (isPause) {
                    try {
                        wait();//线程进入等待状态
                    } catch (Exception e) {
                        return;
                    }
                }
            }
            try {
                // Until onDraw has measured the current text, each tick adds an extra one-second
                // sleep before posting.
                if (isFirstDraw) {
                    Thread.sleep(1000);
                }
                Thread.sleep(delayed);//每次滚动延时多久
            } catch (Exception e) {
            }
            // mHandler was built on the looper of the thread that created the view, so scrollTo()
            // runs there and not on this worker.
            mHandler.sendEmptyMessage(PLAY);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // TextView calls this on every setText(). The scroll is paused and rewound to
        // firstScrollX, and isFirstDraw makes the next onDraw recompute endX for the new text.
        isPause = true;  //暂停
        removeCallbacks(this);//从队列中删除Runnable
        currentScrollX = firstScrollX;
        scrollTo(currentScrollX, 0);
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        isFirstDraw = true;
    }

    public void startFor0() {
        // Setting the offset to 0 makes the first PLAY tick scroll to exactly speed pixels.
        currentScrollX = 0;//从0开始滚动
        startScroll();
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        // A paused, unstopped worker is woken instead of starting another. In every other case a
        // new worker starts with both flags cleared.
        if (isPause && myThred != null && !isStop) {  //that is,state is pause.start it
            resumeScroll();
        } else {
            isStop = false;
            isPause = false;
            removeCallbacks(this);//从队列中删除Runnable
            myThred = new Thread(this, "11");
            myThred.start();//启动线程执行run()
        }
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        // This only acts while running. Dropping the interrupted thread lets startScroll() create
        // a fresh one later.
        if (!isStop) {
            if (myThred != null && myThred.isAlive()) {
                //返回此线程是否存活。如果线程已经启动并且尚未死，则该线程为活的。
                //return the thread isAlive or not
                myThred.interrupt();
                myThred = null;
            }
            isStop = true;
        }
    }

    /**
     * 暂停滚动
     */
    public void pauseScroll() {
        isPause = true;
    }

    /**
     * 恢复滚动
     */
    public synchronized void resumeScroll() {// notify 需要持有 this 的锁
        // Clearing isPause before notify() lets the woken worker leave its inner wait loop.
        isPause = false;
        this.notify();
    }

    public interface OnRollOverListener {
        void onRollOver();
    }

    private OnRollOverListener listener;

    public void setOnRollOverListener(OnRollOverListener listener) {
        this.listener = listener;
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PLAY:
                    currentScrollX += speed;
                    scrollTo(currentScrollX, 0);//横坐标改为currentScrollX
                    // Reaching endX sets isPause. The worker then parks at its next check, leaving
                    // the last screen shown until resumeScroll().
                    if (currentScrollX >= endX) {
                        //滚动到末尾后暂停
                        isPause = true;
                    }
                    break;

                case STOP:
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 从窗口移除时结束滚动线程
     */
    @Override
    protected void onDetachedFromWindow() {
        // The interrupt makes a waiting worker return, and isStop ends a sleeping one on its next
        // check.
        if (myThred != null) {
            myThred.interrupt();
            myThred = null;
        }
        isStop = true;
        super.onDetachedFromWindow();
    }
}
