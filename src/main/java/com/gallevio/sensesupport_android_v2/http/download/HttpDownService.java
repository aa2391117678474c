/*
 * Streaming GET: the body is read as it arrives instead of being buffered, and the start argument
 * is sent verbatim as the RANGE header.
 */
package com.gallevio.sensesupport_android_v2.http.download;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 下载接口：RANGE头实现断点续传
 */
public interface HttpDownService {

    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String start, @Url String url);
}
