/*
 * Stand-in for the app's backend, which can't be had: the trade, account, content and
 * configuration CGIs behind the app's request keys, and the H5 package download. A plain JDK
 * HTTP server that keeps its state in memory (see Bank) and answers in the forms the app's own
 * parsers read: the trade form {contentType, content:{header, body}} for the TMS_ keys and the
 * normal form {code, desc, body} for the others. The request path is turned back into the app's
 * request key through the app's own URL table (the cgi_urls asset).
 *
 * Start: java -cp <classes and gson> stubserver.StubServer PORT [DATA_DIR] [URL_TABLE]
 * (PORT 0 takes a free one; the address is printed). Tests start it in-process with start().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

    /** What a request key answers with: its form, whether it needs a live session, its work. */
    private static final class Route {
        final boolean trade;
        final boolean auth;
        final Handler handler;

        Route(boolean trade, boolean auth, Handler handler) {
            this.trade = trade;
            this.auth = auth;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Bank bank;
    private final UrlTable urls;
    private final File dataDir;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port, File dataDir, File urlTable) throws IOException {
        this.dataDir = dataDir;
        this.bank = new Bank(Settings.load(new File(dataDir, "server.properties")));
        this.urls = UrlTable.load(urlTable);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        Accounts.register(this);
        Cards.register(this);
        Savings.register(this);
        Plans.register(this);
        Content.register(this);
    }

    /** Starts a server on the given port (0: a free one) with its data and the app's URL table. */
    public static StubServer start(int port, File dataDir, File urlTable) throws IOException {
        StubServer server = new StubServer(port, dataDir, urlTable);
        server.http.start();
        return server;
    }

    /** Starts it with the files where the project keeps them, from the project's root. */
    public static StubServer start(int port) throws IOException {
        return start(port, new File("stubs/stubserver/data"), new File("src/main/assets/cgi_urls"));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File data = new File(args.length > 1 ? args[1] : "stubs/stubserver/data");
        File table = new File(args.length > 2 ? args[2] : "src/main/assets/cgi_urls");
        StubServer server = start(port, data, table);
        System.out.println("stub server listening on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The SMS gateway stand-in's last code sent to a mobile number, as printed in the log. */
    public String lastCode(String mobile) {
        return bank.lastCode(mobile);
    }

    Bank bank() {
        return bank;
    }

    File dataDir() {
        return dataDir;
    }

    UrlTable urls() {
        return urls;
    }

    void trade(String key, boolean auth, Handler handler) {
        routes.put(key, new Route(true, auth, handler));
    }

    void normal(String key, Handler handler) {
        routes.put(key, new Route(false, false, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = readParams(ex);
            if (Content.PACKAGE_PATH.equals(path)) {
                reply(ex, 200, "application/zip", Content.packageZip(this));
                return;
            }
            String key = "/main/cgiurlsconfig.json".equals(path) ? Content.URLS_CONFIG : urls.keyOf(path);
            Route route = key == null ? null : routes.get(key);
            if (route == null) {
                log(ex.getRequestMethod() + " " + path + " -> no such request");
                reply(ex, 404, "text/plain", ("no request at " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(key, params, bank, baseUrl());
            String code;
            String desc;
            Object body = null;
            try {
                if (params.containsKey(Call.UNREADABLE)) {
                    throw new Refusal(Refusal.BAD_CIPHER, "非法加密请求");
                }
                synchronized (bank) {
                    if (route.auth) {
                        call.customer();
                    }
                    body = route.handler.handle(call);
                }
                code = Refusal.OK;
                desc = "成功";
            } catch (Refusal r) {
                code = r.code;
                desc = r.getMessage();
            }
            log(ex.getRequestMethod() + " " + path + " " + key + " -> " + code + ("0000".equals(code) ? "" : " " + desc));
            String json = route.trade ? tradeAnswer(code, desc, body) : normalAnswer(code, desc, body);
            reply(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The trade form that TradeDataParser reads: express content (type 1) with both codes. */
    static String tradeAnswer(String code, String desc, Object body) {
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("responseCode", Refusal.OK);
        header.put("responseDesc", "成功");
        header.put("contentCode", code);
        header.put("contentDesc", desc);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("header", header);
        content.put("body", body == null ? new LinkedHashMap<>() : body);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("contentType", "1");
        answer.put("content", content);
        return GSON.toJson(answer);
    }

    /** The normal form that CommonDataParser reads. */
    static String normalAnswer(String code, String desc, Object body) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("desc", desc);
        if (body != null) {
            answer.put("body", body);
        }
        return GSON.toJson(answer);
    }

    /**
     * Query and form fields, flat. A request that carries its fields as encMsg holds them as
     * JSON, plain or in Base64 (the app sends them so while it has no key); any other encMsg is
     * a cipher this server has no key for, and is marked so that it is refused.
     */
    static Map<String, String> readParams(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(raw, StandardCharsets.UTF_8);
        if (type != null && type.contains("json") && text.trim().startsWith("{")) {
            putJson(text, params);
        } else if (raw.length > 0) {
            parseForm(text, params);
        }
        String enc = params.remove("encMsg");
        if (enc != null) {
            String plain = enc.trim();
            if (!plain.startsWith("{")) {
                try {
                    plain = new String(Base64.getMimeDecoder().decode(plain), StandardCharsets.UTF_8).trim();
                } catch (IllegalArgumentException e) {
                    plain = "";
                }
            }
            if (plain.startsWith("{")) {
                putJson(plain, params);
            } else {
                params.put(Call.UNREADABLE, "1");
            }
        }
        return params;
    }

    private static void putJson(String json, Map<String, String> params) {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        for (String k : o.keySet()) {
            if (!o.get(k).isJsonNull()) {
                params.put(k, o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString());
            }
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            if (!k.isEmpty()) {
                into.put(k, v);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void log(String line) {
        System.out.println("[stub server] " + line);
    }
}
