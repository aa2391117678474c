/*
 * Bound service whose binder forwards download calls to the shared HttpDownManager singleton. The
 * service keeps no download state of its own, so every bound client reaches the same manager.
 */
package com.brisaza.ChangshaInHand.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.gallevio.sensesupport_android_v2.http.download.HttpDownManager;
import com.gallevio.sensesupport_android_v2.http.entity.DownEntity;

/**
 * 下载服务（应用更新APK），以 bindService 方式使用
 */
public class DownloadService extends Service {

    /**
     * One binder per service instance, returned to every client that binds.
     */
    private final DownloadBinder downloadBinder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return downloadBinder;
    }

    public class DownloadBinder extends Binder {

        /**
         * 开始下载，进度与结果回调给 downEntity 的监听
         */
        public void onStartDownload(DownEntity downEntity) {
            HttpDownManager.getInstance().startDown(downEntity);
        }

        /**
         * 下载完成后清除回调缓存，同一地址可再次下载
         */
        public void clearDownloadCache() {
            HttpDownManager.getInstance().clearObserverCache();
        }
    }
}
