/*
 * Process-wide singleton for shared HTTP settings: the loading-dialog layout, which has no setter
 * and so stays R.layout.dialog_loading, and a list of OkHttp interceptors. HttpRequestManager
 * copies this list into its client only once, on its first creation, so interceptors added after
 * that never run.
 */
package com.gallevio.sensesupport_android_v2.http;

import com.gallevio.sensesupport_android_v2.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * 网络请求的全局配置
 */
public class CSWBHttpMaster {

    private static CSWBHttpMaster instance;

    /**
     * 加载框布局
     */
    private int loadingLayoutId = R.layout.dialog_loading;
    /**
     * 应用添加的OkHttp拦截器（如保存登录cookie），在第一次请求前添加
     */
    private final List<Interceptor> interceptors = new ArrayList<>();

    private CSWBHttpMaster() {
    }

    public static CSWBHttpMaster getInstance() {
        if (instance == null) {
            synchronized (CSWBHttpMaster.class) {
                if (instance == null) {
                    instance = new CSWBHttpMaster();
                }
            }
        }
        return instance;
    }

    public int getLoadingLayoutId() {
        return loadingLayoutId;
    }

    public void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Interceptor> getInterceptors() {
        return interceptors;
    }
}
