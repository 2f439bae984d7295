// Stand-in for the app's own backend (not served): a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver)
// answering every path net/Api.java posts to with the {code,msg,data} envelope, keeping its data in memory
// (Store) and serving uploaded and built-in files back by path. The app reaches it through the JVM proxy
// setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=port), so requests arrive with absolute URIs of the
// example hosts; only the path counts.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** One API call: form params, uploaded files, the session token and (when bound) the user. */
    static final class Ctx {
        final Map<String, String> params = new HashMap<>(), fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String token = "";
        Store.User me;

        /** A form value; the client sends Java null as "null", which counts as empty. */
        String p(String key) {
            String v = params.get(key);
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        String need(String key, String msg) {
            if (p(key).isEmpty()) throw fail(msg);
            return p(key);
        }

        /** 0-based page index from a 0-based (base 0) or 1-based (base 1) parameter. */
        int page(String key, int base) {
            return p(key).matches("\\d{1,6}") ? Math.max(0, Integer.parseInt(p(key)) - base) : 0;
        }
    }

    /** A refused call: answered as {code, msg, data:""}; code -2 = no valid session. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    interface Handler {
        Object handle(Ctx c);
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, String> refused = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Store store = new Store();
    private HttpServer server;
    private ExecutorService executor;

    private BackendServer() {
        AuthApi.register(this);
        MomentsApi.register(this);
        FriendsApi.register(this);
        MyApi.register(this);
    }

    /** Registers a path (matched case-insensitively) that needs a logged-in session. */
    void route(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    /** Registers a path answered without a logged-in session. */
    void open(String path, Handler h) {
        route(path, h);
        open.add(path.toLowerCase(Locale.ROOT));
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port). */
    public static BackendServer start(int port) {
        BackendServer b = new BackendServer();
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.executor = Executors.newFixedThreadPool(8);
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- accessors for tests

    /** The last SMS code generated for a phone number, or null. */
    public synchronized String lastSmsCode(String phone) {
        return store.sms.containsKey(phone) ? store.sms.get(phone).code : null;
    }

    /** Lets the SMS code last sent to phone run past its validity, as if its 5 minutes were over. */
    public synchronized void expireSmsCode(String phone) {
        store.sms.get(phone).at -= Store.SMS_TTL + 1;
    }

    /** The payment provider's notice that an order was paid (the Alipay/WeChat server callback). */
    public synchronized boolean confirmPayment(String orderForm) {
        return store.providerPaid(orderForm);
    }

    public synchronized void setIntegral(String account, int points) {
        store.byAccount(account).integral = points;
    }

    /** How long a real-name check stays "under review" (cardidentstatus 3) before it is decided; default 3 s. */
    public synchronized void setReviewDelayMillis(long ms) {
        store.reviewDelay = ms;
    }

    /** Publishes a new Android release: checkUpdate then offers it for download. */
    public synchronized void publishRelease(String version, byte[] apk) {
        store.appVersion = version;
        store.appUrl = "/static/xindaiquan-" + version + ".apk";
        store.files.put(store.appUrl, apk);
    }

    /** Creates a user with a complete profile (region id and profession code from the seed data); returns its id. */
    public synchronized String addUser(String account, String password, String nickname, String regionId, String professionCode) {
        Store.User u = store.newUser(account, password);
        u.nickname = nickname;
        u.regionid = regionId;
        u.profession = professionCode;
        Store.imImport(u);
        return u.id;
    }

    public synchronized String userId(String account) {
        Store.User u = store.byAccount(account);
        return u == null ? null : u.id;
    }

    /** Empties the picture list of the moments whose text is content, as if their pictures were gone from the backend. */
    public synchronized void dropImages(String content) {
        for (Store.Moment m : store.moments.values()) if (m.content.equals(content)) m.imgs.clear();
    }

    /** Makes account a certified VIP (grade 1) for a year, as a paid order would. */
    public synchronized void makeVip(String account) {
        Store.User u = store.byAccount(account);
        u.cert = "2";
        u.grade = 1;
        u.vipExpire = Store.now() + 365L * 24 * 3600 * 1000;
    }

    /** Refuses the next call of path with msg, as a busy server would; the calls after it are answered again. */
    public synchronized void refuseNext(String path, String msg) {
        refused.put(path.toLowerCase(Locale.ROOT), msg);
    }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on 127.0.0.1:" + b.port());
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path == null || path.isEmpty()) path = "/";
            Handler h = routes.get(path.toLowerCase(Locale.ROOT));
            if (h != null && "POST".equalsIgnoreCase(ex.getRequestMethod())) {
                api(ex, h, open.contains(path.toLowerCase(Locale.ROOT)));
            } else {
                file(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Handler h, boolean isOpen) throws IOException {
        Ctx c = new Ctx();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            Multipart.parse(body, type, c);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), c.params);
        }
        if (ex.getRequestURI().getRawQuery() != null) parseForm(ex.getRequestURI().getRawQuery(), c.params);
        c.token = c.p("token");
        Map<String, Object> out = new LinkedHashMap<>();
        synchronized (this) {
            try {
                String refusal = refused.remove(ex.getRequestURI().getPath().toLowerCase(Locale.ROOT));
                if (refusal != null) throw fail(refusal);
                c.me = store.sessionUser(c.token);
                if (!isOpen && c.me == null) throw new Fail(-2, "登录已失效，请重新登录");
                Object data = h.handle(c);
                out.put("code", 0);
                out.put("msg", "ok");
                out.put("data", data == null ? "" : data);
            } catch (Fail f) {
                out.put("code", f.code);
                out.put("msg", f.getMessage());
                out.put("data", "");
            }
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String path) throws IOException {
        byte[] data;
        synchronized (this) {
            data = store.files.get(path);
            if (data == null) {
                int i = path.indexOf("/uploads/");
                if (i < 0) i = path.indexOf("/static/");
                if (i > 0) data = store.files.get(path.substring(i));
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(path), "HEAD".equalsIgnoreCase(ex.getRequestMethod()) ? null : data);
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data == null ? -1 : data.length);
        if (data != null) {
            OutputStream os = ex.getResponseBody();
            os.write(data);
            os.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            if (!k.isEmpty()) into.put(k, v);
        }
    }
}
