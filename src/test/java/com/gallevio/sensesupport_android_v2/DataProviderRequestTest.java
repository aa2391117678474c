/*
 * Tests each data-provider singleton against an HTTP server inside the test process. startServer
 * binds a free local port and sets the base-url property before any test. Each request's query and
 * form fields are recorded under a "mod f" key, and the body registered for that key is sent back
 * (HTTP 500 when none is registered). A test registers its answers, calls a provider with a Result
 * callback, waits for that callback while pumping the main looper, and then checks the parsed
 * response and the fields the server received. stopServer puts back the previous property value.
 */
package com.gallevio.sensesupport_android_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.gallevio.sensesupport_android_v2.dataprovide.AdvertisementData;
import com.gallevio.sensesupport_android_v2.dataprovide.ClientColumnContentData;
import com.gallevio.sensesupport_android_v2.dataprovide.CommentData;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.dataprovide.NewspaperData;
import com.gallevio.sensesupport_android_v2.dataprovide.UserAgreeData;
import com.gallevio.sensesupport_android_v2.dataprovide.UserOrderData;
import com.gallevio.sensesupport_android_v2.dataprovide.VideoData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentResponse;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.entity.live.LiveResponse;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperResponse;
import com.gallevio.sensesupport_android_v2.entity.site_ad.AdvertisementResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserOrderNewspaperSubmitResponse;
import com.gallevio.sensesupport_android_v2.entity.user_agree.UserAgreeResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each provider group through its real request path: the app's Application points AppMaster at a
 * local HTTP server (system property cswb.base_url), the server answers JSON for the posted
 * mod/f, and the parsed response reaches MasterCallback.success.
 */
@RunWith(RobolectricTestRunner.class)
public class DataProviderRequestTest {

    private static HttpServer server;
    /**
     * The property's value before the tests, restored afterwards; null means it was not set.
     */
    private static String oldBaseUrl;
    /** "mod f" -> JSON body answered; a missing key answers HTTP 500 */
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    /** "mod f" -> the form fields the server received */
    private static final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();

    /**
     * A fresh activity for each test, passed to every provider call as its context.
     */
    private Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port. The real port is read back below when the base
        // url is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each request gets its own map. Query fields go in first and body fields second, so a
            // body field overwrites a query field with the same name.
            Map<String, String> fields = new ConcurrentHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), fields);
            parseForm(readAll(exchange.getRequestBody()), fields);
            // A missing mod or f becomes the text "null" in the key.
            String key = fields.get("mod") + " " + fields.get("f");
            // Recorded even when no answer exists, so the server-error test can still check what
            // was sent.
            received.put(key, fields);
            String body = answers.get(key);
            byte[] bytes = (body == null ? "server error" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The length is known up front because the whole body is already in bytes.
            exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        oldBaseUrl = System.getProperty("cswb.base_url");
        // Set in BeforeClass, before Robolectric creates the application for the first test.
        System.setProperty("cswb.base_url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        if (oldBaseUrl == null) {
            System.clearProperty("cswb.base_url");
        } else {
            System.setProperty("cswb.base_url", oldBaseUrl);
        }
    }

    @Before
    public void setUp() {
        // Both maps are static and shared across tests, so they are cleared, and no answer or
        // recorded request carries over.
        answers.clear();
        received.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void newsAndColumnProvidersLoadLists() {
        answers.put("client_column_content list_of_client_column", "{\"code\":1,\"client_column_content\":["
                + "{\"object_type\":1000,\"data\":{\"DocumentNewsId\":11,\"DocumentNewsTitle\":\"Bridge opens\",\"ShowMutiPicInClientList\":0}}]}");
        Result<ColumnContentResponse> column = new Result<>();
        // Column 7 and page 2 are checked below as client_column_id and page_index, together with
        // the account passed as credentials.
        ClientColumnContentData.getInstance().getColumnContentList(activity, 7, 2, 20, 20, "13800000000", "pw", column);
        ColumnContentResponse content = column.await();
        assertEquals(1, content.getColumnContentList().size());
        assertEquals(1000, content.getColumnContentList().get(0).getObject_type());
        assertEquals("Bridge opens", content.getColumnContentList().get(0).getDocumentNews().getDocumentNewsTitle());
        Map<String, String> sent = received.get("client_column_content list_of_client_column");
        assertEquals("7", sent.get("client_column_id"));
        assertEquals("2", sent.get("page_index"));
        assertEquals("13800000000", sent.get("UserAccount"));
        // The provider adds client=android by itself; the test does not pass it.
        assertEquals("android", sent.get("client"));

        answers.put("document_news list_of_channel", "{\"code\":1,\"document_news\":{\"document_news_list\":["
                + "{\"DocumentNewsId\":21,\"DocumentNewsTitle\":\"A\"},{\"DocumentNewsId\":22,\"DocumentNewsTitle\":\"B\"}]}}");
        Result<NewsResponse> news = new Result<>();
        // Channel 154 must arrive as the channel_id form field.
        DocumentNewsData.getInstance().getNewsListByChannelId(activity, 154, 1, 20, -1, news);
        assertEquals(22, news.await().getList().get(1).getDocumentNewsId());
        assertEquals("154", received.get("document_news list_of_channel").get("channel_id"));
    }

    @Test
    public void userAgreeAndCommentProvidersSendCredentials() {
        answers.put("user_agree create", "{\"code\":1,\"data\":{\"AgreeCount\":8}}");
        Result<UserAgreeResponse> agree = new Result<>();
        // The arguments 1 and 55 arrive as table_type and table_id.
        UserAgreeData.getInstance().create(activity, 1, 55, "13800000000", "pw", agree);
        assertEquals(8, agree.await().getAgreeCount());
        Map<String, String> sent = received.get("user_agree create");
        assertEquals("1", sent.get("table_type"));
        assertEquals("55", sent.get("table_id"));
        assertEquals("pw", sent.get("UserPass"));

        // mix mode: the comment and the credentials travel with the form, the refusal comes back as is
        answers.put("comment create", "{\"code\":-1,\"error_message\":\"请先登录\"}");
        Result<CodeResponse> create = new Result<>();
        CommentData.getInstance().create(activity, 3, 55, 7, "好文章", "13800000000", "pw", create);
        CodeResponse refused = create.await();
        // A code of -1 still comes through success, not error; await would throw otherwise. The
        // code and message are handed over as the server sent them.
        assertEquals(-1, refused.getResultCode());
        assertEquals("请先登录", refused.getErrorMessage());
        assertEquals("好文章", received.get("comment create").get("content"));
        assertEquals("13800000000", received.get("comment create").get("UserAccount"));

        answers.put("comment list_of_document_news", "{\"code\":1,\"comment_count\":12,\"comment\":{\"comment_list\":["
                + "{\"CommentId\":5,\"Content\":\"hi\",\"AgreeCount\":0,\"DisagreeCount\":0,\"CreateDate\":\"2024-05-01 08:00:00\"}]}}");
        Result<CommentResponse> comments = new Result<>();
        // comment_count 12 is a field of its own, separate from the single comment in the list.
        CommentData.getInstance().getList(activity, 55, 1, 5, 1, comments);
        CommentResponse list = comments.await();
        assertEquals(12, list.getCommentCount());
        assertEquals("hi", list.getCommentBeans().get(0).getContent());
    }

    @Test
    public void newspaperAndOrderProviders() {
        answers.put("newspaper get_new_one", "{\"code\":-10,\"error_message\":\"no permission\"}");
        Result<NewspaperResponse> paper = new Result<>();
        NewspaperData.getInstance().getNewOne(activity, 15, paper);
        // The code -10 reaches success as the result code; the call is not failed.
        assertEquals(-10, paper.await().getResultCode());
        assertEquals("15", received.get("newspaper get_new_one").get("channel_id"));

        answers.put("user_order submit", "{\"code\":1,\"user_order_id\":\"901\"}");
        Result<UserOrderNewspaperSubmitResponse> order = new Result<>();
        UserOrderData.getInstance().submit(activity, 31, 1, 15, 2, "", "1.00", "13800000000", "pw", order);
        // Compared as text, so the check holds whether the getter returns a number or a string.
        assertEquals("901", String.valueOf(order.await().getUserOrderId()));
        Map<String, String> sent = received.get("user_order submit");
        assertEquals("31", sent.get("newspaper_page_id"));
        assertEquals("1.00", sent.get("order_all_price"));
    }

    @Test
    public void videoAndAdProvidersAndServerError() {
        answers.put("live list_of_channel", "{\"code\":1,\"live\":{\"live_list\":[{\"LiveId\":4,\"LiveTitle\":\"Night run\"}]}}");
        Result<LiveResponse> live = new Result<>();
        VideoData.getInstance().getLiveData(activity, 102269, 1, 10, 0, live);
        // The live id 4 is parsed from the nested live_list.
        assertEquals(4, live.await().getLiveList().get(0).getLiveId());

        answers.put("site_ad_content list_of_boot", "{\"code\":1,\"site_ad_content\":{\"site_ad_content_list\":[{\"SiteAdContentId\":77}]}}");
        Result<AdvertisementResponse> boot = new Result<>();
        AdvertisementData.getInstance().getBootAdData(activity, boot);
        assertEquals(77, boot.await().getAdList().get(0).getSiteAdContentId());

        // no answer for this mod/f: HTTP 500 reaches MasterCallback.error, not success
        Result<AdvertisementResponse> pop = new Result<>();
        AdvertisementData.getInstance().getPopUpSiteAdContent(activity, 382, pop);
        ApiException e = pop.awaitError();
        assertNotNull(e);
        // The request is recorded even though it failed, so the pop-up's site_ad_id 382 can be
        // checked.
        assertEquals("382", received.get("site_ad_content list_of_pop_up").get("site_ad_id"));
    }

    /** Collects one callback; await runs the main looper until it arrives. */
    private static class Result<T> extends MasterCallback<T> {
        /**
         * The three fields are volatile, so writes from whichever thread runs the callback are
         * seen by the waiting loop.
         */
        private volatile T value;
        private volatile ApiException error;
        private volatile boolean done;

        @Override
        public void success(T t) {
            value = t;
            done = true;
        }

        @Override
        public void error(ApiException e) {
            error = e;
            done = true;
        }

        private void waitDone() {
            // Gives up after 10 seconds, so a callback that never arrives fails the test instead
            // of hanging it.
            long end = System.currentTimeMillis() + 10_000;
            while (!done && System.currentTimeMillis() < end) {
                // Providers may post their callback to the main looper, and in paused looper mode
                // that only runs when idled here.
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ignored) {
                    // Restores the interrupt flag and goes on polling until done or the deadline.
                    Thread.currentThread().interrupt();
                }
            }
            assertTrue("no callback within 10 s", done);
        }

        T await() {
            waitDone();
            // An error callback where success was expected fails with the error's code and display
            // message.
            if (error != null) {
                throw new AssertionError("error callback: " + error.getCode() + " " + error.getDisplayMessage(), error);
            }
            return value;
        }

        ApiException awaitError() {
            waitDone();
            // success is the only place that sets value, so null means error was the callback that
            // ran.
            assertTrue("expected the error callback, got success", value == null);
            return error;
        }
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void parseForm(String form, Map<String, String> into) throws java.io.UnsupportedEncodingException {
        // getRawQuery returns null when the url has no query part, and a request may have an empty
        // body.
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' or with an empty name are skipped. An empty value is kept as the
            // empty string.
            if (eq > 0) {
                // URLDecoder turns '+' into a space and decodes %XX escapes as UTF-8.
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }
}
