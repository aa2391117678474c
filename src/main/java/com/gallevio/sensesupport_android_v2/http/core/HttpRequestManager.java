/*
 * Sends every request as a POST through one Retrofit service built on an OkHttp client. Each
 * request method first hands the request to its HttpRequestObserver. It then runs the call on an
 * IO thread, delivers results on the main thread, ties the call to a screen lifecycle and
 * subscribes the observer, which gets the body as a plain string. Form requests go as url-encoded
 * fields; upload requests go as multipart with one file part.
 */
package com.gallevio.sensesupport_android_v2.http.core;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.http.CSWBHttpMaster;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.entity.UploadRequest;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * 网络请求：参数以表单POST到 接口地址/default.php，返回内容原样交给HttpRequestObserver
 */
public class HttpRequestManager {

    private static HttpRequestManager instance;

    private final HttpService httpService;

    private HttpRequestManager() {
        // Connect times out after 15 s; reads and writes time out after 30 s each.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // The list is read once here, so interceptors registered with CSWBHttpMaster after this
        // point are not in the client.
        for (Interceptor interceptor : CSWBHttpMaster.getInstance().getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        // ScalarsConverterFactory lets the service return the body as a String. Every call passes
        // a full URL through @Url, which replaces this base. The trailing slash is added because
        // Retrofit rejects a base URL whose path does not end in one.
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(AppMaster.getInstance().getBaseHttpUrl() + "/")
                .build();
        httpService = retrofit.create(HttpService.class);
    }

    public static HttpRequestManager getInstance() {
        if (instance == null) {
            synchronized (HttpRequestManager.class) {
                if (instance == null) {
                    instance = new HttpRequestManager();
                }
            }
        }
        return instance;
    }

    public void request(Request request, HttpRequestObserver observer) {
        // Called before subscribe, so the observer already holds the request when its onSubscribe
        // runs.
        observer.relevance(request);
        schedule(httpService.post(request.getUrl(), request.getParams())).compose(boundToScreen(observer)).subscribe(observer);
    }

    /**
     * 请求与页面生命周期绑定，页面销毁时取消
     */
    @SuppressWarnings("unchecked")
    public void request(LifecycleProvider provider, Request request, HttpRequestObserver observer) {
        observer.relevance(request);
        // bindToLifecycle ends the call at the event that pairs with the one current at binding,
        // for example onPause for a call started in onResume.
        schedule(httpService.post(request.getUrl(), request.getParams()))
                .compose((LifecycleTransformer<String>) provider.bindToLifecycle())
                .subscribe(observer);
    }

    public void request(UploadRequest request, HttpRequestObserver observer) {
        observer.relevance(request);
        Map<String, RequestBody> parts = new HashMap<>();
        // Each parameter becomes a text/plain part; String.valueOf turns numbers and other objects
        // into their text form.
        for (Map.Entry<String, Object> entry : request.getParams().entrySet()) {
            parts.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), String.valueOf(entry.getValue())));
        }
        // The request's file key is the form field name, and the file's own name is sent as the
        // filename.
        MultipartBody.Part file = MultipartBody.Part.createFormData(request.getFileKey(), request.getFile().getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), request.getFile()));
        schedule(httpService.upload(request.getUrl(), parts, file)).compose(boundToScreen(observer)).subscribe(observer);
    }

    /**
     * 请求与发起它的页面绑定，页面销毁时取消，回调不再到达已关闭的页面
     */
    @SuppressWarnings("unchecked")
    private ObservableTransformer<String, String> boundToScreen(HttpRequestObserver observer) {
        // Only a context that is a LifecycleProvider binds the call to DESTROY; an application
        // context gets the pass-through transformer, so the call runs to its end.
        Context context = observer.getContext();
        return context instanceof LifecycleProvider
                ? ((LifecycleProvider<ActivityEvent>) context).bindUntilEvent(ActivityEvent.DESTROY)
                : upstream -> upstream;
    }

    /**
     * 子线程请求，主线程回调。取消订阅是同步的：HttpRequestObserver在onSubscribe里取消时（无网络、缓存命中）请求不会发出
     */
    private Observable<String> schedule(Observable<String> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    interface HttpService {
        @FormUrlEncoded
        @POST
        Observable<String> post(@Url String url, @FieldMap Map<String, Object> fields);

        @Multipart
        @POST
        Observable<String> upload(@Url String url, @PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part file);
    }
}
