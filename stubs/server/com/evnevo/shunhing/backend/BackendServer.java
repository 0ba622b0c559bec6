/*
 * Replaces the app's REST backend, which can't be had: a small working server for the tests and the start.
 *
 * It answers every path of api/ApiService under <base> = http://127.0.0.1:<port>/api/services/ with the
 * envelope {"status":{"code":200|502,"message":...},"data":...} (always HTTP 200, Cache-Control: no-store),
 * keeps accounts, warranties, assets, services, bookmarks, notifications and files in memory, and reads the
 * catalogue and content from the class-path file /shunhing-backend-data.json (filtered and joined per request).
 * Status messages follow the cookie Abp.Localization.CultureName (en / zh-HK).
 *
 * Seeded member (from the data file): memberId 1, email demo@example.com (or mobile 91234567),
 * password Passw0rd1, customer no C0000001, with a mailing address.
 *
 * Codes that would go by SMS or email go to the outbox (and stdout): lastCodeFor(email or mobile) gives the
 * last code sent there; for the registration email it is the whole deep link
 * shunhing://register?Email=..&MobileNo=..&MemberID=..&EmailSecurityCodeId=.. ; lastCodeFor("captcha") gives
 * the last captcha value (its image is served at mobile_api/mobileSecurityCodeService/ShowSecurityCode?Id=).
 *
 * The public maps below are the live state (records as JSON objects) for tests to read. A back office is not
 * part of the app: setWarrantyStatus, setServiceStatus, markPaid and addNotification play its part.
 *
 * Its HTTP threads are not daemons: a plain JVM ends after stop().
 * Alone: java -cp <classes>:<gson jar>:stubs/server-data com.evnevo.shunhing.backend.BackendServer [port]
 */
package com.evnevo.shunhing.backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

public class BackendServer {

    static final String API = "/api/services/";
    static final String DOWNLOAD = "mobile_api/mobileFileStoreService/DownloadFile?id=";

    private static BackendServer instance;

    private HttpServer http;
    private ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();

    /** Messages sent, as {to, code, text}. */
    public final List<String[]> outbox = new ArrayList<>();
    public final Map<Integer, JsonObject> members = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> warranties = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> assets = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> services = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> notifications = new LinkedHashMap<>();
    /** Entries "E:<memberId>:<eManualId>" and "R:<memberId>:<recipesId>". */
    public final Set<String> bookmarks = new LinkedHashSet<>();
    /** The last UpdateDeviceInfo body per device id (memberId, deviceToken, deviceFrom, language). */
    public final Map<String, JsonObject> devices = new LinkedHashMap<>();

    /** The data file's catalogue and content: a test may change them, and reset() puts the file's back. */
    public JsonObject data;
    private final JsonObject dataFile;
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, JsonObject> codes = new HashMap<>();
    final Set<String> resetVerified = new LinkedHashSet<>();
    final Map<Integer, Media.StoredFile> files = new HashMap<>();

    public BackendServer() {
        InputStream in = BackendServer.class.getResourceAsStream("/shunhing-backend-data.json");
        if (in == null) {
            throw new IllegalStateException("shunhing-backend-data.json is not on the class path");
        }
        dataFile = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        seed();
        new AccountApi(this).register();
        new WarrantyApi(this).register();
        new ServiceApi(this).register();
        new ContentApi(this).register();
    }

    /** Back to the data file's state: the tests start each case from it. */
    public synchronized void reset() {
        for (Map<?, ?> m : java.util.Arrays.asList(members, warranties, assets, services, notifications, devices,
                tokens, codes, files, counters)) {
            m.clear();
        }
        outbox.clear();
        bookmarks.clear();
        resetVerified.clear();
        seed();
    }

    private void seed() {
        data = dataFile.deepCopy();
        for (JsonObject m : rows("members")) {
            members.put(num(m, "memberId"), m.deepCopy());
            counters.merge("member", num(m, "memberId"), Math::max);
        }
        for (JsonObject f : rows("files")) {
            files.put(num(f, "id"), Media.fromData(f));
            counters.merge("file", num(f, "id"), Math::max);
        }
    }

    // ------------------------------------------------------------------ lifecycle and test-facing API

    public static synchronized BackendServer startOnFreePort() {
        if (instance == null) {
            instance = new BackendServer();
            instance.start(0);
        }
        return instance;
    }

    private synchronized void start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.setExecutor(pool = Executors.newFixedThreadPool(4));
        http.createContext("/", this::exchange);
        http.start();
        System.out.println("Backend replacement listening at " + baseUrl());
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdown();
            http = null;
        }
        synchronized (BackendServer.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API;
    }

    public static void main(String[] args) {
        BackendServer s = new BackendServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    /** The last code (or registration link) sent to that email or mobile number, or "captcha"; null if none. */
    public synchronized String lastCodeFor(String emailOrMobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i)[0].equalsIgnoreCase(emailOrMobile)) {
                return outbox.get(i)[1];
            }
        }
        return null;
    }

    /** Adds a notification for a member (memberId > 0) or a guest device; returns its id. */
    public synchronized int addNotification(int memberId, String deviceId, String code, int businessId, String title, String content) {
        int id = next("notification");
        notifications.put(id, obj("id", id, "memberId", memberId, "deviceId", deviceId, "code", code,
                "businessId", businessId, "title", title, "content", content,
                "sentOn", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "isRead", false));
        return id;
    }

    /** Back-office decision on a warranty: "1" approve, "2" reject (remark shown), "5" renewal / "6" early-bird offer. */
    public synchronized void setWarrantyStatus(int warrantyId, String statusType, String remark) {
        WarrantyApi.decide(this, warranties.get(warrantyId), statusType, remark);
    }

    /** Back-office change of a service: "V" confirmed, "CP" completed, "I" unsuccessful, "CL" closed. */
    public synchronized void setServiceStatus(int serviceId, String statusId, String reason) {
        ServiceApi.decide(this, services.get(serviceId), statusId, reason);
    }

    /** Records the payment of the warranty's renewal / early-bird quotation. */
    public synchronized void markPaid(int warrantyId) {
        WarrantyApi.paid(this, warranties.get(warrantyId));
    }

    // ------------------------------------------------------------------ HTTP plumbing

    interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    /** A business error: status 502 and the message in the request's language. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String zh;

        Fail(String en, String zh) {
            super(en);
            this.zh = zh;
        }
    }

    static final class Req {
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw;
        String contentType;
        String token;
        boolean zh;

        String q(String name) {
            return query.getOrDefault(name.toLowerCase(), "");
        }

        int qi(String name) {
            return num(obj("v", q(name)), "v");
        }
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    private void exchange(HttpExchange ex) {
        try {
            Req r = new Req();
            String path = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    r.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8").toLowerCase(),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            r.raw = readAll(ex.getRequestBody());
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            r.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            r.zh = cookie != null && cookie.contains("Abp.Localization.CultureName=zh");
            String text = new String(r.raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") && (r.contentType == null || !r.contentType.startsWith("multipart"))) {
                r.body = new JsonParser().parse(text).getAsJsonObject();
            }
            String name = path.startsWith(API + "mobile_api/") ? path.substring(API.length() + 11) : "";
            if (name.equals("mobileFileStoreService/DownloadFile")) {
                Media.StoredFile f;
                synchronized (this) {
                    f = files.get(r.qi("id"));
                }
                send(ex, f == null ? 404 : 200, f == null ? "text/plain" : f.contentType(), f == null ? new byte[0] : f.bytes);
            } else if (name.equals("mobileSecurityCodeService/ShowSecurityCode")) {
                String value;
                synchronized (this) {
                    value = codes.containsKey(r.qi("Id")) ? str(codes.get(r.qi("Id")), "code") : "0000";
                }
                send(ex, 200, "image/png", Media.captchaPng(value));
            } else if (routes.containsKey(name)) {
                sendEnvelope(ex, routes.get(name), r);
            } else {
                send(ex, 404, "text/plain", ("unknown path " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    private void sendEnvelope(HttpExchange ex, Handler h, Req r) throws Exception {
        int code = 200;
        String message = t(r, "Success", "成功");
        JsonElement result = null;
        try {
            synchronized (this) {
                result = h.handle(r);
            }
        } catch (Fail f) {
            code = 502;
            message = r.zh ? f.zh : f.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            message = t(r, "System error", "系統錯誤");
        }
        JsonObject env = obj("status", obj("code", code, "message", message), "data", result == null || code != 200 ? new JsonObject() : result);
        send(ex, 200, "application/json; charset=utf-8",
                new GsonBuilder().disableHtmlEscaping().create().toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n = in.read(buf); n > 0; n = in.read(buf)) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ state helpers

    synchronized int next(String kind) {
        return counters.merge(kind, 1, Integer::sum);
    }

    /** Whether a record belongs to the member (memberId > 0) or else to the guest device (in its deviceKey field). */
    static boolean owned(JsonObject o, int memberId, String device, String deviceKey) {
        return memberId != 0 ? num(o, "memberId") == memberId
                : num(o, "memberId") == 0 && !device.isEmpty() && device.equals(str(o, deviceKey));
    }

    /** The member of the bearer token, or 0. */
    int memberOf(Req r) {
        return r.token == null ? 0 : tokens.getOrDefault(r.token, 0);
    }

    /** The member of the bearer token; a 502 asking to log in again when there is none. */
    JsonObject requireMember(Req r) {
        return must(members.get(memberOf(r)), "Please log in again.", "請重新登入。");
    }

    JsonObject memberByEmail(String email) {
        for (JsonObject m : members.values()) {
            if (str(m, "email").equalsIgnoreCase(email.trim())) {
                return m;
            }
        }
        return null;
    }

    void sendCode(String to, String code, String text) {
        outbox.add(new String[]{to, code, text});
        System.out.println("[outbox] to " + to + ": " + text);
    }

    String downloadUrl(int fileId) {
        return baseUrl() + DOWNLOAD + fileId;
    }

    /** A content string from the data file, with {download} replaced by the download prefix. */
    String link(String s) {
        return s.replace("{download}", baseUrl() + DOWNLOAD);
    }

    /** The objects of a list of the data file. */
    List<JsonObject> rows(String list) {
        List<JsonObject> out = new ArrayList<>();
        data.getAsJsonArray(list).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** The rows of a data-file list that pass the filter, each mapped (e.g. to the fields a model reads). */
    JsonArray select(String list, Predicate<JsonObject> keep, Function<JsonObject, JsonElement> map) {
        JsonArray out = new JsonArray();
        rows(list).stream().filter(keep).forEach(o -> out.add(map.apply(o)));
        return out;
    }

    JsonObject find(String list, String key, int id) {
        for (JsonObject o : rows(list)) {
            if (num(o, key) == id) {
                return o;
            }
        }
        return null;
    }

    String brandName(int id) {
        return str(find("brands", "id", id), "name");
    }

    String categoryName(int id) {
        return str(find("categories", "id", id), "name");
    }

    String modelName(int id, String typed) {
        JsonObject m = find("models", "id", id);
        return m == null ? typed : str(m, "itemNo");
    }

    /** The label of a config id of that type ("" when unknown). */
    String config(String type, String configId) {
        for (JsonObject c : rows("config")) {
            if (str(c, "type").equals(type) && str(c, "configId").equals(configId)) {
                return str(c, "value");
            }
        }
        return "";
    }

    /** One address line from the fields prefix+Flat ... prefix+ExtraAddress, region and district resolved. */
    String address(JsonObject o, String p) {
        List<String> parts = new ArrayList<>();
        for (String s : new String[]{str(o, p + "Flat").isEmpty() ? "" : "Flat " + str(o, p + "Flat"),
                str(o, p + "Floor").isEmpty() ? "" : "Floor " + str(o, p + "Floor"),
                str(o, p + "Block").isEmpty() ? "" : "Block " + str(o, p + "Block"),
                str(o, p + "NameOfBuilding"), str(o, p + "NameOfEstate"),
                (str(o, p + "StreetNo") + " " + str(o, p + "StreetName")).trim(), str(o, p + "ExtraAddress"),
                config("MailingRegion", str(o, p + "RegionId")), config("MailingDistrict", str(o, p + "DistrictId"))}) {
            if (!s.isEmpty()) {
                parts.add(s);
            }
        }
        return String.join(", ", parts);
    }

    // ------------------------------------------------------------------ JSON and date helpers

    static <T> T must(T found, String en, String zh) {
        if (found == null) {
            throw new Fail(en, zh);
        }
        return found;
    }

    static String t(Req r, String en, String zh) {
        return r != null && r.zh ? zh : en;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** yyyy-MM-dd plus years and days. */
    static String plus(String date, int years, int days) {
        try {
            return LocalDate.parse(date).plusYears(years).plusDays(days).toString();
        } catch (java.time.format.DateTimeParseException e) {
            return date;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(JsonObject o, String key) {
        return (int) Math.round(dbl(o, key));
    }

    static boolean bool(JsonObject o, String key) {
        return str(o, key).equalsIgnoreCase("true");
    }

    static JsonArray list(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A JSON object from key, value pairs; null becomes "". */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? new JsonPrimitive("") : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** Copies the named fields as strings. */
    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            to.addProperty(k, str(from, k));
        }
    }

    /** Copies the named fields as ints. */
    static void copyNum(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            to.addProperty(k, num(from, k));
        }
    }

    static JsonObject success() {
        return obj("success", true, "isSuccess", true);
    }
}
