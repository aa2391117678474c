package com.brisaza.ChangshaInHand.util.dkplayer.cache;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * 抖音预加载管理：记录列表中每个视频地址的预加载任务及其位置。
 * <p>
 * No served video-cache library (local caching proxy) is on the class path, so nothing is
 * downloaded ahead: {@link #getPlayUrl(String)} hands back the original address and the player
 * streams it directly, and pausing or resuming has nothing to act on. The task bookkeeping is
 * kept.
 */
public class PreloadManager {

    private static PreloadManager sPreloadManager;

    /**
     * 视频地址 -> 列表位置
     */
    private final LinkedHashMap<String, Integer> mPreloadTasks = new LinkedHashMap<>();

    private PreloadManager() {
    }

    public static PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            synchronized (PreloadManager.class) {
                if (sPreloadManager == null) {
                    sPreloadManager = new PreloadManager();
                }
            }
        }
        return sPreloadManager;
    }

    /**
     * 开始预加载
     *
     * @param rawUrl 原始视频地址
     */
    public void addPreloadTask(String rawUrl, int position) {
        mPreloadTasks.put(rawUrl, position);
    }

    /**
     * 通过原始地址取消预加载
     */
    public void removePreloadTask(String rawUrl) {
        mPreloadTasks.remove(rawUrl);
    }

    /**
     * 取消所有的预加载
     */
    public void removeAllPreloadTask() {
        mPreloadTasks.clear();
    }

    /**
     * 滑动停止，恢复预加载
     */
    public void resumePreload(int position, boolean isReverseScroll) {
    }

    /**
     * 滑动中，暂停预加载
     */
    public void pausePreload(int position, boolean isReverseScroll) {
    }

    /**
     * 获取播放地址：没有本地缓存时就是原始地址
     */
    public String getPlayUrl(String rawUrl) {
        return rawUrl;
    }
}
