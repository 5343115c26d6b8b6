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
        /** Answered without the {code, desc, body} envelope, for the app reads the whole answer as its entity. */
        boolean flat;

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
    private final Crypto crypto = new Crypto();

    /** The key requests, by their keys in the URL table (or their fixed paths). */
    static final String DES_KEY = "TMS_KEY_GET_SERCURITY_KEY";
    static final String DH_KEY = "TMS_GATEWAY_SECURITY_KEY";

    private StubServer(int port, File dataDir, File urlTable) throws IOException {
        this.dataDir = dataDir;
        this.bank = new Bank(Settings.load(new File(dataDir, "server.properties")));
        this.urls = UrlTable.load(urlTable);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        Mine.register(this);
        Accounts.register(this);
        Security.register(this);
        Cards.register(this);
        Savings.register(this);
        Plans.register(this);
        Content.register(this);
        Notices.register(this);
        Assets.register(this);
        CardAuth.register(this);
        SavingPlans.register(this);
        Home.register(this);
        Activation.register(this);
        Robot.register(this);
        Profile.register(this);
        Extras.register(this);
        Service.register(this);
        trade(DES_KEY, false, c -> {
            try {
                return crypto.issueDesKey(c.get("tokenId"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        trade(DH_KEY, false, c -> {
            String clientKey = c.need("publicKey");
            try {
                return crypto.issueDhKey(c.get("tokenId"), clientKey);
            } catch (Exception e) {
                throw new Refusal(Refusal.MISSING, "公钥不正确");
            }
        });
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

    /** The bank statement's stand-in: the small payment last sent to the card of this number to prove it, as printed in the log. */
    public String smallPayment(String bankAcct) {
        synchronized (bank) {
            for (Customer who : bank.customers()) {
                for (Customer.Card k : who.cards) {
                    if (k.bankAcct.equals(bankAcct) && k.smallPay != null) {
                        return k.smallPay.toPlainString();
                    }
                }
            }
            return null;
        }
    }

    /** How many items of a kind users sent that only people read (feedback, analytics reports). */
    public long received(String kind) {
        synchronized (bank) {
            return bank.inbox.stream().filter(i -> kind.equals(i.get("kind"))).count();
        }
    }

    /**
     * Moves this server's clock forward: sessions and codes expire, deposits are confirmed, income
     * accrues and plans run as the days pass.
     */
    public void passTime(java.time.Duration time) {
        synchronized (bank) {
            bank.ahead = bank.ahead.plus(time);
        }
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

    /** A normal request whose entity is the whole answer (not an AbsNormalBody): its fields beside code and desc. */
    void flat(String key, Handler handler) {
        normal(key, handler);
        routes.get(key).flat = true;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = readParams(ex);
            if (Content.PACKAGE_PATH.equals(path)) {
                reply(ex, 200, "application/zip", Content.packageZip(this));
                return;
            }
            if (path.startsWith(Notices.FILES_PATH) && !path.contains("..")) {
                File f = new File(dataDir, path.substring(1));
                boolean there = f.isFile();
                reply(ex, there ? 200 : 404, there ? (f.getName().endsWith(".html") ? "text/html; charset=utf-8" : "image/png") : "text/plain", there ? java.nio.file.Files.readAllBytes(f.toPath()) : new byte[0]);
                return;
            }
            if (path.startsWith(Notices.REPORTS_PATH)) {
                boolean kept = Notices.report(bank, path.substring(path.lastIndexOf('/') + 1), params.getOrDefault(BODY, ""));
                log("POST " + path + " -> " + (kept ? "kept" : "refused"));
                reply(ex, kept ? 200 : 400, "application/json", normalAnswer(kept ? Refusal.OK : Refusal.MISSING, kept ? "成功" : "格式不正确", null).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String key = urls.keyOf(path);
            if (key == null) {
                key = path.endsWith("/main/cgiurlsconfig.json") ? Content.URLS_CONFIG
                        : path.endsWith("/key/getsercuritykey.htm") ? DES_KEY
                        : path.endsWith("/gateway/securitykey.htm") ? DH_KEY : null;
            }
            Route route = key == null ? null : routes.get(key);
            if (route == null) {
                log(ex.getRequestMethod() + " " + path + " -> no such request");
                reply(ex, 404, "text/plain", ("no request at " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(key, params, bank, baseUrl());
            Crypto.MessageKey sealedWith = null;
            String code;
            String desc;
            Object body = null;
            try {
                sealedWith = open(key, params);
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
            log(ex.getRequestMethod() + " " + path + " " + key + " -> " + code + (Refusal.OK.equals(code) ? "" : " " + desc));
            String json = route.trade ? tradeAnswer(code, desc, body, sealedWith)
                    : route.flat ? flatAnswer(code, desc, body) : normalAnswer(code, desc, body);
            reply(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Takes the fields out of encMsg when the request carries them so: plain JSON (sent so when
     * nothing is to be encrypted), or sealed with the key this server gave the client's tokenId,
     * checked against signMsg. A request that the URL table wants encrypted and that comes
     * without a usable key is told that its key has expired (B004), so that the app fetches one
     * and sends it again. Returns the key the answer is to be sealed with, if any.
     */
    private Crypto.MessageKey open(String key, Map<String, String> params) throws Refusal {
        String enc = params.remove("encMsg");
        String sign = params.remove("signMsg");
        String policy = DES_KEY.equals(key) || DH_KEY.equals(key) ? null : urls.policy(key);
        if (enc == null || enc.trim().startsWith("{")) {
            if (policy != null) {
                throw new Refusal(Refusal.KEY_EXPIRED, "密钥已失效，请重新获取");
            }
            if (enc != null) {
                putJson(enc, params);
            }
            return null;
        }
        Crypto.MessageKey mk = crypto.keyOf(params.get("tokenId"));
        String plain;
        try {
            plain = mk.open(enc.trim());
        } catch (Exception e) {
            throw new Refusal(Refusal.KEY_EXPIRED, "密钥已失效，请重新获取");
        }
        if (sign == null || !sign.equals(Crypto.sign(plain))) {
            throw new Refusal(Refusal.BAD_SIGN, "报文签名不符");
        }
        putJson(plain, params);
        return mk;
    }

    /**
     * The trade form that TradeDataParser reads: the header with both codes and the body, as
     * express content (type 1), or sealed (type 2) when the request was.
     */
    static String tradeAnswer(String code, String desc, Object body, Crypto.MessageKey sealWith) {
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("responseCode", Refusal.OK);
        header.put("responseDesc", "成功");
        header.put("contentCode", code);
        header.put("contentDesc", desc);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("header", header);
        content.put("body", body == null ? new LinkedHashMap<>() : body);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (sealWith == null) {
            answer.put("contentType", "1");
            answer.put("content", content);
        } else {
            String plain = GSON.toJson(content);
            try {
                answer.put("contentType", "2");
                answer.put("content", Call.map("returnEncMsg", sealWith.seal(plain), "returnSignMsg", Crypto.sign(plain)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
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

    /** Where readParams also keeps a JSON body whole. */
    static final String BODY = " body";

    /** The answer's own fields with code and desc beside them; a list goes alone (refused: code and desc only). */
    static String flatAnswer(String code, String desc, Object body) {
        if (body instanceof java.util.List && Refusal.OK.equals(code)) {
            return GSON.toJson(body);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("desc", desc);
        if (body instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) body).entrySet()) {
                answer.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        return GSON.toJson(answer);
    }

    /** Query, form or JSON body fields, flat. */
    static Map<String, String> readParams(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(raw, StandardCharsets.UTF_8);
        if (type != null && type.contains("json") && text.trim().startsWith("{")) {
            params.put(BODY, text);
            putJson(text, params);
        } else if (raw.length > 0) {
            parseForm(text, params);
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
