/*
 * Base for request types. Subclasses supply the parameters, and this class adds the endpoint URL,
 * a cache key built from it, and per-request flags for the loading dialog and caching, all off by
 * default.
 */
package com.gallevio.sensesupport_android_v2.http.entity;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求的公共配置：地址、加载框、缓存
 */
public abstract class BaseRequestEntity {
    /**
     * 是否显示加载框
     */
    private boolean showProgress = false;
    /**
     * 加载框是否可以取消
     */
    private boolean cancelProgress = false;
    /**
     * 是否缓存返回结果
     */
    private boolean cache = false;
    /**
     * 有网络时缓存的有效时间（秒）
     */
    private int cacheNetWorkTime = 60;
    /**
     * 无网络时缓存的有效时间（秒）
     */
    private int cacheNoNetWorkTime = 24 * 60 * 60 * 30;

    /**
     * 提交的参数
     */
    public abstract Map<String, Object> getParams();

    /**
     * 接口地址
     */
    public String getUrl() {
        // Every subclass posts to this one address unless it overrides getUrl.
        return AppMaster.getInstance().getBaseHttpUrl() + "/default.php";
    }

    /**
     * 缓存的key：接口地址 + 按名称排序的参数
     */
    public String getCacheUrl() {
        // With no parameters the key ends in "?"; each call fetches getParams again.
        StringBuilder builder = new StringBuilder(getUrl()).append("?");
        // Sorting by name makes the key independent of insertion order. For example, {page=2,
        // id=7} gives <url>/default.php?id=7&page=2& with a trailing ampersand. A null key would
        // make TreeMap throw.
        for (Map.Entry<String, Object> entry : new TreeMap<>(getParams()).entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        return builder.toString();
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isCancelProgress() {
        return cancelProgress;
    }

    public void setCancelProgress(boolean cancelProgress) {
        this.cancelProgress = cancelProgress;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public int getCacheNetWorkTime() {
        return cacheNetWorkTime;
    }

    /**
     * Defaults to 24*60*60*30 = 2,592,000 s, which is thirty days; like the 60 s online value, it
     * has no setter here.
     */
    public int getCacheNoNetWorkTime() {
        return cacheNoNetWorkTime;
    }
}
