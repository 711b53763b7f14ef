/*
 * Stand-in for the app's backend (the *.example hosts). Not part of the app: net.jalvovia.ServerConfig
 * points every app host at this server for runs and tests. Data lives in memory (see Store).
 */
package wnlserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The backend stand-in: {@code GET <path>.action?json=<URL-encoded JSON>} (and multipart POSTs to
 * {@code *.do}) are routed by the last path segment to one handler per family; other paths are
 * static H5 pages and text files. Unknown paths answer 404 with a JSON error.
 *
 * <p>Start: {@code java -cp target/classes:<gson.jar> wnlserver.WnlServer [port]} (default 8080),
 * or {@link #start(int)} from a test. The system property {@code wnl.server.data} names a JSON
 * file that the data is loaded from and saved to.
 */
public final class WnlServer {
    /** Header in which ServerConfig sends the host the app named; requests from the app carry it. */
    public static final String HOST_HEADER = "X-Wnl-Host";

    private final HttpServer http;
    private final Store store;
    private final List<Handler> handlers = new ArrayList<>();
    private final ContentHandler content;
    private final StarHandler star;
    private final ReadingHandler readings;
    /** For tests: the service whose answers wait, and how many wait. */
    private String held;
    private int waiting;
    private String failing;

    /** One family of services: answers the services it knows, or returns null. */
    interface Handler {
        JsonObject handle(Req req) throws IOException;
    }

    private WnlServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        content = new ContentHandler(store);
        readings = new ReadingHandler(store);
        handlers.add(new AccountHandler(store));
        handlers.add(new RecordHandler(store));
        handlers.add(new PointsHandler(store));
        handlers.add(new NamingHandler(store));
        handlers.add(readings);
        handlers.add(new DreamHandler());
        handlers.add(content);
        star = new StarHandler(store);
        handlers.add(star);
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port); data from {@code wnl.server.data} if set. */
    public static WnlServer start(int port) throws IOException {
        WnlServer server = new WnlServer(port, Store.load(System.getProperty("wnl.server.data")));
        server.http.start();
        log("listening on http://127.0.0.1:" + server.port());
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base address to give the app (system property or preference {@code wnl.server}). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    static void log(String message) {
        System.out.println("[wnlserver] " + message);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/__test/")) {
                testCall(ex, path, query);
                return;
            }
            if (path.endsWith(".action") || path.endsWith(".do")) {
                Req req = Req.parse(ex, path, query);
                log(ex.getRequestMethod() + " " + path + " " + req.data);
                JsonObject answer = null;
                // One request at a time changes the data, so handlers may edit rows in place.
                synchronized (store) {
                    for (int i = 0; answer == null && i < handlers.size(); i++) {
                        answer = handlers.get(i).handle(req);
                    }
                    if (answer != null && req.mutating) {
                        store.save();
                    }
                }
                awaitRelease(req.service);
                if (answer != null) {
                    answer.addProperty("serviceid", req.service);
                    send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else {
                ContentHandler.Page page = star.page(path);
                page = page != null ? page : readings.page(path);
                page = page != null ? page : content.page(path, query);
                if (page != null) {
                    send(ex, 200, page.type, page.body);
                    return;
                }
            }
            log("404 " + path);
            JsonObject error = Req.fail("unknown path " + path);
            send(ex, 404, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log("500 " + e);
            JsonObject error = Req.fail(String.valueOf(e));
            send(ex, 500, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Calls for tests only. They are refused when the request came through the app's HTTP client
     * (which adds {@value #HOST_HEADER}), so the app cannot make itself VIP.
     * {@code /__test/vip?uid=N&isPay=1&buyMonth=12} sets a user's membership.
     */
    private void testCall(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        if (ex.getRequestHeaders().getFirst(HOST_HEADER) != null) {
            send(ex, 403, "application/json; charset=utf-8", Req.fail("test calls only").toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject answer;
        if (path.equals("/__test/vip")) {
            int uid = Req.toInt(query.get("uid"));
            answer = setVip(uid, Req.toInt(query.get("isPay")), Req.toInt(query.get("buyMonth")), query.get("isPayTime"))
                    ? Req.ok(AccountHandler.publicUser(store, store.user(uid))) : Req.fail("no such user");
        } else if (path.equals("/__test/sms")) {
            answer = Req.ok();
            answer.addProperty("msg", smsCode(query.get("phone")));
        } else {
            answer = Req.fail("unknown test call");
        }
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * For tests: sets a user's membership (isPay 1 = paid, buyMonth months from isPayTime,
     * yyyy-MM-dd, today when null). Returns false when there is no such user.
     */
    public boolean setVip(int uid, int isPay, int buyMonth, String isPayTime) throws IOException {
        synchronized (store) {
            JsonObject user = store.user(uid);
            if (user == null) {
                return false;
            }
            user.addProperty("isPay", isPay);
            user.addProperty("buyMonth", buyMonth);
            user.addProperty("isPayTime", isPayTime == null ? Store.today() : isPayTime);
            store.save();
            return true;
        }
    }

    /** For tests: answers of service wait until {@link #release} (a test acts while they are on their way). */
    public synchronized void hold(String service) {
        held = service;
        failing = null;
    }

    /** For tests: how many answers wait. */
    public synchronized int waiting() {
        return waiting;
    }

    /** For tests: the answers that wait go out. */
    public synchronized void release() {
        held = null;
        notifyAll();
    }

    /** For tests: the answers that wait go out as a failing server's (500). */
    public synchronized void releaseFailing() {
        failing = held;
        release();
    }

    private synchronized void awaitRelease(String service) throws InterruptedException {
        if (service.equals(held)) {
            waiting++;
            while (service.equals(held)) {
                wait();
            }
            waiting--;
            if (service.equals(failing)) {
                throw new IllegalStateException("failed while held");
            }
        }
    }

    /** For tests: sends (prints) a new SMS code for phone and returns it. */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    /** For tests: the code that the last SMS request for phone produced (null when none was sent). */
    public String sentSmsCode(String phone) {
        return store.sentSmsCode(phone);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
