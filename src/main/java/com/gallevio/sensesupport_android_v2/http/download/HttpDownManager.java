/*
 * Runs resumable file downloads keyed by URL, with one Retrofit download service kept on each
 * entity. startDown registers an HttpDownObserver under the entity's URL and builds or reuses a
 * service whose OkHttp client carries a progress interceptor created with that observer. It then
 * requests the byte range from the entity's read length onward, appends the body to the save path
 * on an IO thread and delivers the entity to the observer on the main thread. stopDown and pause
 * dispose the observer and remove it from the map, so a later startDown for the same URL requests
 * again from the stored read length.
 */
package com.gallevio.sensesupport_android_v2.http.download;

import android.os.Handler;
import android.os.Looper;

import com.gallevio.sensesupport_android_v2.http.entity.DownEntity;
import com.gallevio.sensesupport_android_v2.http.exception.HttpTimeException;
import com.gallevio.sensesupport_android_v2.http.interceptor.DownloadInterceptor;
import com.gallevio.sensesupport_android_v2.http.map.RetryWhenNetworkFunc;
import com.gallevio.sensesupport_android_v2.util.PatternUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 文件下载类
 */
public class HttpDownManager {
    /**
     * Single shared instance, created lazily by getInstance().
     */
    public static HttpDownManager instance;
    /**
     * 下载的service
     */
    private Set<DownEntity> downEntitySet;
    /**
     * 回调sub队列
     */
    private HashMap<String, HttpDownObserver> observerMap;

    /**
     * Bound to the main looper and shared by all observers, which post their progress updates
     * through it.
     */
    private Handler handler;

    private HttpDownManager() {
        downEntitySet = new HashSet<>();
        observerMap = new HashMap<>();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Forgets the registered observers without disposing them, so their downloads keep running,
     * and a new startDown for the same URL will start another one.
     */
    public void clearObserverCache() {
        observerMap.clear();
    }

    /**
     * 开始下载
     */
    public void startDown(DownEntity entity) {
        /*正在下载不处理*/
        if (entity == null || observerMap.get(entity.getUrl()) != null) {
            // A URL that already has an observer is not restarted; that observer only gets the new
            // entity for later state updates, and it keeps reporting to the listener taken from
            // the first entity.
            if (entity != null) observerMap.get(entity.getUrl()).setDownEntity(entity);
            return;
        }
        HttpDownObserver observer = new HttpDownObserver<>(entity, handler);
        // Registered before subscribing, so a repeated startDown for this URL while it runs takes
        // the early-return branch above.
        observerMap.put(entity.getUrl(), observer);
        /*得到rx对象-上一次下载的service*/
        HttpDownService httpService;
        // Membership depends on DownEntity's equals and hashCode; a known entity reuses the
        // service stored on it instead of building a new client.
        if (downEntitySet.contains(entity)) {
            httpService = entity.getService();
        } else {
            /*进度拦截器*/
            DownloadInterceptor interceptor = new DownloadInterceptor(observer);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The connect timeout comes from the entity, in seconds; the read timeout is fixed at
            // 60 seconds.
            builder.connectTimeout(entity.getConnectionTime(), TimeUnit.SECONDS);
            builder.readTimeout(60, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);
            builder.addInterceptor(interceptor);

            // The base URL is derived from the full download URL by PatternUtil.getBasUrl, and the
            // full URL is then passed to download() as well.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(PatternUtil.getBasUrl(entity.getUrl()))
                    .build();
            /*获取service，多次请求将会复用*/
            httpService = retrofit.create(HttpDownService.class);
            // Stored on the entity, and the entity is added to the set, so the next startDown for
            // it takes the reuse branch.
            entity.setService(httpService);
            downEntitySet.add(entity);
        }
        /*得到rx对象-下载*/
        httpService.download("bytes=" + entity.getReadLength() + "-", entity.getUrl())
                // 子线程访问网络
                .subscribeOn(Schedulers.io())
                // 子线程取消订阅
                .unsubscribeOn(Schedulers.io())
                /*失败后的retry配置*/
                .retryWhen(new RetryWhenNetworkFunc())
                // 把请求到的数据转换成自己需要的数据
                .map(responseBody -> {
                    //下载文件
                    writeCaches(responseBody, new File(entity.getSavePath()), entity);
                    // Emits the entity rather than the body, so the observer's onNext receives the
                    // DownEntity.
                    return entity;
                })
                // 回到主线程 处理下一步操作
                .observeOn(AndroidSchedulers.mainThread())
                // 回调监听
                .subscribe(observer);
    }

    /**
     * 停止下载
     */
    public void stopDown(DownEntity entity) {
        if (entity == null) {
            return;
        }
        // State and listener are updated first, and onStop fires even when no observer is
        // registered for the URL.
        entity.setState(DownState.STOP);
        entity.getListener().onStop();
        if (observerMap.containsKey(entity.getUrl())) {
            HttpDownObserver observer = observerMap.get(entity.getUrl());
            observer.unSubscribe();
            observerMap.remove(entity.getUrl());
        }
    }

    /**
     * 暂停下载
     */
    public void pause(DownEntity entity) {
        if (entity == null) {
            return;
        }
        // Differs from stopDown only in the state and the listener callback; neither resets the
        // read length, so a later startDown requests from where writing stopped.
        entity.setState(DownState.PAUSE);
        entity.getListener().onPause();
        if (observerMap.containsKey(entity.getUrl())) {
            HttpDownObserver observer = observerMap.get(entity.getUrl());
            observer.unSubscribe();
            observerMap.remove(entity.getUrl());
        }
    }

    /**
     * 停止全部下载
     */
    public void stopAllDown() {
        // stopDown only changes observerMap, so iterating downEntitySet here does not modify it;
        // clearing the set afterwards makes later starts build fresh services.
        for (DownEntity entity : downEntitySet) {
            stopDown(entity);
        }
        observerMap.clear();
        downEntitySet.clear();
    }

    /**
     * 全部暂停
     */
    public void pauseAll() {
        // Same as stopAllDown, but each entity is paused instead of stopped.
        for (DownEntity entity : downEntitySet) {
            pause(entity);
        }
        observerMap.clear();
        downEntitySet.clear();
    }

    /**
     * 写入文件
     */
    public void writeCaches(ResponseBody responseBody, File file, DownEntity entity) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            byte[] buf = new byte[1024 * 4];
            int len;
            is = responseBody.byteStream();
            // Opened in append mode, so a resumed range lands after the bytes already on disk.
            // With a read length of 1048576 the request asks for "bytes=1048576-" and those bytes
            // are added at the file's end.
            fos = new FileOutputStream(file, true);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is rethrown as HttpTimeException with code 65817; since this runs inside
            // map(), it reaches the observer's onError.
            throw new HttpTimeException(65817, e.getMessage());
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failure while closing is rethrown the same way, with the same code.
                throw new HttpTimeException(65817, e.getMessage());
            }
        }
    }

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static HttpDownManager getInstance() {
        if (null == instance) {
            synchronized (HttpDownManager.class) {
                if (null == instance) {
                    instance = new HttpDownManager();
                }
            }
        }
        return instance;
    }

}
