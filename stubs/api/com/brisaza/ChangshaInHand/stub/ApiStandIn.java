/*
 * Answers the app's default.php calls on a loopback JDK HttpServer from an in-memory copy of
 * seed.json, sending each mod/f pair to a route handler that runs under the instance lock and
 * writes into that shared data. Before sending, the answer is rewritten so that paths starting
 * with /files/ or /default.php become full URLs of this server.
 */
package com.brisaza.ChangshaInHand.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the news API server (test code; runs on the plain JVM, never in the app).
 * Answers {baseUrl}/default.php?mod=..&amp;f=.. (params from the query string and a url-encoded or
 * multipart body) from the data of stubs/api/seed.json, held in memory: writes change it and
 * later reads show them. Pictures, video, audio, PDF and APK files are served under /files/
 * (made in code by {@link PlaceholderFiles}). The app reaches it with -Dcswb.base_url=baseUrl().
 * Newspaper orders are created unpaid; only {@link #markOrderPaid(int)}, which tests call, pays one.
 */
public class ApiStandIn {

    /** site_ad_id of the splash boot ads (the boot request names none). */
    private static final int BOOT_SITE_AD_ID = 375;
    private static final int ORDER_UNPAID = 10, ORDER_PAID = 20;

    private final HttpServer server;
    private final String baseUrl;
    private final JsonObject db;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> smsCount = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 100000;

    private interface Handler {
        JsonObject handle(Req r);
    }

    public static ApiStandIn start(int port) throws IOException {
        return new ApiStandIn(port);
    }

    public static void main(String[] args) throws IOException {
        ApiStandIn api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(api.baseUrl());
    }

    private ApiStandIn(int port) throws IOException {
        db = new JsonObject();
        reset();
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Lays the data anew from seed.json (tests call it before each test). */
    public synchronized void reset() throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile()), StandardCharsets.UTF_8)).getAsJsonObject();
        db.entrySet().clear();
        seed.entrySet().forEach(e -> db.add(e.getKey(), e.getValue()));
        for (Map.Entry<String, JsonElement> d : db.getAsJsonObject("defaults").entrySet()) { // values shared by every row
            for (JsonObject row : rows(d.getKey())) {
                d.getValue().getAsJsonObject().entrySet().forEach(e -> { if (!row.has(e.getKey())) row.add(e.getKey(), e.getValue()); });
            }
        }
        smsCodes.clear();
        smsCount.clear();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** The payment provider's confirmation, for tests only: marks an order paid. */
    public synchronized boolean markOrderPaid(int orderId) {
        JsonObject order = row("user_order", "UserOrderId", orderId);
        if (order == null) return false;
        order.addProperty("State", ORDER_PAID);
        order.addProperty("StateName", "已支付");
        return true;
    }

    /** The newest order's id (the one the app submitted last), for tests; 0 when there is none. */
    public synchronized int lastOrderId() {
        return rows("user_order").stream().mapToInt(o -> n(o, "UserOrderId")).max().orElse(0);
    }

    /** The last SMS code sent to a mobile (what the user would read on the phone), or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The live data under one key of seed.json (a table or an object), for tests: read what the app stored, or lay a case. */
    public synchronized JsonElement data(String key) {
        return db.get(key);
    }

    /** seed.json: -Dcswb.api_seed, else stubs/api/seed.json in the working directory or above. */
    private static Path seedFile() {
        String given = System.getProperty("cswb.api_seed");
        if (given != null) return Paths.get(given);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/api/seed.json");
            if (Files.exists(p)) return p;
        }
        throw new IllegalStateException("stubs/api/seed.json not found");
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                file(ex, path);
                return;
            }
            Map<String, String> p = params(ex);
            String mod = p.getOrDefault("mod", ""), f = p.getOrDefault("f", "");
            if (f.isEmpty() && p.containsKey("a")) { // a web page of the site (opened in a WebView)
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + mod + "</title></head><body><h3>"
                        + mod + " / " + p.get("a") + "</h3></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = routes.get(mod + " " + f);
            JsonObject out;
            synchronized (this) {
                out = h == null ? err(0, "unknown mod/f: " + mod + "/" + f) : h.handle(new Req(p));
            }
            send(ex, 200, "application/json; charset=utf-8", abs(out).toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", err(0, "server error: " + e).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A placeholder file; honours "Range: bytes=N-" (the update download resumes with it). */
    private static void file(HttpExchange ex, String path) throws IOException {
        Object[] typed = PlaceholderFiles.forPath(path);
        if (typed == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = (byte[]) typed[1];
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.matches("bytes=\\d+-.*")) from = Integer.parseInt(range.substring(6, range.indexOf('-')));
        if (from > 0 && from < body.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            send(ex, 206, (String) typed[0], Arrays.copyOfRange(body, from, body.length));
        } else {
            send(ex, 200, (String) typed[0], body);
        }
    }

    /** Query string, then the body (url-encoded, multipart or JSON); a later non-empty value wins. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        urlEncoded(ex.getRequestURI().getRawQuery(), p);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), type = contentType.toLowerCase();
        if (body.length == 0) return p;
        if (type.startsWith("multipart/")) {
            String boundary = contentType.replaceAll("(?i).*boundary=\"?([^\";]+).*", "$1");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                if (name.equals(head) || head.contains("filename=")) continue;
                String value = part.substring(split + 4).replaceAll("\r\n$", "");
                put(p, name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (type.contains("json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    put(p, e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else {
            urlEncoded(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void urlEncoded(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            put(p, URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void put(Map<String, String> p, String k, String v) {
        if (!v.isEmpty() || !p.containsKey(k)) p.put(k, v);
    }

    /**
     * Keys the real API answers as paths: the app puts its base URL or a fixed host before them (forum topic
     * pictures, newspaper article pictures, the virtual man's picture, a column's tab icon).
     */
    private static final Set<String> PATH_KEYS = Set.of("ContentUploadFilePath1", "ContentUploadFilePath2", "ContentUploadFilePath3",
            "UploadFileWatermarkPath1", "UploadFileMobilePath", "VirtualManImageUploadFilePath", "IconUploadFilePath");
    /**
     * ... and keys answered as paths only inside rows of one object_type: a reporter's page (search 2000, column
     * 15000) and the avatar of a column's reporter row (search shows the avatar as it comes).
     */
    private static final Map<Integer, Set<String>> PATH_KEYS_OF_TYPE = Map.of(2000, Set.of("DirectUrl"),
            15000, Set.of("DirectUrl", "ReporterUserAvatar"));

    /**
     * A copy in which every "/files/..." or "/default.php..." path (also inside HTML) is a full URL of this server,
     * except the values of {@link #PATH_KEYS} and {@link #PATH_KEYS_OF_TYPE}, which stay paths.
     */
    private JsonElement abs(JsonElement e) {
        return abs(e, PATH_KEYS);
    }

    private JsonElement abs(JsonElement e, Set<String> paths) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(abs(x, paths));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject(), in = e.getAsJsonObject();
            Set<String> typed = in.has("object_type") ? PATH_KEYS_OF_TYPE.get(n(in, "object_type")) : null;
            if (typed != null) {
                paths = new HashSet<>(paths);
                paths.addAll(typed);
            }
            for (Map.Entry<String, JsonElement> x : in.entrySet()) o.add(x.getKey(), paths.contains(x.getKey()) ? x.getValue() : abs(x.getValue(), paths));
            return o;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/files/") || s.startsWith("/default.php")) return new JsonPrimitive(baseUrl + s);
            if (s.contains("\"/files/")) return new JsonPrimitive(s.replace("\"/files/", "\"" + baseUrl + "/files/"));
        }
        return e;
    }

    // ---------------------------------------------------------------- request and data helpers

    private final class Req {
        final Map<String, String> p;
        private JsonObject user;
        private boolean looked;

        Req(Map<String, String> p) {
            this.p = p;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int d) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return d;
            }
        }

        int i(String k) {
            return i(k, 0);
        }

        int page() {
            return Math.max(1, i("page_index", 1));
        }

        int size() {
            int n = i("page_size", 20);
            return n > 0 ? n : 20;
        }

        /** The user whose UserAccount/UserPass came with the request, or null. */
        JsonObject user() {
            if (!looked) {
                user = login(s("UserAccount"), s("UserPass"));
                looked = true;
            }
            return user;
        }

        int userId() {
            return user() == null ? 0 : n(user(), "UserId");
        }

        /** Who owns device-level data: the user, or the device when nobody is logged in. */
        String who() {
            return user() != null ? "u" + userId() : "d" + s("device_id_md5");
        }
    }

    private JsonObject login(String account, String pass) {
        if (account.isEmpty() || pass.isEmpty()) return null;
        for (JsonObject u : rows("user")) {
            if ((account.equals(s(u, "UserName")) || account.equals(s(u, "UserMobile"))) && pass.equalsIgnoreCase(s(u, "UserPass"))) return u;
        }
        return null;
    }

    private JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> rows(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(name)) list.add(e.getAsJsonObject());
        return list;
    }

    private List<JsonObject> rows(String name, Predicate<JsonObject> keep) {
        return rows(name).stream().filter(keep).collect(Collectors.toList());
    }

    private JsonObject row(String name, String key, int id) {
        for (JsonObject o : rows(name)) if (n(o, key) == id) return o;
        return null;
    }

    private JsonObject insert(String name, JsonObject o) {
        table(name).add(o);
        return o;
    }

    private static int n(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsInt();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("error_message", msg);
        return o;
    }

    private static JsonObject ok() {
        return ok("");
    }

    private static JsonObject err(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("error_message", msg);
        return o;
    }

    private static JsonObject needLogin() {
        return err(-1, "会员检验失败，请先登录");
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int from = (r.page() - 1) * r.size();
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + r.size()));
    }

    private static JsonArray arr(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** {"code":1, name:{name_list:[...]}} - the wrapper the response classes read. */
    private static JsonObject listOf(String name, List<? extends JsonElement> list) {
        JsonObject inner = new JsonObject();
        inner.add(name + "_list", arr(list));
        JsonObject o = ok();
        o.add(name, inner);
        return o;
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    private static JsonObject copy(JsonObject o, Object... kv) {
        JsonObject c = o.deepCopy();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) c.addProperty((String) kv[i], (Number) v);
            else c.addProperty((String) kv[i], String.valueOf(v));
        }
        return c;
    }

    private static JsonObject obj(Object... kv) {
        return copy(new JsonObject(), kv);
    }

    private int newId() {
        return ++nextId;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Integer> ids(String list) {
        List<Integer> ids = new ArrayList<>();
        for (String x : list.split("[,|\\s]+")) if (x.matches("-?\\d+")) ids.add(Integer.parseInt(x));
        return ids;
    }

    private static Comparator<JsonObject> newestFirst(String dateKey, String idKey) {
        return Comparator.comparing((JsonObject o) -> s(o, dateKey)).thenComparing(o -> n(o, idKey)).reversed();
    }

    // ---------------------------------------------------------------- beans as the app sees them

    private boolean agreed(Req r, int tableType, int tableId) {
        String who = r.who();
        return rows("user_agree").stream().anyMatch(a -> s(a, "Who").equals(who) && n(a, "TableType") == tableType && n(a, "TableId") == tableId);
    }

    private JsonObject favorite(Req r, int tableType, int tableId) {
        int uid = r.userId();
        if (uid == 0) return null;
        for (JsonObject f : rows("user_favorite")) {
            if (n(f, "UserId") == uid && n(f, "TableType") == tableType && n(f, "TableId") == tableId) return f;
        }
        return null;
    }

    /** A document news item with the reader's like. */
    private JsonObject news(JsonObject row, Req r) {
        if (row == null) return null;
        return copy(row, "HasAgree", agreed(r, 1, n(row, "DocumentNewsId")) ? 1 : 0);
    }

    private JsonArray newsList(List<JsonObject> rows, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(news(o, r));
        return a;
    }

    private JsonObject reporter(JsonObject row, Req r) {
        return row == null ? null : copy(row, "HasSubscribed", favorite(r, 13, n(row, "ReporterUserId")) != null ? 1 : 0);
    }

    private JsonObject wechatMatrix(JsonObject row, Req r) {
        return row == null ? null : copy(row, "HasSubscribed", favorite(r, 7, n(row, "WechatMatrixId")) != null ? 1 : 0);
    }

    private JsonObject newsResponse(List<JsonObject> rows, Req r) {
        return with(ok(), "document_news", with(new JsonObject(), "document_news_list", newsList(rows, r)));
    }

    private List<Integer> channelsOf(JsonObject column) {
        List<Integer> ch = ids(s(column, "DocumentNewsChannelIds"));
        ch.add(n(column, "DocumentNewsChannelId"));
        return ch;
    }

    private List<JsonObject> newsOfChannels(List<Integer> channels) {
        List<JsonObject> list = rows("document_news", d -> channels.contains(n(d, "ChannelId")));
        list.sort(newestFirst("PublishDate", "DocumentNewsId"));
        return list;
    }

    /** Seed references {"$news":id}, {"$ad":id}, {"$reporter":id}, {"$live":id}, {"$wechat_matrix":id} become the beans. */
    private JsonElement resolve(JsonElement e, Req r) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(resolve(x, r));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject();
        JsonObject found = o.has("$news") ? news(row("document_news", "DocumentNewsId", n(o, "$news")), r)
                : o.has("$ad") ? row("site_ad_content", "SiteAdContentId", n(o, "$ad"))
                : o.has("$reporter") ? reporter(row("reporter", "ReporterUserId", n(o, "$reporter")), r)
                : o.has("$live") ? row("live", "LiveId", n(o, "$live"))
                : o.has("$wechat_matrix") ? wechatMatrix(row("wechat_matrix", "WechatMatrixId", n(o, "$wechat_matrix")), r)
                : null;
        if (o.keySet().stream().anyMatch(k -> k.startsWith("$"))) return found == null ? JsonNull.INSTANCE : found;
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> x : o.entrySet()) c.add(x.getKey(), resolve(x.getValue(), r));
        return c;
    }

    private JsonObject columnContent(Req r, int columnId) {
        JsonObject column = row("client_column", "ClientColumnId", columnId);
        if (column == null) return err(0, "栏目不存在");
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject d : page(newsOfChannels(channelsOf(column)), r)) {
            JsonObject item = new JsonObject();
            item.addProperty("object_type", 1000);
            item.add("data", news(d, r));
            items.add(item);
        }
        if (r.page() == 1) { // the column's special rows sit on its first page
            List<JsonObject> special = rows("column_content", c -> n(c, "ClientColumnId") == columnId);
            special.sort(Comparator.comparing(c -> n(c, "Position")));
            for (JsonObject c : special) {
                JsonObject item = new JsonObject();
                item.addProperty("object_type", n(c, "object_type"));
                JsonElement data = resolve(c.get("data"), r);
                item.add("data", c.has("data_as_text") ? new JsonPrimitive(abs(data).toString()) : data);
                items.add(Math.min(n(c, "Position"), items.size()), item);
            }
        }
        return with(ok(), "client_column_content", arr(items));
    }

    // ---------------------------------------------------------------- newspaper rights

    private JsonObject issueOf(JsonObject page) {
        return row("newspaper", "NewspaperId", n(page, "NewspaperId"));
    }

    private JsonObject newestIssue(int channelId) {
        return rows("newspaper", p -> channelId == 0 || n(p, "ChannelId") == channelId).stream()
                .max(Comparator.comparing((JsonObject p) -> s(p, "PublishDate"))).orElse(null);
    }

    private boolean isNewest(JsonObject issue) {
        JsonObject newest = newestIssue(n(issue, "ChannelId"));
        return newest != null && n(newest, "NewspaperId") == n(issue, "NewspaperId");
    }

    /** A paid order of the user covers the page (pageId > 0) or, with pageId 0, any of the issue. */
    private boolean paidFor(Req r, JsonObject issue, int pageId) {
        int uid = r.userId();
        if (uid == 0) return false;
        String year = s(issue, "PublishDate").substring(0, 4);
        for (JsonObject o : rows("user_order")) {
            if (n(o, "UserId") != uid || n(o, "State") != ORDER_PAID) continue;
            int type = n(o, "BuyNewspaperType");
            if (type == 3 && s(o, "BuyNewspaperPublishYear").startsWith(year)) return true;
            if (type == 2 && n(o, "BuyNewspaperId") == n(issue, "NewspaperId")) return true;
            if (type == 1 && n(o, "BuyNewspaperId") == n(issue, "NewspaperId") && (pageId == 0 || n(o, "BuyNewspaperPageId") == pageId)) return true;
        }
        return false;
    }

    private boolean mayRead(Req r, JsonObject issue, int pageId) {
        return issue != null && (isNewest(issue) || paidFor(r, issue, pageId));
    }

    private JsonObject issueResponse(Req r, JsonObject issue) {
        if (issue == null) return err(0, "没有找到该期数字报");
        if (!mayRead(r, issue, 0)) return err(-10, "对不起，您没有权限查看此期数字报");
        return with(ok(), "newspaper", issue);
    }

    private List<JsonObject> pagesOf(int newspaperId) {
        List<JsonObject> pages = rows("newspaper_page", p -> n(p, "NewspaperId") == newspaperId);
        pages.sort(Comparator.comparing(p -> n(p, "NewspaperPageNo")));
        return pages;
    }

    private JsonObject article(JsonObject a) {
        JsonObject page = row("newspaper_page", "NewspaperPageId", n(a, "NewspaperPageId"));
        JsonObject issue = issueOf(page);
        return copy(a, "NewspaperPublishDate", s(issue, "PublishDate"), "NewspaperPageName", s(page, "NewspaperPageName"),
                "NewspaperPageNo", s(page, "NewspaperPageNo"), "NewspaperTitle", s(issue, "NewspaperTitle"),
                "DirectUrl", "/default.php?mod=newspaper_article&a=show&newspaper_article_id=" + n(a, "NewspaperArticleId"));
    }

    /** Price and contents of a page (1), issue (2) or year (3) order. */
    private JsonObject quote(JsonObject page, int type, String year) {
        JsonObject issue = page == null ? null : issueOf(page);
        List<JsonObject> pages = new ArrayList<>();
        if (type == 1 && page != null) pages.add(page);
        if (type == 2 && issue != null) pages.addAll(pagesOf(n(issue, "NewspaperId")));
        if (type == 3) {
            for (JsonObject i : rows("newspaper", x -> s(x, "PublishDate").startsWith(year))) {
                pages.addAll(pagesOf(n(i, "NewspaperId")));
                if (issue == null) issue = i;
            }
        }
        JsonObject price = db.getAsJsonObject("newspaper_price");
        JsonObject q = new JsonObject();
        JsonObject channel = row("channel", "ChannelId", 15);
        q.addProperty("ChannelName", s(channel, "ChannelName"));
        q.addProperty("NewspaperPageCount", pages.size());
        q.addProperty("OrderPrice", s(price, String.valueOf(type)));
        q.add("newspaper_page", arr(pages));
        q.add("newspaper", issue == null ? new JsonObject() : issue);
        return q;
    }

    // ---------------------------------------------------------------- SMS

    private JsonObject checkSms(String mobile, String code) {
        if (mobile.isEmpty() || code.isEmpty() || !code.equals(smsCodes.get(mobile))) return err(-5, "验证码错误或已过期");
        smsCodes.remove(mobile);
        return null;
    }

    private JsonObject userByMobile(String mobile, boolean create) {
        for (JsonObject u : rows("user")) if (mobile.equals(s(u, "UserMobile"))) return u;
        if (!create) return null;
        return insert("user", obj("UserId", newId(), "UserName", mobile, "NickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)),
                "UserMobile", mobile, "UserEmail", "", "UserPass", md5(Long.toString(random.nextLong())),
                "Avatar", "/files/pic/avatar_" + mobile + ".png", "CreateDate", now()));
    }

    private JsonObject userAnswer(JsonObject u, String msg) {
        return with(ok(msg), "user", u);
    }

    // ---------------------------------------------------------------- routes

    private void on(String modF, Handler h) {
        routes.put(modF, h);
    }

    private void routes() {
        // ---- columns
        on("client_column list_with_user_subscribe_and_area_address", r -> {
            String area = r.s("force_area_address").isEmpty() ? r.s("current_area_address") : r.s("force_area_address");
            List<Integer> chosen = ids(subscription(r.who()));
            List<JsonObject> news = rows("client_column", c -> n(c, "Type") == 1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : news) if (n(c, "IsFixed") == 1) list.add(c);
            if (chosen.isEmpty()) {
                for (JsonObject c : news) if (n(c, "IsFixed") != 1 && n(c, "IsDefault") == 1) list.add(c);
            } else {
                for (int id : chosen) news.stream().filter(c -> n(c, "ClientColumnId") == id && n(c, "IsFixed") != 1).forEach(list::add);
            }
            int fixed = (int) list.stream().filter(c -> n(c, "IsFixed") == 1).count();
            for (JsonObject c : rows("client_column", c -> n(c, "Type") == 2 && !area.isEmpty() && area.equals(s(c, "AreaAddress")))) {
                list.add(fixed, c); // the district's own column right after the fixed ones
            }
            return listOf("client_column", list);
        });
        on("client_column list_of_site", r -> listOf("client_column", rows("client_column", c -> n(c, "Type") == 1
                && (r.i("type") != 1 || n(c, "IsDefault") == 1 || n(c, "IsFixed") == 1))));
        on("client_column list_for_location", r -> listOf("client_column", rows("client_column", c -> n(c, "Type") == 2)));
        on("client_column_class list_of_site", r -> listOf("client_column_class", rows("client_column_class")));
        on("client_column list", r -> listOf("client_column", rows("client_column", c -> n(c, "Type") == 1)));
        on("client_user_column list_of_user", r -> {
            List<JsonElement> list = new ArrayList<>(); // empty until the user saves an order: the app then shows the defaults
            for (int id : ids(subscription(r.who()))) if (row("client_column", "ClientColumnId", id) != null) list.add(obj("ClientColumnId", id));
            return listOf("client_user_column", list);
        });
        on("client_user_column modify", r -> {
            List<Integer> chosen = ids(r.s("new_order"));
            for (int id : chosen) if (row("client_column", "ClientColumnId", id) == null) return err(-2, "栏目不存在：" + id);
            if (chosen.isEmpty()) return err(-2, "订阅栏目不能为空");
            JsonObject sub = rows("client_user_column_order", o -> s(o, "Who").equals(r.who())).stream().findFirst()
                    .orElseGet(() -> insert("client_user_column_order", obj("Who", r.who())));
            sub.addProperty("Order", chosen.stream().map(String::valueOf).collect(Collectors.joining(",")));
            return ok("修改成功");
        });
        on("client_column_content list_of_client_column", r -> columnContent(r, r.i("client_column_id")));
        on("client_column_content list_of_client_column_for_video", r -> columnContent(r, r.i("client_column_id")));

        // ---- users
        on("user login", r -> {
            JsonObject u = r.user();
            return u == null ? err(-1, "帐号或密码不正确") : userAnswer(u, "登录成功");
        });
        on("user send_sms_code", r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) return err(-6, "手机号码格式不正确");
            if ("1".equals(r.s("operate_type")) && userByMobile(mobile, false) != null) return err(-4, "该手机号码已被注册");
            int sent = smsCount.merge(mobile + "@" + now().substring(0, 10), 1, Integer::sum);
            if (sent > 5) return err(-2, "今日短信发送次数已达上限");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            System.out.println("[api stand-in] SMS code for " + mobile + ": " + code);
            return ok("验证码已发送");
        });
        on("user login_by_sms", r -> {
            JsonObject bad = checkSms(r.s("user_mobile"), r.s("sms_code"));
            return bad != null ? bad : with(ok("登录成功"), "user", userByMobile(r.s("user_mobile"), true));
        });
        on("user register_with_user_mobile_and_sms_code", r -> {
            String mobile = r.s("UserMobile");
            if (userByMobile(mobile, false) != null) return err(-4, "该手机号码已被注册");
            if (r.s("UserPass").isEmpty()) return err(-3, "请输入密码");
            JsonObject bad = checkSms(mobile, r.s("UserSmsCheckCode"));
            if (bad != null) return bad;
            JsonObject u = userByMobile(mobile, true);
            u.addProperty("UserPass", md5(r.s("UserPass")));
            return userAnswer(u, "注册成功");
        });
        on("user modify_user_pass_with_sms_code_aliyun", r -> {
            JsonObject u = userByMobile(r.s("UserMobile"), false);
            if (u == null) return err(-1, "该手机号码未注册");
            JsonObject bad = checkSms(r.s("UserMobile"), r.s("UserSmsCheckCode"));
            if (bad != null) return bad;
            u.addProperty("UserPass", r.s("NewUserPassMd5").toLowerCase());
            return ok("密码修改成功");
        });
        on("user cancellation", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            table("user").remove(u);
            return ok("帐号已注销");
        });
        on("user login_by_wx_v2", r -> {
            if (r.s("wx_auth_code").isEmpty()) return err(-2, "微信授权失败");
            String openId = "wx-" + md5(r.s("wx_auth_code")).substring(0, 16);
            for (JsonObject u : rows("user")) if (openId.equals(s(u, "WxOpenId"))) return userAnswer(u, "登录成功");
            JsonObject out = err(-4, "该微信帐号尚未绑定手机号码");
            out.addProperty("ext_data", openId);
            return out;
        });
        on("user create_for_weixin_with_user_mobile", r -> {
            if (r.s("weixin_ext_data").isEmpty()) return err(-2, "微信授权信息缺失");
            JsonObject bad = checkSms(r.s("user_mobile"), r.s("sms_code"));
            if (bad != null) return bad;
            JsonObject u = userByMobile(r.s("user_mobile"), true);
            u.addProperty("WxOpenId", r.s("weixin_ext_data"));
            return with(ok("绑定成功"), "user", u);
        });

        // ---- ads, app
        on("site_ad_content list_of_boot", r -> ads(BOOT_SITE_AD_ID));
        on("site_ad_content list_of_site_ad_type", r -> ads(r.i("site_ad_type_id")));
        on("site_ad_content list_of_site_ad", r -> ads(r.i("site_ad_id")));
        on("site_ad_content list_of_float", r -> ads(r.i("site_ad_id")));
        on("site_ad_content list_of_pop_up", r -> ads(r.i("site_ad_id")));
        on("site_ad_show_log create", r -> {
            JsonObject ad = row("site_ad_content", "SiteAdContentId", r.i("site_ad_content_id"));
            if (ad == null) return err(0, "广告不存在");
            ad.addProperty("ShowCount", n(ad, "ShowCount") + 1);
            insert("site_ad_show_log", obj("SiteAdId", r.i("site_ad_id"), "SiteAdContentId", n(ad, "SiteAdContentId"),
                    "ShowType", r.i("show_type"), "PageSpecialId", r.i("page_special_id"), "Who", r.who(), "CreateDate", now()));
            return ok();
        });
        on("app_update get_new_one", r -> {
            return with(ok(), "app_update", db.getAsJsonObject("app_update"));
        });

        // ---- news
        on("document_news add_hit", r -> {
            JsonObject d = row("document_news", "DocumentNewsId", r.i("document_news_id"));
            if (d == null) return err(0, "文章不存在");
            d.addProperty("Hit", n(d, "Hit") + 1);
            return ok();
        });
        on("document_news get_one", r -> {
            JsonObject d = row("document_news", "DocumentNewsId", r.i("document_news_id"));
            return d == null ? err(0, "文章不存在") : with(ok(), "document_news", news(d, r));
        });
        on("document_news list_by_site", r -> newsResponse(page(rows("document_news", d -> s(d, "DocumentNewsTitle").contains(r.s("site"))
                || s(d, "DocumentNewsIntro").contains(r.s("site"))), r), r));
        on("document_news list_of_channel_with_direction", r -> {
            List<JsonObject> all = newsOfChannels(List.of(r.i("channel_id")));
            int at = 0;
            while (at < all.size() && n(all.get(at), "DocumentNewsId") != r.i("compare_document_news_id")) at++;
            List<JsonObject> part = at == all.size() ? all : r.i("direction") == 2 ? new ArrayList<>(all.subList(0, at)) : all.subList(at + 1, all.size());
            if (r.i("direction") == 2) java.util.Collections.reverse(part); // nearest first
            return newsResponse(part.subList(0, Math.min(part.size(), r.size())), r);
        });
        on("document_news list_of_relative", r -> {
            JsonObject d = row("document_news", "DocumentNewsId", r.i("document_news_id"));
            if (d == null) return err(0, "文章不存在");
            List<JsonObject> rel = newsOfChannels(List.of(n(d, "ChannelId")));
            rel.removeIf(x -> n(x, "DocumentNewsId") == n(d, "DocumentNewsId"));
            return newsResponse(rel.subList(0, Math.min(rel.size(), Math.max(0, r.i("top_count", 5)))), r);
        });
        on("document_news list_of_hot", r -> {
            JsonObject column = row("client_column", "ClientColumnId", r.i("client_column_content_id"));
            List<JsonObject> all = column == null ? rows("document_news") : newsOfChannels(channelsOf(column));
            all.sort(Comparator.comparing((JsonObject d) -> n(d, "Hit")).reversed());
            return newsResponse(page(all, r), r);
        });
        on("document_news list_of_channel", r -> newsResponse(page(newsOfChannels(List.of(r.i("channel_id"))).stream()
                .filter(d -> r.i("state", -1) == -1 || n(d, "State") == r.i("state")).collect(Collectors.toList()), r), r));
        on("document_news list_of_channel_for_video", r -> newsResponse(page(newsOfChannels(List.of(r.i("channel_id"))).stream()
                .filter(d -> !s(d, "VideoUrl").isEmpty()).collect(Collectors.toList()), r), r));
        on("document_news get_poster", r -> {
            JsonObject d = row("document_news", "DocumentNewsId", r.i("document_news_id"));
            if (d == null) return err(0, "文章不存在");
            return with(ok(), "PosterPicUploadFilePath", new JsonPrimitive("/files/pic/poster_" + n(d, "DocumentNewsId") + ".png"));
        });
        on("document_news like", r -> {
            JsonObject d = row("document_news", "DocumentNewsId", r.i("document_news_id"));
            if (d == null) return err(0, "文章不存在");
            d.addProperty("AgreeCount", n(d, "AgreeCount") + 1);
            return with(ok(), "agree_count", new JsonPrimitive(n(d, "AgreeCount")));
        });

        // ---- comments
        on("comment list_of_document_news", r -> {
            List<JsonObject> all = rows("comment", c -> n(c, "TableType") == 7 && n(c, "TableId") == r.i("document_news_id") && n(c, "State") == 1);
            all.sort(Comparator.comparing((JsonObject c) -> s(c, "CreateDate")).thenComparing(c -> n(c, "CommentId")).reversed());
            JsonObject out = listOf("comment", page(all, r));
            out.addProperty("comment_count", all.size());
            return out;
        });
        on("comment list_of_user", r -> {
            if (r.user() == null || r.userId() != r.i("user_id")) return needLogin();
            List<JsonObject> all = rows("comment", c -> n(c, "UserId") == r.userId());
            all.sort(Comparator.comparing((JsonObject c) -> s(c, "CreateDate")).thenComparing(c -> n(c, "CommentId")).reversed());
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject c : page(all, r)) {
                JsonObject x = c.deepCopy();
                if (n(c, "TableType") == 7) x.add("TableTypeData", news(row("document_news", "DocumentNewsId", n(c, "TableId")), r));
                list.add(x);
            }
            JsonObject out = listOf("comment", list);
            out.addProperty("comment_count", all.size());
            return out;
        });
        on("comment create", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            if (r.s("content").isEmpty()) return err(-2, "请输入内容");
            int type = r.i("table_type"), id = r.i("table_id");
            JsonObject target = type == 7 ? row("document_news", "DocumentNewsId", id) : type == 8 ? row("newspaper_article", "NewspaperArticleId", id) : null;
            if (target == null) return err(-3, "参数错误");
            insert("comment", obj("CommentId", newId(), "ParentId", 0, "Rank", 0, "TableId", id, "TableType", type, "Subject", "",
                    "Content", r.s("content"), "UserId", n(u, "UserId"), "UserName", s(u, "UserName"), "NickName", s(u, "NickName"),
                    "Avatar", s(u, "Avatar"), "GuestName", "", "GuestEmail", "", "CreateDate", now(), "AgreeCount", 0, "DisagreeCount", 0,
                    "State", 1, "CommentType", 0, "SiteId", r.i("site_id"), "ChannelId", r.i("channel_id") != 0 ? r.i("channel_id") : n(target, "ChannelId"),
                    "SourceUrl", ""));
            return ok("评论成功");
        });

        // ---- likes
        on("user_agree create", r -> {
            if (r.user() == null) return needLogin();
            int type = r.i("table_type"), id = r.i("table_id");
            JsonObject target = agreeTarget(type, id);
            if (target == null) return err(-3, "参数错误");
            if (agreed(r, type, id)) return err(-2, "您已经点过赞了");
            insert("user_agree", obj("UserAgreeId", newId(), "Who", r.who(), "UserId", r.userId(),
                    "TableType", type, "TableId", id, "UserAgreeUrl", type == 15 ? "/default.php?mod=forum_topic&a=show&forum_topic_id=" + id : "",
                    "CreateDate", now()));
            target.addProperty("AgreeCount", n(target, "AgreeCount") + 1);
            return with(ok("点赞成功"), "data", obj("AgreeCount", n(target, "AgreeCount")));
        });
        on("user_agree cancel", r -> {
            if (r.user() == null) return needLogin();
            int type = r.i("table_type"), id = r.i("table_id");
            JsonObject target = agreeTarget(type, id);
            if (target == null) return err(-3, "参数错误");
            JsonObject mine = rows("user_agree", a -> s(a, "Who").equals(r.who()) && n(a, "TableType") == type && n(a, "TableId") == id)
                    .stream().findFirst().orElse(null);
            if (mine == null) return err(-2, "您还没有点赞");
            table("user_agree").remove(mine);
            target.addProperty("AgreeCount", Math.max(0, n(target, "AgreeCount") - 1));
            return with(ok("已取消点赞"), "data", obj("AgreeCount", n(target, "AgreeCount")));
        });
        on("user_agree list_of_user", r -> {
            if (r.user() == null) return needLogin();
            List<JsonObject> all = rows("user_agree", a -> s(a, "Who").equals(r.who()));
            all.sort(Comparator.comparing((JsonObject a) -> n(a, "UserAgreeId")).reversed());
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject a : page(all, r)) {
                JsonObject item = new JsonObject();
                item.addProperty("object_type", n(a, "TableType"));
                item.add("data", a);
                item.add("table_type_data", tableTypeData(n(a, "TableType") == 1 ? 2 : n(a, "TableType") == 15 ? 4 : 6, n(a, "TableId"), r));
                list.add(item);
            }
            return with(ok(), "data", arr(list));
        });

        // ---- favorites and follows
        on("user_favorite create", r -> {
            if (r.user() == null) return err(-11, "会员检验失败");
            int type = r.i("table_type"), id = r.i("table_id");
            if (favoriteTarget(type, id) == null) return err(-3, "参数错误");
            if (favorite(r, type, id) != null) return err(-12, "已收藏");
            insert("user_favorite", obj("UserFavoriteId", newId(), "UserId", r.userId(), "TableId", id, "TableType", type,
                    "UploadFileId", r.i("upload_file_id"), "UserFavoriteTitle", r.s("user_favorite_title"),
                    "UploadFilePath", uploadPath(type, id), "UserFavoriteUrl", type == 4 ? "/default.php?mod=forum_topic&a=show&forum_topic_id=" + id : "",
                    "CreateDate", now()));
            return ok("收藏成功");
        });
        on("user_favorite cancel", r -> {
            if (r.user() == null) return err(-11, "会员检验失败");
            JsonObject f = favorite(r, r.i("table_type"), r.i("table_id"));
            if (f == null) return err(-2, "尚未收藏");
            table("user_favorite").remove(f);
            return ok("已取消收藏");
        });
        on("user_favorite check_is_already", r -> {
            if (r.user() == null) return err(-11, "会员检验失败");
            return with(ok(), "user_has_favorite", new JsonPrimitive(favorite(r, r.i("table_type"), r.i("table_id")) != null ? 1 : 0));
        });
        on("user_favorite list_of_user_v2", r -> {
            if (r.user() == null) return err(-11, "会员检验失败");
            List<JsonObject> all = rows("user_favorite", f -> n(f, "UserId") == r.userId() && List.of(2, 4, 6).contains(n(f, "TableType")));
            all.sort(Comparator.comparing((JsonObject f) -> n(f, "UserFavoriteId")).reversed());
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject f : page(all, r)) {
                JsonObject item = new JsonObject();
                item.addProperty("object_type", n(f, "TableType"));
                item.add("data", f);
                item.add("table_type_data", tableTypeData(n(f, "TableType"), n(f, "TableId"), r));
                list.add(item);
            }
            return with(ok(), "data", arr(list));
        });

        // ---- forum, activities
        on("forum_topic list_of_user", r -> {
            if (r.user() == null || r.userId() != r.i("user_id")) return needLogin();
            List<JsonObject> all = rows("forum_topic", t -> n(t, "UserId") == r.userId());
            all.sort(Comparator.comparing((JsonObject t) -> s(t, "PostTime")).reversed());
            return listOf("forum", page(all, r));
        });
        on("forum_post list_of_user", r -> {
            if (r.user() == null || r.userId() != r.i("user_id")) return needLogin();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : rows("forum_post", p -> n(p, "UserId") == r.userId())) {
                JsonObject t = row("forum_topic", "ForumTopicId", n(p, "ForumTopicId"));
                if (t != null) all.add(copy(t, "ForumPostId", n(p, "ForumPostId"), "PostTime", s(p, "PostTime"), "ForumPostContent", s(p, "ForumPostContent")));
            }
            all.sort(Comparator.comparing((JsonObject t) -> s(t, "PostTime")).reversed());
            return listOf("forum", page(all, r));
        });
        on("activity list_of_user", r -> {
            if (r.user() == null || r.userId() != r.i("user_id")) return needLogin();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject j : rows("activity_user", j -> n(j, "UserId") == r.userId())) {
                JsonObject a = row("activity", "ActivityId", n(j, "ActivityId"));
                if (a != null) all.add(a);
            }
            return listOf("activity", page(all, r));
        });

        // ---- voice assistant
        on("intelligent_speech get_aliyun_nls_token", r -> with(ok(), "token", new JsonPrimitive("nls-" + md5(r.s("device_id_md5") + now()).substring(0, 24))));
        on("intelligent_speech list_of_site", r -> listOf("intelligent_speech", rows("intelligent_speech")));
        on("intelligent_speech get_weather_speech_url", r -> with(ok(), "weather_result",
                new JsonPrimitive("/files/audio/weather_" + md5(r.s("city")).substring(0, 8) + "_" + r.i("speech_voice_type") + ".wav")));

        // ---- newspaper
        on("newspaper get_new_one", r -> issueResponse(r, newestIssue(r.i("channel_id"))));
        on("newspaper get_one_by_publish_date", r -> issueResponse(r, rows("newspaper", p -> s(p, "PublishDate").startsWith(r.s("publish_date")) && !r.s("publish_date").isEmpty())
                .stream().findFirst().orElse(null)));
        on("newspaper_page list_of_newspaper", r -> {
            JsonObject issue = row("newspaper", "NewspaperId", r.i("newspaper_id"));
            if (issue == null) return err(0, "没有找到该期数字报");
            if (!mayRead(r, issue, 0)) return err(-10, "对不起，您没有权限查看此期数字报");
            return listOf("newspaper_page", pagesOf(n(issue, "NewspaperId")));
        });
        on("newspaper_page get_share_pic", r -> {
            JsonObject page = row("newspaper_page", "NewspaperPageId", r.i("newspaper_page_id"));
            if (page == null) return err(0, "版面不存在");
            return with(ok(), "data", obj("newspaper_page_share_pic", "/files/pic/newspaper_page_share_" + n(page, "NewspaperPageId") + ".png"));
        });
        on("newspaper_article list_of_newspaper", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject page : pagesOf(r.i("newspaper_id"))) {
                for (JsonObject a : rows("newspaper_article", a -> n(a, "NewspaperPageId") == n(page, "NewspaperPageId"))) list.add(article(a));
            }
            return listOf("newspaper_article", list);
        });
        on("newspaper_article list_of_newspaper_page", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject a : page(rows("newspaper_article", a -> n(a, "NewspaperPageId") == r.i("newspaper_page_id")), r)) list.add(article(a));
            return listOf("newspaper_article", list);
        });
        on("newspaper_article get_one_by_right_check", r -> {
            JsonObject a = row("newspaper_article", "NewspaperArticleId", r.i("newspaper_article_id"));
            if (a == null) return err(0, "文章不存在");
            JsonObject page = row("newspaper_page", "NewspaperPageId", n(a, "NewspaperPageId"));
            if (!mayRead(r, issueOf(page), n(page, "NewspaperPageId"))) return err(-10, "对不起，您没有权限查看往期数字报");
            return with(ok(), "newspaper_article", article(a));
        });
        on("newspaper_article add_hit", r -> {
            JsonObject a = row("newspaper_article", "NewspaperArticleId", r.i("newspaper_article_id"));
            if (a == null) return err(0, "文章不存在");
            a.addProperty("HitCount", n(a, "HitCount") + 1);
            return with(ok(), "newspaper_article", article(a));
        });
        on("newspaper_article_pic list_of_newspaper_article", r ->
                listOf("newspaper_article_pic", rows("newspaper_article_pic", p -> n(p, "NewspaperArticleId") == r.i("newspaper_article_id"))));

        // ---- newspaper orders (paid only through markOrderPaid)
        on("user_order get_confirm_for_newspaper", r -> {
            int type = r.i("buy_newspaper_type");
            JsonObject page = row("newspaper_page", "NewspaperPageId", r.i("newspaper_page_id"));
            String year = r.s("year").length() >= 4 ? r.s("year").substring(0, 4) : "";
            if (type < 1 || type > 3 || (type < 3 && page == null) || (type == 3 && year.isEmpty())) return err(-2, "参数错误");
            return with(ok(), "user_order", quote(page, type, year));
        });
        on("user_order submit", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            int type = r.i("buy_newspaper_type");
            JsonObject page = row("newspaper_page", "NewspaperPageId", r.i("newspaper_page_id"));
            String year = r.s("publish_year").length() >= 4 ? r.s("publish_year").substring(0, 4) : "";
            if (type < 1 || type > 3 || (type < 3 && page == null) || (type == 3 && year.isEmpty())) return err(-2, "参数错误");
            JsonObject q = quote(page, type, year);
            JsonObject issue = q.getAsJsonObject("newspaper");
            int id = newId();
            insert("user_order", obj("UserOrderId", id, "UserOrderNumber", "NP" + now().replaceAll("\\D", "") + id, "UserId", n(u, "UserId"),
                    "BuyNewspaperType", type, "BuyNewspaperId", type == 3 ? 0 : n(issue, "NewspaperId"),
                    "BuyNewspaperPageId", type == 1 ? n(page, "NewspaperPageId") : -1,
                    "BuyNewspaperPublishYear", type == 3 ? year : s(issue, "PublishDate").substring(0, 4), "AllPrice", s(q, "OrderPrice"),
                    "State", ORDER_UNPAID, "StateName", "待支付", "CreateDate", now(), "ChannelName", s(q, "ChannelName"),
                    "NewspaperTitle", type == 3 ? year + "年全年" : s(issue, "NewspaperTitle"),
                    "NewspaperPageName", type == 1 ? s(page, "NewspaperPageName") : "",
                    "NewspaperPageUploadFilePath", page == null ? "" : s(page, "NewspaperPagePicUploadFilePath"), "PublishDate", s(issue, "PublishDate")));
            return with(ok("订单已提交"), "user_order_id", new JsonPrimitive(id));
        });
        on("user_order async_create_pay_config_for_wx_app_v3", r -> {
            if (r.user() == null) return needLogin();
            JsonObject o = row("user_order", "UserOrderId", r.i("user_order_id"));
            if (o == null || n(o, "UserId") != r.userId()) return err(-2, "订单不存在");
            if (n(o, "State") != ORDER_UNPAID) return err(-3, "订单已支付");
            String nonce = md5(String.valueOf(random.nextLong())).substring(0, 16), time = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "wx" + md5("prepay" + n(o, "UserOrderId") + nonce).substring(0, 28);
            return with(ok(), "pay_config", obj("PartnerId", "1900000109", "PrepayId", prepay, "SignType", "Sign=WXPay", "NonceStr", nonce,
                    "TimeStamp", time, "PaySign", md5(prepay + nonce + time).toUpperCase()));
        });
        on("user_order_newspaper list_of_user", r -> {
            if (r.user() == null) return needLogin();
            List<JsonObject> all = rows("user_order", o -> n(o, "UserId") == r.userId());
            all.sort(Comparator.comparing((JsonObject o) -> n(o, "UserOrderId")).reversed());
            return listOf("user_order", page(all, r));
        });

        // ---- video, live
        on("live list_of_channel", r -> {
            List<JsonObject> all = rows("live", l -> n(l, "ChannelId") == r.i("channel_id"));
            all.sort(Comparator.comparing((JsonObject l) -> n(l, "LiveId")).reversed());
            return listOf("live", page(all, r));
        });
        on("live like", r -> {
            JsonObject l = row("live", "LiveId", r.i("live_id"));
            if (l == null) return err(0, "直播不存在");
            l.addProperty("LikeCount", n(l, "LikeCount") + 1);
            return with(ok(), "like_count", new JsonPrimitive(n(l, "LikeCount")));
        });

        // ---- search: f list_of_all / list_of_document_news / list_of_newspaper_article / list_of_reporter,
        // search_type 0 titles, 1 full text; search_order 0 newest, 1 most read
        Handler search = r -> {
            String key = r.s("search_key"), f = r.s("f");
            boolean text = r.i("search_type") == 1, hot = r.i("search_order") == 1;
            List<JsonElement> found = new ArrayList<>();
            if (!key.isEmpty() && (f.endsWith("_all") || f.endsWith("_document_news"))) {
                List<JsonObject> news = rows("document_news", d -> (s(d, "DocumentNewsTitle") + (text ? s(d, "DocumentNewsIntro") + s(d, "DocumentNewsContent") : "")).contains(key));
                news.sort(hot ? Comparator.comparing((JsonObject d) -> n(d, "Hit")).reversed() : newestFirst("PublishDate", "DocumentNewsId"));
                for (JsonObject d : news) found.add(searchItem(1000, news(d, r)));
            }
            if (!key.isEmpty() && (f.endsWith("_all") || f.endsWith("_newspaper_article"))) {
                List<JsonObject> articles = new ArrayList<>();
                for (JsonObject a : rows("newspaper_article", a -> (s(a, "NewspaperArticleTitle") + (text ? s(a, "NewspaperArticleContent") : "")).contains(key))) articles.add(article(a));
                articles.sort(hot ? Comparator.comparing((JsonObject a) -> n(a, "HitCount")).reversed() : newestFirst("NewspaperPublishDate", "NewspaperArticleId"));
                articles.forEach(a -> found.add(searchItem(3000, a)));
            }
            if (!key.isEmpty() && (f.endsWith("_all") || f.endsWith("_reporter"))) {
                List<JsonObject> reporters = rows("reporter", p -> (s(p, "ReporterUserName") + (text ? s(p, "ReporterUserTitle") + s(p, "ReporterUserDepartment") : "")).contains(key));
                reporters.sort(Comparator.comparing((JsonObject p) -> n(p, "HitCount")).reversed());
                for (JsonObject p : reporters) found.add(searchItem(2000, reporter(p, r)));
            }
            return with(ok(), "data", arr(page(found, r)));
        };
        for (String f : new String[]{"list_of_all", "list_of_document_news", "list_of_newspaper_article", "list_of_reporter"}) on("search " + f, search);
    }

    private String subscription(String who) {
        return rows("client_user_column_order", o -> s(o, "Who").equals(who)).stream().map(o -> s(o, "Order")).findFirst().orElse("");
    }

    private JsonObject ads(int siteAdId) {
        List<JsonObject> list = rows("site_ad_content", a -> n(a, "SiteAdId") == siteAdId && n(a, "State") == 1);
        list.sort(Comparator.comparing(a -> n(a, "SiteAdContentId")));
        return listOf("site_ad_content", list);
    }

    private JsonObject agreeTarget(int type, int id) {
        return type == 1 ? row("document_news", "DocumentNewsId", id) : type == 15 ? row("forum_topic", "ForumTopicId", id)
                : type == 16 ? row("newspaper_article", "NewspaperArticleId", id) : null;
    }

    private JsonObject favoriteTarget(int type, int id) {
        switch (type) {
            case 2: return row("document_news", "DocumentNewsId", id);
            case 4: return row("forum_topic", "ForumTopicId", id);
            case 6: return row("newspaper_article", "NewspaperArticleId", id);
            case 7: return row("wechat_matrix", "WechatMatrixId", id);
            case 13: return row("reporter", "ReporterUserId", id);
            default: return null;
        }
    }

    private String uploadPath(int type, int id) {
        JsonObject t = favoriteTarget(type, id);
        return type == 2 || type == 6 ? s(t, "TitlePic1UploadFilePath") : type == 4 ? s(t, "ContentUploadFilePath1") : "";
    }

    /** The favourited / liked object: 2 news, 4 forum topic, 6 newspaper article. */
    private JsonElement tableTypeData(int type, int id, Req r) {
        JsonObject t = favoriteTarget(type, id);
        if (t == null) return JsonNull.INSTANCE;
        return type == 2 ? news(t, r) : type == 6 ? article(t) : t;
    }

    private static JsonObject searchItem(int objectType, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("object_type", objectType);
        o.add("data", data);
        return o;
    }
}
