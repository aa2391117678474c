/*
 * Runs Robolectric tests of the app's request path against a JDK HttpServer on a free loopback
 * port, whose /default.php handler counts each hit and replies with whatever string the answer
 * field holds. setUp starts that server, points the app at it through pointAt and builds an
 * Activity that every request is issued for. Each test passes a Result to BaseData or
 * ColumnClientData and then calls await, which pumps the main looper until one of Result's three
 * slots is filled. One test aims at a port nobody listens on and expects error 4098. The other
 * fills the cache online, goes offline, and expects the cached body for a cached request, error
 * 65824 for an uncached one and a single server hit in all.
 */
package com.gallevio.sensesupport_android_v2.http.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.dataprovide.ColumnClientData;
import com.gallevio.sensesupport_android_v2.entity.BaseResponse;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Error and cache paths of BaseData -> HttpRequestManager -> HttpRequestObserver against a local HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDataTest {
    private HttpServer server;
    /**
     * Counts requests that reach the handler; the offline test asserts it is 1, so neither offline
     * request may get to the server.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Volatile because the test thread changes it while the server's own thread reads it in the
     * handler.
     */
    private volatile String answer = "";
    private Activity activity;

    /** What a callback received: success/onCache response or error. */
    static class Result extends MasterCallback<BaseResponse> {
        /**
         * Each slot is filled only by its matching callback, so a test can tell a fresh answer, a
         * cached answer and an error apart.
         */
        BaseResponse success, cache;
        ApiException error;

        @Override public void success(BaseResponse r) { success = r; }
        @Override public void error(ApiException e) { error = e; }
        @Override public void onCache(BaseResponse r) { cache = r; }
        boolean done() { return success != null || cache != null || error != null; }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; the real number is read back from the server
        // address when building the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/default.php", ex -> {
            hits.incrementAndGet();
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        });
        server.start();
        pointAt("http://127.0.0.1:" + server.getAddress().getPort());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Sets cswb.base_url only around the AppMaster init call and then puts back the previous
     * value, or clears it when there was none, so the property does not leak into other tests in
     * the same JVM.
     */
    private static void pointAt(String url) {
        String old = System.getProperty("cswb.base_url");
        System.setProperty("cswb.base_url", url);
        AppMaster.getInstance().init(RuntimeEnvironment.getApplication(), "https://android.newsapp.example", 2, "8000");
        if (old == null) System.clearProperty("cswb.base_url"); else System.setProperty("cswb.base_url", old);
    }

    private static void await(Result r) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 seconds; idling the main looper runs any callbacks
        // the request posted to it.
        for (int i = 0; i < 500 && !r.done(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("callback reached", r.done());
    }

    @Test
    public void closedPortBecomesApiException() throws Exception {
        int port;
        // Binds a free loopback port and closes it at once, which leaves a port number with no
        // listener, so the request cannot connect.
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) { port = s.getLocalPort(); }
        pointAt("http://127.0.0.1:" + port);
        Result r = new Result();
        ColumnClientData.getInstance().getColumnData(activity, r);
        await(r);
        assertNull(r.success);
        assertEquals(4098, r.error.getCode());
    }

    @Test
    public void offlineRequestIsAnsweredFromTheCachedBody() throws Exception {
        answer = "{\"code\":1,\"error_message\":\"fresh\"}";
        Result online = new Result();
        new BaseData().request(activity, cachedRequest(), new CodeResponse(), online);
        await(online);
        assertEquals(1, online.success.getResultCode());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the second and third requests run as if the device were
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Any reply that came from the server now would carry "server was asked", so getting
        // "fresh" below proves the body came from the first, cached response.
        answer = "{\"code\":1,\"error_message\":\"server was asked\"}";

        Result offline = new Result();
        new BaseData().request(activity, cachedRequest(), new CodeResponse(), offline);
        await(offline);
        assertEquals("fresh", offline.cache.getErrorMessage());

        Result noCache = new Result();
        // Same mod and f as cachedRequest but without setCache(true), so offline there is nothing
        // to fall back on.
        new BaseData().request(activity, new Request(new BaseData.RequestMap().p("mod", "client_column").p("f", "list")), new CodeResponse(), noCache);
        await(noCache);
        assertEquals(65824, noCache.error.getCode());
        assertEquals(1, hits.get());
    }

    private static Request cachedRequest() {
        Request request = new Request(new BaseData.RequestMap().p("mod", "client_column").p("f", "list"));
        request.setCache(true);
        return request;
    }
}
