/*
 * Sets up the shared app, HTTP and cookie layers once at process start, then tracks whether any
 * activity is visible by counting started against stopped activities. When the count drops to zero
 * it stamps the time. When the next activity starts, it measures how long the app was away and
 * posts up to three StringEvents on the default EventBus, one for each AppConstant threshold the
 * absence exceeded. Subscribers decide what each event refreshes.
 */
package com.brisaza.ChangshaInHand;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brisaza.ChangshaInHand.constant.AppConstant;
import com.brisaza.ChangshaInHand.constant.HttpConstant;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.interceptor.CookiesInterceptor;
import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.http.CSWBHttpMaster;
import com.gallevio.sensesupport_android_v2.http.cookie.MobCookieManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用入口：初始化数据层，App从后台回到前台时按离开时长通知刷新位置、新闻和广告
 */
public class CSWBApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onActivityStarted and onActivityStopped; zero means no activity
     * is visible.
     */
    private int startedActivityCount = 0;

    /**
     * Wall-clock millis when the count last fell to zero. It stays 0 until that first happens, so
     * the very first start after launch posts nothing.
     */
    private long backgroundTime = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        AppMaster.getInstance().init(this, HttpConstant.HTTP_REQUEST_URL, HttpConstant.CONFIG_SITE_ID, AppConstant.API_VERSION);
        MobCookieManager.init(this);
        CSWBHttpMaster.getInstance().addInterceptor(new CookiesInterceptor());
        // This registration drives the counter below; without it no refresh event is ever posted.
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the count from before this start, so only the first activity
        // to become visible after a background period enters.
        if (startedActivityCount++ == 0 && backgroundTime > 0) {
            long interval = System.currentTimeMillis() - backgroundTime;
            // The three thresholds are tested independently of each other, so one long absence can
            // post two or three events from a single start.
            if (interval > AppConstant.foregroundCallbackIntervalFor5) {
                EventBus.getDefault().post(new StringEvent(StringEvent.EVENT_APP_BACKGROUND_TO_FRONT_REFRESH_LOCATION));
            }
            if (interval > AppConstant.foregroundCallbackIntervalFor15) {
                EventBus.getDefault().post(new StringEvent(StringEvent.EVENT_APP_BACKGROUND_TO_FRONT_REFRESH_NEWS));
            }
            if (interval > AppConstant.foregroundCallbackIntervalFor60) {
                EventBus.getDefault().post(new StringEvent(StringEvent.EVENT_APP_BACKGROUND_TO_FRONT_REFRESH_AD));
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivityCount == 0) {
            // A rotation or any other stop-then-start also passes through zero and stamps this
            // time, but the start that follows then measures only a short interval.
            backgroundTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
