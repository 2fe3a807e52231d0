package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement for the app's backend, which can't be had here: a small server on 127.0.0.1 that
 * answers every endpoint of the app's LoginService, IndexService and PayService from its stored
 * state and the request. Content (textbooks and chapters, homework per class, online papers,
 * teaching resources, coin goods, the latest app version, credit levels, encourage rules) comes
 * from one seed file (stubs/backend/seed.json); users, tokens, SMS codes, orders, purchases,
 * sign-ins, bindings and uploads live in memory. SMS codes are written to the log instead of being
 * sent, and nothing here pays an order: only {@link #markOrderPaid} (called by tests) does.
 * <p>
 * Run: {@code java backend.BackendServer <port> [seed file]}; tests: {@code BackendServer.start(0)}.
 */
public class BackendServer {

    private static final String P = "/jycloud-jiayi/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A registered student; tests may read and change its fields. */
    public static class Account {
        public String id, phone, password, realName, schoolName, headImgUrl, description, birthday;
        public Integer sex;
        public String grade, classId = "DEFAULT", bookId, token, deviceToken;
        public int coin;
        public boolean privacyRead = true;
        public final Set<LocalDate> signDays = new HashSet<>();
        public final Set<String> bought = new HashSet<>();
        /** paper result id -> id of the box opened for it */
        public final Map<String, String> boxes = new HashMap<>();
        /** share type -> last day a share of it earned credit */
        public final Map<String, LocalDate> shares = new HashMap<>();
    }

    private static final class Credit {
        final String userId;
        final int amount;
        final LocalDate day;

        Credit(String userId, int amount, LocalDate day) {
            this.userId = userId;
            this.amount = amount;
            this.day = day;
        }
    }

    private static final class Order {
        /** courseId: set for a course order (buyType 5), which adds no coins */
        String number, userId, courseId;
        int coins;
        boolean paid;
    }

    /** A business failure (HTTP 200, success false) or an HTTP error (404, 419, 420). */
    private static final class Fail extends RuntimeException {
        final int http;
        final String code;

        Fail(int http, String code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    private static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private interface Handler {
        Object run(Req r) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path);
            this.handler = handler;
        }
    }

    /** One request: path groups, query and form fields, the raw body, the caller's token. */
    private final class Req {
        final HttpExchange ex;
        final Matcher m;
        final Map<String, String> params = new HashMap<>();
        byte[] body;

        Req(HttpExchange ex, Matcher m) {
            this.ex = ex;
            this.m = m;
        }

        String g(int group) {
            return m.group(group);
        }

        /** A field, or null when missing or empty. */
        String p(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String need(String name) {
            String v = p(name);
            if (v == null) {
                throw fail("PARAM_ERROR", "缺少参数" + name);
            }
            return v;
        }

        int i(String name, int fallback) {
            String v = p(name);
            return v == null ? fallback : Integer.parseInt(v);
        }

        /** The logged-in user: an unknown token answers 419, one replaced by a newer login 420. */
        Account user() {
            String token = ex.getRequestHeaders().getFirst("X-Token");
            String userId = token == null ? null : tokens.get(token);
            if (userId == null) {
                throw new Fail(419, "TOKEN_INVALID", "登录已失效，请重新登录");
            }
            Account a = accounts.get(userId);
            if (!token.equals(a.token)) {
                throw new Fail(420, "TOKEN_REPLACED", "您的账号已在其他设备登录");
            }
            return a;
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();
    private final Random random = new Random();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    /** "type:identity" -> {id, type, nickName, userId} */
    private final Map<String, Map<String, String>> bindings = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> sales = new HashMap<>();
    private final List<Credit> credits = new ArrayList<>();
    private String lastOrder;
    private int seq;

    private BackendServer(int port, String seedFile) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        addRoutes();
    }

    /** Starts a server on 127.0.0.1 (port 0: a free one) with the seed file stubs/backend/seed.json. */
    public static BackendServer start(int port) throws IOException {
        return start(port, "stubs/backend/seed.json");
    }

    public static BackendServer start(int port, String seedFile) throws IOException {
        BackendServer server = new BackendServer(port, seedFile);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/backend/seed.json");
        System.out.println("Backend replacement listening on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- for tests only ----

    /** The last SMS code written to the log for the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * Stands for the payment service's notice: the order becomes paid, and once only its coins are
     * added or its course is bought.
     */
    public synchronized void markOrderPaid(String orderNumber) {
        Order o = orders.get(orderNumber);
        if (o != null && !o.paid) {
            o.paid = true;
            accounts.get(o.userId).coin += o.coins;
            if (o.courseId != null && accounts.get(o.userId).bought.add(o.courseId)) {
                sales.merge(o.courseId, 1, Integer::sum);
            }
        }
    }

    public synchronized String lastOrderNumber() {
        return lastOrder;
    }

    /** A registered user, as if signed up through the app. */
    public synchronized Account createUser(String phone, String password, String realName) {
        return create(realName, phone, password);
    }

    /** The user with this phone, or null. */
    public synchronized Account account(String phone) {
        return byPhone(phone);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            synchronized (this) {
                answer = dispatch(ex);
            }
            if (answer instanceof Raw) {
                send(ex, 200, ((Raw) answer).type, ((Raw) answer).bytes);
                return;
            }
            answer = wrap(true, "SUCCESS", "成功", answer);
        } catch (Fail f) {
            status = f.http;
            answer = wrap(false, f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            status = 500;
            answer = wrap(false, "ERROR", String.valueOf(e), null);
        }
        send(ex, status, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Object dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().trim();
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (route.method.equals(ex.getRequestMethod()) && m.matches()) {
                Req r = new Req(ex, m);
                readParams(r, ex.getRequestURI().getRawQuery());
                r.body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.contains("json") && r.body.length > 0) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                        if (!e.getValue().isJsonNull()) {
                            r.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                        }
                    }
                }
                return route.handler.run(r);
            }
        }
        throw notFound("接口不存在: " + ex.getRequestMethod() + " " + path);
    }

    private static void readParams(Req r, String query) throws IOException {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                r.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> wrap(boolean success, String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("message", message);
        m.put("statusCode", code);
        m.put("data", data);
        return m;
    }

    private static Fail fail(String code, String message) {
        return new Fail(200, code, message);
    }

    private static Fail notFound(String message) {
        return new Fail(404, "NOT_FOUND", message);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    // ---- seed lookups ----

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int n(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private JsonObject find(String list, String key, String value, String what) {
        for (JsonObject o : list(list)) {
            if (value != null && value.equals(s(o, key))) {
                return o;
            }
        }
        throw notFound(what + "不存在: " + value);
    }

    private JsonObject rule(String ruleType) {
        return find("rules", "ruleType", ruleType, "奖励规则");
    }

    private static boolean matches(String filter, String value) {
        return filter == null || filter.equals(value);
    }

    /** One page of a list: pageNum from 1, with the total and the number of pages. */
    private static Map<String, Object> page(List<?> all, Req r) {
        int num = Math.max(1, r.i("pageNum", 1));
        int size = Math.max(1, r.i("pageSize", 10));
        int from = Math.min(all.size(), (num - 1) * size);
        return map("pageNum", num, "pageSize", size, "total", all.size(), "pages", (all.size() + size - 1) / size,
                "list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    // ---- users ----

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    private Account named(String id) {
        Account a = id == null ? null : accounts.get(id);
        if (a == null) {
            throw notFound("用户不存在: " + id);
        }
        return a;
    }

    private Account create(String realName, String phone, String password) {
        if (byPhone(phone) != null) {
            throw fail("EXIST_PHONE", "该手机号已注册");
        }
        Account a = new Account();
        a.id = "u" + (++seq);
        a.realName = realName;
        a.phone = phone;
        a.password = password;
        a.schoolName = s(seed, "schoolName");
        accounts.put(a.id, a);
        return a;
    }

    private String newToken(Account a) {
        a.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(a.token, a.id);
        return a.token;
    }

    private void checkSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw fail("SMS_CODE_ERROR", "验证码错误");
        }
    }

    private void addCredit(Account a, String ruleType) {
        credits.add(new Credit(a.id, n(rule(ruleType), "minAmount"), LocalDate.now()));
    }

    /** Users by credit earned in [from, to), highest first, top 50, those with some credit only. */
    private Map<String, Integer> ranking(LocalDate from, LocalDate to) {
        Map<String, Integer> sums = new HashMap<>();
        for (Credit c : credits) {
            if (!c.day.isBefore(from) && c.day.isBefore(to)) {
                sums.merge(c.userId, c.amount, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort((x, y) -> y.getValue().equals(x.getValue()) ? x.getKey().compareTo(y.getKey()) : y.getValue() - x.getValue());
        Map<String, Integer> out = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> e : sorted.subList(0, Math.min(50, sorted.size()))) {
            if (e.getValue() > 0) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    private static int rankOf(Map<String, Integer> ranking, String userId) {
        return new ArrayList<>(ranking.keySet()).indexOf(userId) + 1;
    }

    private Map<String, Object> userJson(Account a, String token) {
        int total = 0;
        for (Credit c : credits) {
            total += c.userId.equals(a.id) ? c.amount : 0;
        }
        JsonObject level = null;
        for (JsonObject l : list("levels")) {
            if (total >= n(l, "lowerLimit")) {
                level = l;
            }
        }
        return map("id", a.id, "token", token, "mobilePhone", a.phone, "realName", a.realName,
                "schoolName", a.schoolName, "headImgUrl", a.headImgUrl, "description", a.description,
                "sex", a.sex, "birthday", a.birthday, "grade", a.grade, "curClassId", a.classId,
                "privacyRead", a.privacyRead, "coin", a.coin, "credit", total, "totalCredit", total,
                "signed", a.signDays.contains(LocalDate.now()), "creditLevel", level);
    }

    private Map<String, Object> rankRow(Account a, int credit) {
        return map("id", a.id, "realName", a.realName, "schoolName", a.schoolName, "headImgUrl", a.headImgUrl,
                "totalCredit", credit);
    }

    /** Third-party identity: the WeChat code, else the QQ access token, else the open id. */
    private static String identity(String type, String code, String accessToken, String openId) {
        String v = code != null ? code : accessToken != null ? accessToken : openId;
        if (type == null || v == null) {
            throw fail("PARAM_ERROR", "缺少第三方授权信息");
        }
        return type + ":" + v;
    }

    private Map<String, String> bind(Account a, String type, String identity) {
        Map<String, String> b = bindings.get(identity);
        if (b != null && !b.get("userId").equals(a.id)) {
            throw fail("THD_ACCOUNT_BOUND", "该第三方账号已绑定其他用户");
        }
        bindings.values().removeIf(x -> x.get("userId").equals(a.id) && x.get("type").equals(type));
        b = new LinkedHashMap<>();
        b.put("id", "t" + (++seq));
        b.put("type", type);
        b.put("nickName", (type.startsWith("QQ") ? "QQ用户" : "微信用户") + seq);
        b.put("userId", a.id);
        bindings.put(identity, b);
        return b;
    }

    // ---- content ----

    private List<Map<String, Object>> editions(String grade, String semester) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject b : list("books")) {
            if (matches(grade, s(b, "grade")) && matches(semester, s(b, "semester"))) {
                out.add(map("id", s(b, "id"), "name", s(b, "name"), "value", s(b, "id")));
            }
        }
        return out;
    }

    private List<JsonObject> works(Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : list("works")) {
            if (a.classId.equals(s(w, "classId"))) {
                out.add(w);
            }
        }
        return out;
    }

    private Map<String, Object> userWork(Account a, JsonObject w) {
        return map("score", s(w, "score"), "boxId", a.boxes.get(s(w, "currentResultId")),
                "classDoneNum", n(w, "classDoneNum"), "classStuNum", n(w, "classStuNum"), "rank", n(w, "rank"),
                "status", n(w, "status"), "paper", map("id", s(w, "id"), "name", s(w, "name"),
                        "endTime", s(w, "endTime"), "currentResultId", s(w, "currentResultId")));
    }

    private JsonObject material(Account a, JsonObject res) {
        JsonObject o = res.deepCopy();
        o.addProperty("buyCount", n(res, "buyCount") + sales.getOrDefault(s(res, "id"), 0));
        o.addProperty("bought", a.bought.contains(s(res, "id")));
        return o;
    }

    /** A multipart upload: the first part with a file name is stored. */
    private Object upload(Req r) {
        r.user();
        String contentType = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type"));
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(r.body, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("filename=");
        int start = name < 0 ? -1 : text.indexOf("\r\n\r\n", name);
        int end = start < 0 ? -1 : text.indexOf("\r\n--" + boundary, start);
        if (end < 0) {
            throw fail("PARAM_ERROR", "没有上传文件");
        }
        start += 4;
        String id = "f" + (++seq);
        files.put(id, Arrays.copyOfRange(r.body, start, end));
        return map("id", id, "size", end - start, "type", r.p("type"));
    }

    // ---- routes ----

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void addRoutes() {
        // LoginService
        on("POST", P + "[^/]+/login", r -> {
            Account a = byPhone(r.p("loginName"));
            if (a == null || !a.password.equals(r.p("password"))) {
                throw fail("LOGIN_FAILED", "用户名或密码错误");
            }
            return userJson(a, newToken(a));
        });
        on("POST", P + "([^/]+)/thdLogin", r -> {
            Map<String, String> b = bindings.get(identity(r.g(1), r.p("code"), r.p("accessToken"), r.p("openId")));
            if (b == null) {
                throw fail("NEED_CREATE_USER", "该账号未绑定，请先注册");
            }
            Account a = accounts.get(b.get("userId"));
            return userJson(a, newToken(a));
        });
        on("DELETE", P + "logout", r -> {
            String userId = tokens.remove(String.valueOf(r.ex.getRequestHeaders().getFirst("X-Token")));
            if (userId != null) {
                accounts.get(userId).token = null;
            }
            return null;
        });
        on("POST", P + "register/reg", r -> {
            if (!verifiedPhones.remove(r.need("mobilePhone"))) {
                throw fail("SMS_CODE_ERROR", "请先验证手机号");
            }
            Account a = create(r.p("realName"), r.p("mobilePhone"), r.need("password"));
            return userJson(a, newToken(a));
        });
        on("GET", P + "register/checkPhone", r -> {
            if (byPhone(r.need("phone")) != null) {
                throw fail("EXIST_PHONE", "该手机号已注册");
            }
            // a free phone: success, with a message that says so
            return new Raw("application/json;charset=UTF-8",
                    gson.toJson(wrap(true, "SUCCESS", "该手机号未注册", null)).getBytes(StandardCharsets.UTF_8));
        });
        on("PUT", P + "register/sendSmsCode", r -> {
            String phone = r.need("phone");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return null;
        });
        on("POST", P + "register/chkSmsCode", r -> {
            checkSmsCode(r.need("phone"), r.p("smsCode"));
            verifiedPhones.add(r.p("phone"));
            return null;
        });
        on("POST", P + "mobile/student/reg", r -> {
            String phone = r.need("mobilePhone");
            if (byPhone(phone) != null) {
                throw fail("EXIST_PHONE", "该手机号已注册");
            }
            checkSmsCode(phone, r.p("verificationCode"));
            String type = r.p("loginType");
            String identity = type == null ? null : identity(type, r.p("code"), r.p("token"), null);
            if (identity != null && bindings.containsKey(identity)) {
                throw fail("THD_ACCOUNT_BOUND", "该第三方账号已绑定其他用户");
            }
            Account a = create(r.p("realName"), phone, r.need("password"));
            smsCodes.remove(phone);
            if (identity != null) {
                bind(a, type, identity);
            }
            return userJson(a, newToken(a));
        });
        on("PUT", P + "user/student/updatePwdPhoneNum", r -> {
            String phone = r.p("mobilePhone");
            // type: "password" changes the password, "phone" the phone number
            String type = r.need("type");
            Account a;
            if (r.p("id") != null) {
                r.user();
                a = named(r.p("id"));
                if ("phone".equals(type) && phone != null && !phone.equals(a.phone)) {
                    if (byPhone(phone) != null) {
                        throw fail("EXIST_PHONE", "该手机号已注册");
                    }
                    if (!verifiedPhones.remove(phone)) {
                        throw fail("SMS_CODE_ERROR", "请先验证手机号");
                    }
                    a.phone = phone;
                }
            } else {
                a = byPhone(phone);
                if (a == null) {
                    throw fail("NOT_EXIST", "该手机号未注册");
                }
                if (!verifiedPhones.remove(phone)) {
                    throw fail("SMS_CODE_ERROR", "请先验证手机号");
                }
            }
            if ("password".equals(type) && r.p("password") != null) {
                a.password = r.p("password");
            }
            return null;
        });
        on("GET", P + "user/student/addToGrade/([^/]+)", r -> {
            r.user();
            Account a = named(r.g(1));
            a.grade = r.need("grade");
            a.classId = r.p("classNumber") == null ? "DEFAULT" : a.grade + "-" + r.p("classNumber");
            return null;
        });
        on("POST", P + "user/student/checkPwd", r -> {
            r.user();
            return named(r.p("id")).password.equals(r.p("password"));
        });

        // IndexService
        on("POST", P + "shareRecord/student/afterShareSuccess", r -> {
            Account a = r.user();
            String type = r.need("referType");
            if (!LocalDate.now().equals(a.shares.get(type))) {
                a.shares.put(type, LocalDate.now());
                addCredit(a, "SHARE");
            }
            return null;
        });
        on("PUT", P + "appVersion/getLatest", r -> {
            JsonObject v = seed.getAsJsonObject("appVersion");
            if (n(v, "version") <= r.i("version", 0)) {
                return null;
            }
            return map("version", n(v, "version"), "notice", s(v, "notice"), "appkUrl", baseUrl() + "download/" + s(v, "file"));
        });
        on("PUT", P + "notice/bind", r -> {
            r.user();
            named(r.p("userId")).deviceToken = r.p("token");
            return null;
        });
        on("PUT", P + "userThdAccount/([^/]+)/bind", r -> {
            Map<String, String> b = bind(r.user(), r.g(1), identity(r.g(1), r.p("code"), r.p("accessToken"), null));
            return map("id", b.get("id"), "type", b.get("type"), "nickName", b.get("nickName"));
        });
        on("POST", P + "teachResource/student/buyKm/([^/]+)", r -> {
            Account a = r.user();
            JsonObject res = find("resources", "id", r.g(1), "资源");
            if (a.bought.contains(r.g(1))) {
                return null;
            }
            if (a.coin < n(res, "coinAmount")) {
                throw fail("COIN_NOT_ENOUGH", "账户余额不足");
            }
            a.coin -= n(res, "coinAmount");
            a.bought.add(r.g(1));
            sales.merge(r.g(1), 1, Integer::sum);
            return null;
        });
        on("GET", P + "paper/student/(entrance|exam)/page", r -> {
            r.user();
            return page(list(r.g(1) + "Papers"), r);
        });
        on("GET", P + "encourageRule/student/gainEncourage", r -> {
            Account a = r.user();
            String resultId = r.need("paperResultId");
            JsonObject work = null;
            for (JsonObject w : works(a)) {
                work = resultId.equals(s(w, "currentResultId")) ? w : work;
            }
            if (work == null) {
                throw notFound("作业结果不存在: " + resultId);
            }
            JsonObject rule = rule(r.need("ruleType"));
            if (a.boxes.containsKey(resultId)) {
                throw fail("BOX_OPENED", "该宝箱已领取");
            }
            if (n(work, "status") != 2 || n(work, "classDoneNum") < n(work, "classStuNum")) {
                throw fail("CLASS_NOT_DONE", "全班同学完成作业后才能开启宝箱");
            }
            a.boxes.put(resultId, "b" + (++seq));
            if ("COIN".equals(s(rule, "awardType"))) {
                a.coin += n(rule, "minAmount");
            } else {
                addCredit(a, s(rule, "ruleType"));
            }
            return map("gainAmount", n(rule, "minAmount"), "awardType", s(rule, "awardType"));
        });
        on("GET", P + "paper/student/getDailyExercise/([^/]+)", r -> {
            Account a = r.user();
            if (a.bookId == null) {
                return new JsonArray();
            }
            JsonObject book = find("books", "id", a.bookId, "教材");
            return r.g(1).equals(s(book, "subject")) ? book.get("chapters") : new JsonArray();
        });
        on("GET", "/fileupload/getFullVisitUrl/([^/]+)", r -> {
            if (!files.containsKey(r.g(1))) {
                throw notFound("文件不存在: " + r.g(1));
            }
            return baseUrl() + "fileupload/file/" + r.g(1);
        });
        on("GET", "/fileupload/file/([^/]+)", r -> {
            if (!files.containsKey(r.g(1))) {
                throw notFound("文件不存在: " + r.g(1));
            }
            return new Raw("application/octet-stream", files.get(r.g(1)));
        });
        on("GET", "/download/([^/]+)", r -> {
            JsonObject v = seed.getAsJsonObject("appVersion");
            if (!r.g(1).equals(s(v, "file"))) {
                throw notFound("文件不存在: " + r.g(1));
            }
            return new Raw("application/vnd.android.package-archive", s(v, "content").getBytes(StandardCharsets.UTF_8));
        });
        on("POST", P + "goods/student/getGoodsCoinList", r -> {
            r.user();
            return page(list("goods"), r);
        });
        on("GET", P + "agreement/manage/getPrivacyReadStatus", r -> r.user().privacyRead);
        on("GET", P + "user/student/getStudentCreditRankList", r -> {
            r.user();
            Account a = named(r.p("userId"));
            String type = r.need("rankType");
            LocalDate today = LocalDate.now();
            LocalDate from = LocalDate.of(2000, 1, 1);
            LocalDate preFrom = from;
            if ("WEEK".equals(type)) {
                from = today.with(DayOfWeek.MONDAY);
                preFrom = from.minusWeeks(1);
            } else if ("MONTH".equals(type)) {
                from = today.withDayOfMonth(1);
                preFrom = from.minusMonths(1);
            } else if (!"TOTAL".equals(type)) {
                throw fail("PARAM_ERROR", "未知的排行类型: " + type);
            }
            Map<String, Integer> now = ranking(from, today.plusDays(1));
            Map<String, Integer> before = ranking(preFrom, "TOTAL".equals(type) ? today : from);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> e : now.entrySet()) {
                rows.add(rankRow(accounts.get(e.getKey()), e.getValue()));
            }
            Map<String, Object> own = rankRow(a, now.getOrDefault(a.id, 0));
            own.put("creditRank", rankOf(now, a.id));
            own.put("preCreditRank", rankOf(before, a.id));
            own.put("rankType", type);
            return map("creditRankList", rows, "user", own);
        });
        on("GET", P + "userBook/getUserBook", r -> {
            Account a = r.user();
            if (a.bookId == null) {
                return map("id", "NOT_EXIST");
            }
            JsonObject b = find("books", "id", a.bookId, "教材");
            return map("id", a.id + "-" + a.bookId, "grade", s(b, "grade"), "semester", s(b, "semester"),
                    "categoryId", s(b, "id"), "bookCategoryName", s(b, "name"),
                    "bookCategoryList", editions(s(b, "grade"), s(b, "semester")));
        });
        on("GET", P + "paperUserResult/student/getUserPaperList", r -> {
            Account a = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            if (matches(r.p("type"), "WORK")) {
                for (JsonObject w : works(a)) {
                    out.add(userWork(a, w));
                }
            }
            return page(out, r);
        });
        on("GET", P + "encourageRule/student/inviteFriends/invite", r -> {
            r.user();
            return rule("INVITE");
        });
        on("GET", P + "teachResource/student/([^/]+)/page", r -> {
            Account a = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject res : list("resources")) {
                if (matches(r.p("resourceType"), s(res, "resourceType")) && matches(r.p("grade"), s(res, "grade"))
                        && matches(r.p("semester"), s(res, "semester"))
                        && (r.p("name") == null || s(res, "name").contains(r.p("name")))
                        && ("STORE".equals(r.g(1)) || a.bought.contains(s(res, "id")))) {
                    out.add(material(a, res));
                }
            }
            return page(out, r);
        });
        on("POST", P + "userBook/selectCategory", r -> {
            r.user();
            return editions(r.p("grade"), r.p("semester"));
        });
        on("POST", P + "userBook/setUserBook", r -> {
            Account a = r.user();
            a.bookId = s(find("books", "id", r.p("bookId"), "教材"), "id");
            return null;
        });
        on("POST", P + "signRecord/sign", r -> {
            r.user();
            Account a = named(r.p("userId"));
            if (!a.signDays.add(LocalDate.now())) {
                throw fail("SIGNED", "今天已经签到过了");
            }
            addCredit(a, "SIGN");
            return "签到成功，积分+" + n(rule("SIGN"), "minAmount");
        });
        on("GET", P + "userThdAccount/list", r -> {
            Account a = r.user();
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> b : bindings.values()) {
                if (b.get("userId").equals(a.id)) {
                    out.add(b);
                }
            }
            return out;
        });
        on("GET", P + "paperUserResult/app/eachType/unFinishInfo", r -> {
            Account a = r.user();
            boolean work = false;
            boolean paper = false;
            for (JsonObject w : works(a)) {
                work |= n(w, "status") != 2;
            }
            for (JsonObject p : list("examPapers")) {
                paper |= s(p, "score") == null;
            }
            return map("WORK", String.valueOf(work), "PAPER", String.valueOf(paper));
        });
        on("DELETE", P + "userThdAccount/unbind/([^/]+)", r -> {
            Account a = r.user();
            if (!bindings.values().removeIf(b -> b.get("id").equals(r.g(1)) && b.get("userId").equals(a.id))) {
                throw notFound("绑定不存在: " + r.g(1));
            }
            return null;
        });
        on("PUT", P + "userDetail/update", r -> {
            r.user();
            Account a = named(r.p("userId"));
            a.description = r.params.containsKey("description") ? r.params.get("description") : a.description;
            a.sex = r.p("sex") != null ? Integer.valueOf(r.p("sex")) : a.sex;
            if (r.p("birthday") != null) {
                String b = r.p("birthday");
                a.birthday = LocalDateTime.parse(b.length() == 10 ? b + " 00:00:00" : b, TIME).format(TIME);
            }
            return null;
        });
        on("PUT", P + "user/updateUserInfoById", r -> {
            r.user();
            named(r.p("id")).headImgUrl = r.need("headImg");
            return null;
        });
        on("POST", "/fileupload/upload", this::upload);
        on("GET", P + "mobile/student/userInfo", r -> userJson(r.user(), null));

        // PayService
        on("POST", P + "pay/android/createRechargePay", r -> {
            Account a = r.user();
            Order o = new Order();
            String amount;
            if ("5".equals(r.p("buyType"))) {
                // a course, for the amount the app sends
                o.courseId = s(find("resources", "id", r.p("goodsId"), "课程"), "id");
                amount = r.p("payAmount");
            } else {
                JsonObject goods = find("goods", "id", r.p("goodsId"), "商品");
                o.coins = n(goods, "coinAmount") + n(goods, "giveCoin");
                amount = s(goods, "price");
            }
            o.number = "R" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq);
            o.userId = a.id;
            orders.put(o.number, o);
            lastOrder = o.number;
            String payMsg;
            if ("0".equals(r.p("payType"))) {
                payMsg = gson.toJson(map("appid", s(seed, "wxAppId"), "partnerid", s(seed, "wxPartnerId"),
                        "prepayid", "wx" + o.number, "noncestr", UUID.randomUUID().toString().replace("-", ""),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
            } else if ("1".equals(r.p("payType"))) {
                payMsg = "out_trade_no=" + o.number + "&total_amount=" + amount + "&subject=" + r.p("subject");
            } else {
                payMsg = gson.toJson(map("qrCode", baseUrl() + "pay/qr/" + o.number));
            }
            return gson.toJson(map("orderNumber", o.number, "payMsg", payMsg));
        });
        on("GET", P + "pay/checkOrder/([^/]+)", r -> {
            r.user();
            Order o = orders.get(r.g(1));
            if (o == null) {
                throw notFound("订单不存在: " + r.g(1));
            }
            if (!o.paid) {
                throw fail("NOT_PAID", "订单未支付");
            }
            return null;
        });
    }
}
