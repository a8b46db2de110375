/*
 * Stand-in for the app's backend at Api.BASE_URL: the server behind net/api/ApiService,
 * data/user/remote/UserService and data/withdraw/remote/WithdrawService, written from those calls.
 * JDK HTTP server + Gson on 127.0.0.1; state in memory, seeded from stubs/backend.json (dates in the
 * seed are moved so that its "today" is the real today). It also stands for the SMS gateway (codes
 * are printed on the console) and for WeChat's OAuth (a WeChat code names the WeChat account, its
 * openid), and for Aliyun's VOD service at vod/play (system property aliyun.vod.url = {base}vod/play, see VidAuth).
 * Strings "{base}" in the answers become this server's own base URL.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendServer {
    private static final int SIZE = 6;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final java.nio.charset.Charset UTF8 = StandardCharsets.UTF_8;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An error answer: HTTP status = envelope code. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: query and form parameters, the session token, and what the answer adds. */
    class Req {
        final Map<String, String> p = new HashMap<>();
        String token, newToken, msg = "操作成功";

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数错误：" + k);
            }
        }

        int page() {
            return p.containsKey("page") ? Math.max(1, i("page")) : 1;
        }

        Integer uid() {
            return token == null ? null : sessions.get(token);
        }

        JsonObject user() {
            Integer id = uid();
            if (id == null) throw new Fail(401, "登录已失效，请重新登录");
            return userById(id);
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    private final Path dataFile;
    private HttpServer http;
    private JsonObject db;
    private int seq;

    // ------------------------------------------------------------------ start, stop, tests

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/backend.json"));
        System.out.println("backend listening at " + b.baseUrl());
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get("stubs/backend.json"));
    }

    public static BackendServer start(int port, Path data) throws IOException {
        BackendServer b = new BackendServer(data);
        b.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.http.createContext("/", b::serve);
        b.http.setExecutor(Executors.newCachedThreadPool());
        b.http.start();
        return b;
    }

    private BackendServer(Path data) throws IOException {
        dataFile = data;
        reset();
        routes();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this mobile (what the phone would show), or null. */
    public synchronized String lastSms(String mobile) {
        return sent.get(mobile);
    }

    /** Reloads the seed: drops every change, session and SMS code. */
    public synchronized void reset() throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(dataFile), UTF8)).getAsJsonObject();
        db = shift(seed, ChronoUnit.DAYS.between(LocalDate.parse(seed.get("today").getAsString()), LocalDate.now()))
                .getAsJsonObject();
        sessions.clear();
        codes.clear();
        sent.clear();
        seq = 10000;
    }

    private static JsonElement shift(JsonElement e, long days) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(shift(x.getValue(), days));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, shift(a.get(i), days));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("\\d{4}-\\d\\d-\\d\\d.*")) {
            String s = LocalDate.parse(e.getAsString().substring(0, 10)).plusDays(days) + e.getAsString().substring(10);
            return new JsonPrimitive(s.length() > 10 && s.compareTo(now()) > 0 ? now() : s); // no seeded time lies ahead
        }
        return e;
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
        String host = x.getRequestHeaders().getFirst("Host");
        String base = host == null ? baseUrl() : "http://" + host + "/";
        Req r = new Req();
        form(x.getRequestURI().getRawQuery(), r.p);
        form(new String(readAll(x.getRequestBody()), UTF8), r.p);
        r.token = x.getRequestHeaders().getFirst("token");
        if (r.token == null) r.token = r.p.get("token");
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            synchronized (this) {
                if (path.startsWith("img/")) {
                    body = png(path);
                    type = "image/png";
                } else if (path.startsWith("page/")) {
                    body = page(r, path.substring(5)).replace("{base}", base).getBytes(UTF8);
                    type = "text/html; charset=utf-8";
                } else if (path.equals("vod/play")) { // Aliyun's VOD service: a play auth that it issued, unexpired, gives the play URL
                    body = vod(r.s("vid"), r.s("playAuth"), base).getBytes(UTF8);
                    type = "text/plain; charset=utf-8";
                } else if (path.matches("s/\\d+(/\\d+)?")) { // a short share link
                    String[] a = path.split("/");
                    x.getResponseHeaders().add("Location", base + "page/article?article_id=" + a[1] + (a.length > 2 ? "&from=" + a[2] : ""));
                    status = 302;
                    body = new byte[0];
                } else {
                    Handler h = routes.get(x.getRequestMethod() + " " + path);
                    if (h == null) throw new Fail(404, "接口不存在：" + path);
                    JsonElement data = gson.toJsonTree(h.handle(r));
                    body = envelope(200, r.msg, data, base);
                }
            }
        } catch (Fail f) {
            status = f.code;
            body = envelope(f.code, f.getMessage(), JsonNull.INSTANCE, base);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = envelope(500, "服务器错误：" + e, JsonNull.INSTANCE, base);
        }
        if (r.newToken != null) x.getResponseHeaders().add("token", r.newToken);
        x.getResponseHeaders().add("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        x.getResponseBody().write(body);
        x.close();
    }

    private byte[] envelope(int code, String msg, JsonElement data, String base) {
        JsonObject o = obj("code", code, "status", code == 200 ? "success" : "error", "message", msg);
        o.add("data", data);
        return gson.toJson(o).replace("{base}", base).getBytes(UTF8);
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** img/NAME.png: a solid placeholder whose colour follows from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[120 * 80];
        Arrays.fill(px, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        img.setRGB(0, 0, 120, 80, px, 0, 120);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ state helpers

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int n(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private List<JsonObject> all(String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    /** The records under k, newest first. */
    private List<JsonObject> newest(String k) {
        List<JsonObject> l = all(k);
        l.sort(Comparator.comparing((JsonObject o) -> s(o, "created_at")).reversed());
        return l;
    }

    private JsonObject setting(String k) {
        return db.getAsJsonObject("settings").getAsJsonObject(k);
    }

    private static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.min(l.size(), (page - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private static BigDecimal dec(String s) {
        try {
            return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
        } catch (NumberFormatException e) {
            throw new Fail(400, "金额格式错误");
        }
    }

    private static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static LocalDate day(String s) {
        try {
            return s.isEmpty() ? LocalDate.now() : LocalDate.parse(s.substring(0, Math.min(10, s.length())));
        } catch (RuntimeException e) {
            throw new Fail(400, "日期格式错误");
        }
    }

    private JsonObject userById(int id) {
        for (JsonObject u : all("users")) if (n(u, "id") == id) return u;
        return null;
    }

    private JsonObject userBy(String k, String v) {
        if (v.isEmpty()) return null;
        for (JsonObject u : all("users")) if (v.equals(s(u, k))) return u;
        return null;
    }

    private JsonObject newUser(String name, String mobile, String openid, String password, String invite) {
        int id = 0;
        for (JsonObject u : all("users")) id = Math.max(id, n(u, "id"));
        id++;
        JsonObject inviter = userBy("invite_code", invite);
        JsonObject u = obj("id", id, "no", String.valueOf(100000 + id), "name", name, "mobile", mobile, "password", password,
                "headimgurl", "{base}img/user" + id + ".png", "invite_code", "ZDM" + id, "inviter", inviter == null ? 0 : n(inviter, "id"),
                "levelCode", "101", "balance", "0.00", "wx_openid", openid, "wx_id", "", "joined", now(),
                "alipay", null, "wechat", null, "tasks", new JsonObject(), "sign_last", "", "sign_days", 0);
        db.getAsJsonArray("users").add(u);
        return u;
    }

    private Object login(Req r, JsonObject u, boolean isNew) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, n(u, "id"));
        r.newToken = token;
        r.msg = "登录成功";
        return obj("isNewMember", isNew ? 1 : 0, "levelCode", s(u, "levelCode"), "memberId", s(u, "id"));
    }

    private String wxName(String openid) {
        JsonObject w = db.getAsJsonObject("wechat_users").getAsJsonObject(openid);
        return w != null ? s(w, "nickname") : "微信用户" + openid.substring(Math.max(0, openid.length() - 4));
    }

    private void sms(Req r, String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        String code = String.format("%04d", rnd.nextInt(10000));
        codes.put(mobile, code);
        sent.put(mobile, code);
        System.out.println("[SMS] " + mobile + " 验证码 " + code);
        r.msg = "验证码已发送";
    }

    private void useCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) throw new Fail(400, "验证码错误或已失效");
        codes.remove(mobile);
    }

    private static String password(String pwd, String confirm) {
        if (pwd.length() < 6) throw new Fail(400, "密码至少6位");
        if (!pwd.equals(confirm)) throw new Fail(400, "两次输入的密码不一致");
        return pwd;
    }

    private void mobileFree(JsonObject u, String mobile) {
        JsonObject other = userBy("mobile", mobile);
        if (other != null && other != u) throw new Fail(400, "该手机号已绑定其他账号");
    }

    /** Adds an income bill (type: 1 share, 3 contribution of a fan, 4 task, 5 sign-in) and raises the balance. */
    private void credit(JsonObject u, int type, String amount, String title, int article, int from) {
        u.addProperty("balance", money(dec(s(u, "balance")).add(dec(amount))));
        db.getAsJsonArray("bills").add(obj("id", ++seq, "user", n(u, "id"), "type", type, "amount", amount,
                "title", title, "article", article, "from", from, "created_at", now()));
    }

    /** Sum of a user's bills (type 0: all; from 0: anyone) dated within [a, b] (null: open). */
    private BigDecimal sum(int user, int type, int from, LocalDate a, LocalDate b) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject x : all("bills")) {
            LocalDate d = day(s(x, "created_at"));
            if ((user == 0 || n(x, "user") == user) && (type == 0 || n(x, "type") == type) && (from == 0 || n(x, "from") == from)
                    && (a == null || !d.isBefore(a)) && (b == null || !d.isAfter(b))) t = t.add(dec(s(x, "amount")));
        }
        return t;
    }

    private JsonObject me(JsonObject u) {
        int id = n(u, "id");
        LocalDate t = LocalDate.now(), y = t.minusDays(1);
        return obj("name", s(u, "name"), "headimgurl", s(u, "headimgurl"), "no", s(u, "no"), "invite_code", s(u, "invite_code"),
                "mobile", s(u, "mobile"), "wx_id", s(u, "wx_id"), "balance", s(u, "balance"), "total_income", money(sum(id, 0, 0, null, null)),
                "today_income", money(sum(id, 0, 0, t, t)), "transmit_income", money(sum(id, 0, 0, y, y)));
    }

    private JsonObject article(int id) {
        for (JsonObject a : all("articles")) if (n(a, "id") == id) return a;
        throw new Fail(400, "文章不存在");
    }

    /** An article as ArticleBean: its own fields less the page text and share texts, plus its page URL. */
    private JsonObject bean(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("content");
        o.remove("shares");
        o.addProperty("jumpUrl", "{base}page/article?article_id=" + n(a, "id"));
        return o;
    }

    private List<JsonObject> articles(int type, int tag, int except) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : all("articles"))
            if ((type == 0 || n(a, "articles_type") == type) && (tag == 0 || n(a, "tag_id") == tag) && n(a, "id") != except) l.add(bean(a));
        return l;
    }

    private List<JsonObject> activities() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : all("tasks")) for (JsonElement a : g.getAsJsonArray("activitys")) l.add(a.getAsJsonObject());
        return l;
    }

    private JsonObject activity(String k, String v) {
        for (JsonObject a : activities()) if (v.equals(s(a, k))) return a;
        throw new Fail(400, "任务不存在");
    }

    private int done(JsonObject u, JsonObject a) {
        JsonElement d = u.getAsJsonObject("tasks").get(s(a, "id"));
        return d == null ? n(a, "done") : d.getAsInt();
    }

    /** Marks a task of the user finished (claimable) if it was open. */
    private void finish(JsonObject u, String code) {
        JsonObject a = activity("activity_code", code);
        if (done(u, a) == 0) u.getAsJsonObject("tasks").addProperty(s(a, "id"), 1);
    }

    private JsonObject mode(JsonObject u, String k) {
        JsonElement m = u.get(k);
        return m == null || m.isJsonNull() ? null : m.getAsJsonObject();
    }

    private void bindWx(JsonObject u, String openid) {
        if (openid.isEmpty()) throw new Fail(400, "微信授权失败");
        for (JsonObject o : all("users"))
            if (o != u && openid.equals(s(mode(o, "wechat"), "openid"))) throw new Fail(400, "该微信已绑定其他账号");
        JsonObject w = mode(u, "wechat");
        u.add("wechat", obj("id", w != null ? s(w, "id") : String.valueOf(++seq), "account", wxName(openid), "openid", openid));
    }

    /** The play URL of a video whose play auth (as get_video_auth issues it) is for it and unexpired; else 403 (404: no such video). */
    private String vod(String vid, String auth, String base) {
        video(vid, 404);
        try {
            JsonObject p = JsonParser.parseString(new String(Base64.getDecoder().decode(auth), UTF8)).getAsJsonObject();
            if (vid.equals(s(p, "VideoId")) && LocalDateTime.parse(s(p, "ExpireTime")).isAfter(LocalDateTime.now())) return base + "vod/" + vid + ".mp4";
        } catch (RuntimeException ignored) {
            // not a play auth of this service
        }
        throw new Fail(403, "播放凭证无效或已过期");
    }

    /** The video article with this vid; else Fail(code). */
    private JsonObject video(String vid, int code) {
        for (JsonObject a : all("articles")) if (!vid.isEmpty() && vid.equals(s(a, "vid"))) return a;
        throw new Fail(code, "视频不存在");
    }

    // ------------------------------------------------------------------ web pages

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String html(String title, JsonArray paragraphs) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(esc(title)).append("</title></head><body><h1>").append(esc(title)).append("</h1>");
        for (JsonElement p : paragraphs) b.append("<p>").append(esc(p.getAsString())).append("</p>");
        return b.append("</body></html>").toString();
    }

    private String page(Req r, String name) {
        if (name.equals("article")) {
            JsonObject a = article(r.i("article_id")), sharer = userBy("no", r.s("from"));
            Integer reader = r.uid();
            if (sharer != null && (reader == null || reader != n(sharer, "id"))) { // a friend reads a shared article
                LocalDateTime t = LocalDateTime.now();
                db.getAsJsonArray("visits").add(obj("user", n(sharer, "id"), "article", n(a, "id"), "date", t.toLocalDate().toString(), "hour", t.getHour(), "n", 1));
                credit(sharer, 1, s(a, "price"), s(a, "title"), n(a, "id"), 0);
                JsonObject up = userById(n(sharer, "inviter"));
                if (up != null) credit(up, 3, money(dec(s(a, "price")).multiply(dec(db.get("contribution_rate").getAsString()))), s(sharer, "name"), n(a, "id"), n(sharer, "id"));
            }
            return html(s(a, "title"), a.getAsJsonArray("content"));
        }
        if (name.equals("invite")) {
            JsonObject u = userBy("invite_code", r.s("code"));
            if (u == null) throw new Fail(404, "邀请码不存在");
            JsonArray p = new JsonArray();
            p.add(s(u, "name") + " 邀请你一起转发赚钱");
            p.add("注册时填写邀请码：" + s(u, "invite_code"));
            return html("好友邀请", p);
        }
        JsonObject pg = db.getAsJsonObject("pages").getAsJsonObject(name);
        if (pg == null) throw new Fail(404, "页面不存在");
        if (!s(pg, "task").isEmpty() && r.uid() != null) finish(r.user(), s(pg, "task")); // a web task is done by reading it
        return html(s(pg, "title"), pg.getAsJsonArray("body"));
    }

    // ------------------------------------------------------------------ the API

    private void on(String route, Handler h) {
        routes.put(route, h);
    }

    private void routes() {
        // login, registration, passwords
        on("POST api/auth/send_reg_sms", r -> {
            if (!r.p.containsKey("type") && userBy("mobile", r.s("mobile")) != null) throw new Fail(400, "该手机号已注册");
            sms(r, r.s("mobile"));
            return null;
        });
        on("POST api/auth/login", r -> {
            JsonObject u = userBy("mobile", r.s("mobile"));
            if (u == null || r.s("password").isEmpty() || !r.s("password").equals(s(u, "password"))) throw new Fail(400, "手机号或密码错误");
            return login(r, u, false);
        });
        on("POST auth/mobile-login", r -> {
            useCode(r.s("mobile"), r.s("msgCode"));
            JsonObject u = userBy("mobile", r.s("mobile"));
            boolean isNew = u == null;
            if (isNew) u = newUser("用户" + r.s("mobile").substring(7), r.s("mobile"), "", "", r.s("inviteCode"));
            return login(r, u, isNew);
        });
        on("POST api/auth/wx_login", r -> {
            // The WeChat code is used directly as the openid, and the same code logs in every time
            // it is sent. In this stub it is never exchanged with WeChat and never used up. Real
            // WeChat OAuth codes are single-use and short-lived, and the server must trade them
            // with WeChat for the openid.
            String openid = r.s("code");
            if (openid.isEmpty()) throw new Fail(400, "微信授权失败");
            JsonObject u = userBy("wx_openid", openid);
            boolean isNew = u == null;
            if (isNew) u = newUser(wxName(openid), "", openid, "", r.s("e"));
            return login(r, u, isNew);
        });
        on("POST api/auth/register", r -> {
            String mobile = r.s("mobile");
            if (userBy("mobile", mobile) != null) throw new Fail(400, "该手机号已注册");
            if (!r.s("invite_code").isEmpty() && userBy("invite_code", r.s("invite_code")) == null) throw new Fail(400, "邀请码不存在");
            String pwd = password(r.s("password"), r.s("password_confirmation"));
            useCode(mobile, r.s("code"));
            newUser(r.s("name").isEmpty() ? "用户" + mobile.substring(7) : r.s("name"), mobile, "", pwd, r.s("invite_code"));
            r.msg = "注册成功";
            return null;
        });
        on("POST api/modify_password/send_sms", r -> {
            if (userBy("mobile", r.s("mobile")) == null) throw new Fail(400, "该手机号未注册");
            sms(r, r.s("mobile"));
            return null;
        });
        on("PUT api/modify_password", r -> {
            JsonObject u = userBy("mobile", r.s("mobile"));
            if (u == null) throw new Fail(400, "该手机号未注册");
            String pwd = password(r.s("password"), r.s("password_confirmation"));
            useCode(r.s("mobile"), r.s("code"));
            u.addProperty("password", pwd);
            r.msg = "密码设置成功";
            return null;
        });
        on("GET api/send/send_mod_password_sms", r -> {
            String mobile = s(r.user(), "mobile");
            if (mobile.isEmpty()) throw new Fail(400, "请先绑定手机号");
            sms(r, mobile);
            return null;
        });
        on("POST api/auth/mod_password", r -> {
            JsonObject u = r.user();
            String pwd = password(r.s("password"), r.s("password"));
            useCode(s(u, "mobile"), r.s("sms"));
            u.addProperty("password", pwd);
            r.msg = "密码修改成功";
            return null;
        });
        on("POST backend/logout", r -> {
            r.user();
            sessions.remove(r.token);
            r.msg = "已退出登录";
            return null;
        });

        // the member
        on("GET api/auth/user_info", r -> me(r.user()));
        on("POST member/my-member-info", r -> me(r.user()));
        on("GET api/auth/master_info", r -> {
            JsonObject m = userById(n(r.user(), "inviter"));
            return m == null ? new JsonObject() : obj("name", s(m, "name"), "no", s(m, "no"), "headimgurl", s(m, "headimgurl"), "invite_code", s(m, "invite_code"));
        });
        on("POST api/invite/invitation_code", r -> {
            JsonObject u = r.user(), m = userBy("invite_code", r.s("invite_code"));
            if (m == null) throw new Fail(400, "邀请码不存在");
            if (m == u || n(m, "inviter") == n(u, "id")) throw new Fail(400, "不能填写自己或好友的邀请码");
            if (n(u, "inviter") != 0) throw new Fail(400, "已绑定过邀请人");
            u.addProperty("inviter", n(m, "id"));
            r.msg = "绑定成功";
            return obj("name", s(m, "name"), "no", s(m, "no"), "headimgurl", s(m, "headimgurl"));
        });
        on("GET number", r -> obj("matter_setting", setting("matter_setting")));
        on("POST member/my-binding-weixin", r -> {
            JsonObject u = r.user();
            if (r.s("account").isEmpty()) throw new Fail(400, "请填写微信号");
            u.addProperty("wx_id", r.s("account"));
            finish(u, "1002");
            r.msg = "提交成功";
            return null;
        });

        // articles, videos, sharing
        on("GET api/index/tag", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : all("channels")) if (n(c, "articles_type") == r.i("articles_type")) l.add(c);
            return l;
        });
        // The refresh batch (drop_down_article_list) is the list's first SIZE items; the pages of load more go on after it.
        on("GET api/index/article_list", r -> obj("page", r.page(), "list", page(articles(r.i("type"), r.i("tag_id"), 0), r.page() + 1, SIZE)));
        on("GET api/index/drop_down_article_list", r -> obj("page", 1, "list", page(articles(r.i("type"), r.i("tag_id"), 0), 1, SIZE)));
        on("GET api/search", r -> {
            if (r.s("keyword").isEmpty()) throw new Fail(400, "请输入关键词");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : articles(0, 0, 0)) if (s(a, "title").contains(r.s("keyword"))) l.add(a);
            return page(l, r.page(), SIZE);
        });
        on("GET api/index/article_detail", r -> obj("info", bean(article(r.i("article_id")))));
        on("GET api/index/relevant_recommend", r -> obj("list", obj("current_page", r.page(),
                "data", page(articles(r.i("type"), r.i("tag_id"), r.i("id")), r.page(), SIZE))));
        on("GET api/index/get_video_auth", r -> obj("playAuth", Base64.getEncoder().encodeToString(gson.toJson(obj("VideoId",
                s(video(r.s("vid"), 400), "vid"), "ExpireTime", LocalDateTime.now().plusHours(1).withNano(0).toString())).getBytes(UTF8))));
        on("GET api/index/get_video_address", r -> obj("url", s(video(r.s("vid"), 400), "out_play_address")));
        on("GET api/index/get_share_url", r -> {
            JsonObject u = r.user(), a = article(r.i("article_id"));
            finish(u, "1008"); // sharing an article is the "publish" task
            return obj("shareUrl", "{base}page/article?article_id=" + n(a, "id") + "&from=" + s(u, "no"), "title", s(a, "title"),
                    "desc", s(a, "desc"), "path", s(a, "cover_img"), "isShowRedPacket", done(u, activity("activity_code", "1008")) == 1 ? 1 : 0,
                    "otherShareData", a.get("shares"));
        });
        on("GET api/index/change_trans_titles", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : article(r.i("article_id")).getAsJsonArray("shares")) l.add(e);
            return obj("data", page(l, r.page(), 3));
        });
        on("GET api/index/get_share_short_url", r -> {
            Integer uid = r.uid();
            return obj("url", "{base}s/" + n(article(r.i("article_id")), "id") + (uid == null ? "" : "/" + s(userById(uid), "no")));
        });
        on("GET api/ranking_list", r -> {
            int days = r.s("type").equals("today") ? 1 : r.s("type").equals("sevenDay") ? 7 : r.s("type").equals("monthly") ? 30 : 0;
            if (days == 0) throw new Fail(400, "榜单类型错误");
            LocalDate from = LocalDate.now().minusDays(days - 1);
            Map<Integer, Integer> visits = new LinkedHashMap<>();
            for (JsonObject v : all("visits")) if (!day(s(v, "date")).isBefore(from)) visits.merge(n(v, "article"), n(v, "n"), Integer::sum);
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : visits.entrySet()) {
                JsonObject a = article(e.getKey());
                l.add(obj("id", e.getKey(), "jumpUrl", "{base}page/article?article_id=" + e.getKey(), "title", s(a, "title"),
                        "price", s(a, "price"), "share_img", s(a, "cover_img"), "valid_visit", String.valueOf(e.getValue())));
            }
            l.sort(Comparator.comparing((JsonObject o) -> Integer.parseInt(s(o, "valid_visit"))).reversed());
            return page(l, r.page(), SIZE);
        });
        on("POST api/upload_article", r -> {
            JsonObject u = r.user();
            String url = r.s("url");
            if (!url.matches("https?://\\S+")) throw new Fail(400, "请输入正确的文章链接");
            for (JsonObject o : all("uploads")) if (n(o, "user") == n(u, "id") && url.equals(s(o, "jumpUrl"))) throw new Fail(400, "该文章已提交过");
            db.getAsJsonArray("uploads").add(obj("id", ++seq, "user", n(u, "id"), "jumpUrl", url, "title", url, "price", "0.00",
                    "share_img", "", "state", 3, "created_at", now()));
            r.msg = "提交成功，请等待审核";
            return null;
        });
        on("GET api/my_upload", r -> {
            int id = n(r.user(), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : newest("uploads")) if (n(o, "user") == id) l.add(o);
            return page(l, r.page(), SIZE);
        });
        on("GET api/conf/third_application", r -> {
            JsonElement a = db.getAsJsonObject("third_application").get(r.s("type"));
            if (a == null) throw new Fail(400, "不支持的平台");
            return a;
        });
        on("GET api/index/setting", r -> {
            JsonObject all = db.getAsJsonObject("settings"), o = new JsonObject();
            if (r.s("key").isEmpty()) return all;
            for (String k : r.s("key").split(",")) {
                if (!all.has(k)) throw new Fail(400, "配置不存在：" + k);
                o.add(k, all.get(k));
            }
            return o;
        });
        on("GET api/banner", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : all("banners")) if (n(b, "type") == r.i("type") && n(b, "position") == r.i("position")) l.add(b);
            return l;
        });
        on("GET api/app_home_window", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : all("home_windows")) if (n(b, "type") == r.i("type")) l.add(b);
            return l;
        });
        on("POST conf/sign-in-show", r -> obj("sign_in_show", n(db.getAsJsonObject("sign_in"), "show")));
        on("GET api/message", r -> {
            int id = n(r.user(), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : newest("messages"))
                if (n(m, "type") == r.i("type") && (n(m, "user") == 0 || n(m, "user") == id)) l.add(m);
            return obj("current_page", r.page(), "data", page(l, r.page(), SIZE));
        });

        // team, invitations
        on("GET api/invite/index", r -> {
            int id = n(r.user(), "id");
            LocalDate t = LocalDate.now(), y = t.minusDays(1);
            return obj("total_amount", money(sum(id, 3, 0, null, null)), "today_amount", money(sum(id, 3, 0, t, t)),
                    "yesterday_amount", money(sum(id, 3, 0, y, y)), "make_money_setting", setting("make_money_setting"));
        });
        on("GET api/invite/apprentice", r -> {
            int id = n(r.user(), "id");
            LocalDate date = day(r.s("date"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : all("users")) {
                boolean first = n(f, "inviter") == id, second = !first && n(userById(n(f, "inviter")), "inviter") == id;
                if ((r.s("type").equals("2") ? second : first) && !day(s(f, "joined")).isAfter(date) && (r.s("no").isEmpty() || r.s("no").equals(s(f, "no"))))
                    l.add(obj("name", s(f, "name"), "no", s(f, "no"), "headimgurl", s(f, "headimgurl"), "amount", money(sum(id, 3, n(f, "id"), null, date))));
            }
            return obj("isShowFriends", s(setting("make_money_setting"), "is_show_friends"), "list", obj("current_page", r.page(), "data", page(l, r.page(), SIZE)));
        });
        on("GET api/invite/url", r -> {
            JsonObject u = r.user(), inv = db.getAsJsonObject("invite");
            if (r.i("type") < 1 || r.i("type") > 5) throw new Fail(400, "邀请方式错误");
            String url = "{base}page/invite?code=" + s(u, "invite_code");
            return obj("url", url, "invite_title", s(inv, "invite_title"), "invite_desc", s(inv, "invite_desc"), "invite_icon", s(inv, "invite_icon"),
                    "inviteContentLink", String.format(s(inv, "content"), s(u, "invite_code"), url));
        });
        on("GET api/conf/invite_image", r -> db.get("invite_images"));
        on("POST member/my-face-to-face-invitation", r -> obj("jumpPath", "{base}page/invite?code=" + s(r.user(), "invite_code")));

        // income
        // type 1 each read of a shared article, 2 the share income of each shared article (its reads summed), 3 fans', 4 others (tasks, sign-in)
        on("GET api/bill", r -> {
            int id = n(r.user(), "id"), type = r.i("type");
            List<JsonObject> l = new ArrayList<>();
            Map<Integer, JsonObject> shared = new HashMap<>();
            for (JsonObject b : newest("bills")) {
                int t = n(b, "type");
                if (n(b, "user") != id || (type == 2 ? t != 1 : type == 4 ? t < 4 : t != type)) continue;
                JsonObject o = shared.get(n(b, "article"));
                if (type == 2 && o != null) {
                    o.addProperty("amount", money(dec(s(o, "amount")).add(dec(s(b, "amount")))));
                    o.addProperty("bill_num", n(o, "bill_num") + 1);
                    continue;
                }
                JsonObject a = n(b, "article") == 0 ? null : article(n(b, "article")), f = userById(n(b, "from"));
                l.add(o = obj("id", n(b, "article"), "type", n(a, "articles_type"), "title", s(b, "title"), "amount", s(b, "amount"), "created_at", s(b, "created_at"),
                        "articleId", n(b, "article"), "jumpUrl", a == null ? "" : "{base}page/article?article_id=" + n(a, "id"),
                        "share_img", s(a, "cover_img"), "tag_value", s(a, "tagsName"), "video_time", s(a, "video_time"),
                        "bill_title", f == null ? s(b, "title") : s(f, "name"), "headimgurl", s(f, "headimgurl"), "no", s(f, "no"), "bill_num", 1));
                shared.put(n(b, "article"), o);
            }
            return page(l, r.page(), SIZE);
        });
        on("GET api/bill/list", r -> {
            int id = n(r.user(), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : newest("bills"))
                if (n(b, "user") == id) l.add(obj("type_value", s(db.getAsJsonObject("bill_types"), s(b, "type")), "date", s(b, "created_at"), "amount", s(b, "amount")));
            return obj("current_page", r.page(), "data", page(l, r.page(), SIZE));
        });
        on("POST bus/contribution-record-v2", r -> {
            int id = n(r.user(), "id"), per = r.p.containsKey("per_page") ? Math.max(1, r.i("per_page")) : SIZE;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : newest("bills")) if (n(b, "user") == id && n(b, "type") == r.i("type")) l.add(b);
            return obj("current_page", r.page(), "per_page", per, "data", page(l, r.page(), per));
        });
        on("GET api/ranking/transmit_income_ranking", r -> {
            LocalDate t = LocalDate.now(), a, b = t;
            switch (r.s("date")) {
                case "today": a = t; break;
                case "yesterday": a = b = t.minusDays(1); break;
                case "week": a = t.minusDays(6); break;
                default: throw new Fail(400, "榜单类型错误");
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : all("users")) {
                BigDecimal v = sum(n(u, "id"), 1, 0, a, b);
                if (v.signum() > 0) l.add(obj("user", obj("name", s(u, "name"), "headimgurl", s(u, "headimgurl")), "transmitIncome", money(v)));
            }
            l.sort(Comparator.comparing((JsonObject o) -> dec(s(o, "transmitIncome"))).reversed());
            return page(l, r.page(), SIZE);
        });
        on("GET api/visit_data/hour_tendency", r -> {
            int id = n(r.user(), "id");
            LocalDate d = day(r.s("hour_data_date"));
            int[] h = new int[24];
            for (JsonObject v : all("visits")) if (n(v, "user") == id && day(s(v, "date")).equals(d)) h[n(v, "hour")] += n(v, "n");
            List<JsonObject> l = new ArrayList<>();
            for (int i = 0; i < 24; i++) l.add(obj("hour", i, "valid_visit", h[i]));
            return obj("list", l);
        });

        // withdrawal
        on("GET api/withdrawal/get_money", r -> db.get("withdraw_money"));
        on("GET api/withdrawal_mode/list", r -> {
            JsonObject u = r.user(), a = mode(u, "alipay"), w = mode(u, "wechat");
            return obj("alipay", a == null ? null : obj("id", s(a, "id"), "account", s(a, "account"), "true_name", s(a, "true_name")),
                    "wechat", w == null ? null : obj("id", s(w, "id"), "account", s(w, "account")));
        });
        on("POST api/withdrawal_mode/add_alipay", r -> {
            JsonObject u = r.user();
            if (r.s("true_name").isEmpty() || r.s("account").isEmpty()) throw new Fail(400, "请填写姓名和支付宝账号");
            if (mode(u, "alipay") != null) throw new Fail(400, "已绑定支付宝，请修改");
            u.add("alipay", obj("id", String.valueOf(++seq), "true_name", r.s("true_name"), "account", r.s("account")));
            r.msg = "绑定支付宝成功";
            return null;
        });
        on("PUT api/withdrawal_mode/update_alipay", r -> {
            JsonObject a = mode(r.user(), "alipay");
            if (a == null || !s(a, "id").equals(r.s("id"))) throw new Fail(400, "提现账户不存在");
            if (r.s("true_name").isEmpty() || r.s("account").isEmpty()) throw new Fail(400, "请填写姓名和支付宝账号");
            a.addProperty("true_name", r.s("true_name"));
            a.addProperty("account", r.s("account"));
            r.msg = "修改支付宝成功";
            return null;
        });
        on("POST api/withdrawal", r -> {
            JsonObject u = r.user(), option = null, m = null;
            if (s(u, "mobile").isEmpty()) throw new Fail(422, "请先绑定手机号");
            for (JsonElement e : db.getAsJsonArray("withdraw_money"))
                if (n(e.getAsJsonObject(), "id") == r.i("money_id")) option = e.getAsJsonObject();
            if (option == null || r.s("amount").isEmpty() || dec(s(option, "amount")).compareTo(dec(r.s("amount"))) != 0) throw new Fail(400, "提现金额错误");
            for (String k : new String[]{"alipay", "wechat"})
                if (mode(u, k) != null && s(mode(u, k), "id").equals(r.s("withdrawal_mode_id")) && !s(mode(u, k), "account").isEmpty()) m = mode(u, k);
            if (m == null) throw new Fail(400, "请选择提现账户");
            BigDecimal amount = dec(s(option, "amount")), balance = dec(s(u, "balance"));
            if (balance.compareTo(amount) < 0) throw new Fail(400, "余额不足");
            u.addProperty("balance", money(balance.subtract(amount)));
            db.getAsJsonArray("withdrawals").add(obj("id", ++seq, "user", n(u, "id"), "amount", money(amount), "state", 1,
                    "withdrawal_mode", m == mode(u, "alipay") ? "支付宝" : "微信", "account", s(m, "account"), "created_at", now()));
            r.msg = "提现申请已提交，请等待审核";
            return null;
        });
        on("GET api/withdrawal", r -> {
            int id = n(r.user(), "id"), state = r.p.containsKey("state") ? r.i("state") : 0;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : newest("withdrawals"))
                if (n(w, "user") == id && (state == 0 || n(w, "state") == state)) l.add(w);
            return obj("current_page", r.page(), "data", page(l, r.page(), SIZE));
        });
        on("GET api/send/send_binding_mobile_sms", r -> {
            mobileFree(r.user(), r.s("mobile"));
            sms(r, r.s("mobile"));
            return null;
        });
        on("POST api/withdrawal/binding_mobile", r -> {
            JsonObject u = r.user();
            mobileFree(u, r.s("mobile"));
            useCode(r.s("mobile"), r.s("code"));
            u.addProperty("mobile", r.s("mobile"));
            r.msg = "绑定手机号成功";
            return null;
        });
        on("GET api/send/send_binding_wx_sms", r -> {
            String mobile = s(r.user(), "mobile");
            if (mobile.isEmpty()) throw new Fail(400, "请先绑定手机号");
            sms(r, mobile);
            return null;
        });
        on("POST api/withdrawal/binding_we_chat", r -> {
            JsonObject u = r.user();
            if (r.p.containsKey("sms")) useCode(s(u, "mobile"), r.s("sms"));
            // As in login, the WeChat code passed here is taken directly as the openid to bind. It
            // can be reused. WeChat itself would accept such a code only once, through a
            // server-side exchange.
            bindWx(u, r.s("code"));
            r.msg = "微信绑定成功";
            return null;
        });

        // tasks, sign-in
        on("POST activity/center", r -> {
            JsonObject u = r.user();
            JsonArray groups = db.getAsJsonArray("tasks").deepCopy();
            for (JsonElement g : groups)
                for (JsonElement a : g.getAsJsonObject().getAsJsonArray("activitys"))
                    a.getAsJsonObject().addProperty("done", done(u, a.getAsJsonObject()));
            return obj("list", groups);
        });
        on("POST activity/get-activity-bycode", r -> {
            JsonObject u = r.user(), a = activity("activity_code", r.s("activityCode"));
            if (done(u, a) != 1) throw new Fail(400, done(u, a) == 2 ? "奖励已领取" : "任务未完成");
            return obj("id", n(a, "id"), "amount", s(a, "amount"));
        });
        on("POST activity/get-activity-reward", r -> {
            JsonObject u = r.user(), a = activity("id", r.s("activityId"));
            if (done(u, a) != 1) throw new Fail(400, done(u, a) == 2 ? "奖励已领取" : "任务未完成");
            u.getAsJsonObject("tasks").addProperty(s(a, "id"), 2);
            credit(u, 4, s(a, "amount"), s(a, "activity_name"), 0, 0);
            r.msg = "领取成功";
            return null;
        });
        on("POST activity/sign-in-center", r -> {
            JsonObject u = r.user(), o = db.getAsJsonObject("sign_in").deepCopy();
            o.remove("show");
            o.addProperty("ifSignInToday", LocalDate.now().toString().equals(s(u, "sign_last")) ? 1 : 0);
            o.addProperty("consecutiveDays", streak(u));
            return o;
        });
        on("POST activity/sign-in", r -> {
            JsonObject u = r.user(), cfg = db.getAsJsonObject("sign_in");
            LocalDate t = LocalDate.now();
            if (t.toString().equals(s(u, "sign_last"))) throw new Fail(400, "今天已经签过到了");
            JsonArray conf = cfg.getAsJsonArray("signConf");
            int days = streak(u) % conf.size() + 1;
            BigDecimal award = dec(s(conf.get(days - 1).getAsJsonObject(), "reward"));
            JsonObject full = cfg.getAsJsonObject("full_attendance");
            if (days == n(full, "day")) award = award.add(dec(s(full, "reward")));
            u.addProperty("sign_last", t.toString());
            u.addProperty("sign_days", days);
            credit(u, 5, money(award), "第" + days + "天签到", 0, 0);
            r.msg = "签到成功";
            return obj("award", money(award), "consecutiveDays", days, "invite_btn_text", s(cfg, "invite_btn_text"),
                    "continue_prompt", "明天继续签到可得" + s(conf.get(days % conf.size()).getAsJsonObject(), "reward") + "元");
        });
        on("POST activity/show-recommend-list", r -> {
            JsonObject u = r.user(), a = article(n(db.getAsJsonObject("sign_in"), "recommend_article"));
            return obj("is_show", LocalDate.now().toString().equals(s(u, "sign_last")) ? 1 : 0, "article_id", n(a, "id"),
                    "title", s(a, "title"), "cover_img", s(a, "cover_img"), "price", s(a, "price"));
        });
    }

    /** Consecutive sign-in days that still count: the streak breaks after a day without sign-in. */
    private int streak(JsonObject u) {
        String last = s(u, "sign_last");
        LocalDate t = LocalDate.now();
        return last.equals(t.toString()) || last.equals(t.minusDays(1).toString()) ? n(u, "sign_days") : 0;
    }
}
