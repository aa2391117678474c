/*
 * retryWhen handler that pairs each upstream error with an attempt number from 1 to 4. A
 * connection or timeout error on attempts 1 to 3 waits and then resubscribes. Any other error, or
 * a fourth failure, is passed on and ends the stream.
 */
package com.gallevio.sensesupport_android_v2.http.map;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 网络连接失败或超时时重试：最多3次，间隔3秒起每次加3秒
 */
public class RetryWhenNetworkFunc implements Function<Observable<? extends Throwable>, ObservableSource<?>> {
    private final int count = 3;
    private final long delay = 3000;
    private final long increaseDelay = 3000;

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> errors) {
        return errors.zipWith(Observable.range(1, count + 1), (Throwable e, Integer retry) -> new Object[]{e, retry})
                .flatMap(pair -> {
                    Throwable e = (Throwable) pair[0];
                    int retry = (Integer) pair[1];
                    if ((e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof TimeoutException)
                            && retry <= count) {
                        // Waits 3000, 6000 and 9000 ms before attempts 1, 2 and 3, which is 18 s
                        // in all before a fourth failure is passed on.
                        return Observable.timer(delay + (retry - 1) * increaseDelay, TimeUnit.MILLISECONDS);
                    }
                    return Observable.error(e);
                });
    }
}
