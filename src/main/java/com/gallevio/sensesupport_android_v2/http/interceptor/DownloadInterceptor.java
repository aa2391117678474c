/*
 * OkHttp interceptor that lets the request proceed unchanged and swaps the response body for a
 * wrapper. The wrapper reports progress from inside read: each chunk the consumer reads adds to a
 * running byte count. The listener gets that count, the body's declared length and an end flag.
 * Progress therefore follows how fast the caller drains the body, on whichever thread reads it.
 */
package com.gallevio.sensesupport_android_v2.http.interceptor;

import com.gallevio.sensesupport_android_v2.http.listener.IDownloadUpdateListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载进度拦截器：读取返回内容时回调进度
 */
public class DownloadInterceptor implements Interceptor {

    private final IDownloadUpdateListener listener;

    public DownloadInterceptor(IDownloadUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), listener))
                .build();
    }

    /**
     * 统计已读取字节数的ResponseBody
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final IDownloadUpdateListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, IDownloadUpdateListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Created once and cached, so every source() call shares one running count; a second
            // wrapper would start again from zero.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                    long totalBytesRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long bytesRead = super.read(sink, byteCount);
                        // At end of stream read returns -1, which must not be added to the total;
                        // that last call reports done=true with the count unchanged.
                        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                        if (listener != null) {
                            // contentLength is -1 when the server sends no length, so a listener
                            // cannot always work out a percentage.
                            listener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                        }
                        return bytesRead;
                    }
                });
            }
            return bufferedSource;
        }
    }
}
