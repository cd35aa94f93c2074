package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend API (https://api.bidinfo.example), which can't be had here: a
 * small working server on 127.0.0.1 for every endpoint the app calls, its state kept in memory and
 * its seed data read from data.json beside this file. Every call is a signed JSON POST; every
 * answer carries isSuccess, msg and serverTime. The SMS gateway is not rebuilt: each SMS and
 * captcha code is written to the log (stdout and {@link #log()}).
 *
 * Start it on its own: mvn -q test-compile exec:java@stub-server (port: -Dstub.port=N, else free).
 */
public class StubServer {
    static final Gson GSON = new Gson();
    static final long DAY = 24L * 3600 * 1000;

    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());
    private static final Map<String, Integer> QR_STATUS = new ConcurrentHashMap<>();
    private static volatile StubServer current;

    /** One answer of a route: a JSON object, or the bytes of a PNG. */
    interface Route {
        Object handle(Call call) throws Fail;
    }

    /** A failed call: answered with isSuccess "N", the message and any extra fields. */
    static class Fail extends Exception {
        final JsonObject answer = new JsonObject();

        Fail(String msg) {
            super(msg);
        }

        Fail with(String key, String value) {
            answer.addProperty(key, value);
            return this;
        }
    }

    /** One request: its body, session, logged-in user (or null) and the cookies to set. */
    static class Call {
        final JsonObject req;
        final Accounts.Session session;
        final Accounts.User user;
        final String token;
        final List<String> cookies = new ArrayList<>();

        Call(JsonObject req, Accounts.Session session, Accounts.User user, String token) {
            this.req = req;
            this.session = session;
            this.user = user;
            this.token = token;
        }

        String str(String key) {
            JsonElement e = req.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        long num(String key, long def) throws Fail {
            String s = str(key);
            try {
                return s == null || s.isEmpty() ? def : Long.parseLong(s.contains(".") ? s.substring(0, s.indexOf('.')) : s);
            } catch (NumberFormatException e) {
                throw new Fail("参数错误：" + key);
            }
        }

        int integer(String key, int def) throws Fail {
            return (int) num(key, def);
        }

        Accounts.User needUser() throws Fail {
            if (user == null) throw new Fail("请先登录");
            return user;
        }
    }

    final JsonObject data;
    final Notices notices;
    final Accounts accounts;
    final Map<String, Route> routes = new HashMap<>();
    final byte[] apk;
    final String apkPath;
    String baseUrl;
    boolean forceUpdate;

    StubServer(JsonObject data) {
        this.data = data;
        notices = new Notices(data);
        accounts = new Accounts(data, notices);
        notices.register(routes);
        accounts.register(routes);
        JsonObject latest = data.getAsJsonObject("latestVersion");
        apk = new byte[latest.get("apkSize").getAsInt()];
        new Random(latest.get("bigVersion").getAsInt()).nextBytes(apk);
        apkPath = "/download/jyqzb-" + latest.get("versionName").getAsString() + ".apk";
        routes.put("/global/upGrade", this::upgrade);
        routes.put("/userCenter/updateQRCodeStatus", this::qrCodeStatus);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 0);
        System.out.println("Backend stand-in listening on " + start(port));
    }

    /**
     * Starts a server on 127.0.0.1 (port 0: a free one) with the seed data of data.json (path
     * from the system property stub.data) and returns its base URL, e.g. http://127.0.0.1:4711/.
     */
    public static String start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        String file = System.getProperty("stub.data", "stubs/server/stubserver/data.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        current = new StubServer(data);
        current.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", ex -> current.handle(ex));
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return current.baseUrl;
    }

    /** Puts the running server back to its seed data (users, subscriptions, member data, QR states). */
    public static void reset() {
        StubServer fresh = new StubServer(current.data);
        fresh.baseUrl = current.baseUrl;
        current = fresh;
        QR_STATUS.clear();
    }

    /** Offers the latest version as a forced update (NeedForce "Y") until the next reset(). */
    public static void forceUpdate() {
        current.forceUpdate = true;
    }

    /** Every line the server has logged so far: SMS and captcha codes, QR-code states. */
    public static List<String> log() {
        synchronized (LOG) {
            return new ArrayList<>(LOG);
        }
    }

    /**
     * The code in the newest log line that starts with the prefix, or null: e.g.
     * lastCode("sms 13800138000") or lastCode("captcha normalLogin").
     */
    public static String lastCode(String prefix) {
        List<String> lines = log();
        for (int i = lines.size() - 1; i >= 0; i--) {
            String line = lines.get(i);
            if (line.startsWith(prefix) && line.contains("code=")) {
                return line.substring(line.indexOf("code=") + 5).split(" ")[0];
            }
        }
        return null;
    }

    /** The last state a QR-code key was set to (1 scanned, 2 cancelled, 3 confirmed), or null. */
    public static Integer qrStatus(String key) {
        return QR_STATUS.get(key);
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
        LOG.add(line);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.equals(apkPath)) {
                download(ex);
                return;
            }
            Route route = routes.get(path);
            Object answer;
            int status = 200;
            Call call = null;
            try {
                if (!"POST".equals(ex.getRequestMethod())) throw new Fail("只支持POST请求");
                if (route == null) {
                    status = 404;
                    throw new Fail("接口不存在：" + path);
                }
                JsonObject req = parseBody(ex.getRequestBody());
                String segment = path.substring(path.lastIndexOf('/') + 1);
                String reqTime = String.valueOf(jsonString(req.get("reqTime")));
                if (reqTime.length() < 6 || !hex("SHA-1", (segment + reqTime.substring(reqTime.length() - 6)
                        + "Android").getBytes(StandardCharsets.UTF_8)).equals(jsonString(req.get("sign")))) {
                    throw new Fail("签名校验失败");
                }
                synchronized (this) {
                    call = newCall(ex, req);
                    answer = route.handle(call);
                }
            } catch (Fail fail) {
                answer = fail.answer;
                fail.answer.addProperty("isSuccess", "N");
                fail.answer.addProperty("msg", fail.getMessage());
            }
            if (call != null) {
                for (String cookie : call.cookies) ex.getResponseHeaders().add("Set-Cookie", cookie);
            }
            byte[] body;
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                ex.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                JsonObject json = answer == null ? new JsonObject() : (JsonObject) answer;
                if (!json.has("isSuccess")) json.addProperty("isSuccess", "Y");
                if (!json.has("msg")) json.addProperty("msg", "成功");
                json.addProperty("serverTime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
                body = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static JsonObject parseBody(InputStream in) throws IOException, Fail {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        try {
            JsonElement e = JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new Fail("请求体必须是JSON对象");
    }

    private static String jsonString(JsonElement e) {
        return e == null || e instanceof JsonNull || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** Finds the session (cookie SID, made on first contact) and the user of the SCN and USER_ID cookies. */
    private Call newCall(HttpExchange ex, JsonObject req) {
        Map<String, String> cookies = new HashMap<>();
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String pair : header.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        String sid = cookies.get("SID");
        Accounts.Session session = accounts.session(sid);
        String token = cookies.get("SCN");
        Call call = new Call(req, session, accounts.userByToken(token, cookies.get("USER_ID")), token);
        if (!session.id.equals(sid)) call.cookies.add("SID=" + session.id + "; Path=/; HttpOnly");
        return call;
    }

    private Object upgrade(Call c) throws Fail {
        JsonObject latest = data.getAsJsonObject("latestVersion");
        long current = c.num("bigVersion", -1);
        if (current < 0) throw new Fail("缺少版本号");
        JsonObject r = new JsonObject();
        boolean newer = current < latest.get("bigVersion").getAsInt();
        r.addProperty("result", newer ? "Y" : "N");
        if (newer) {
            for (String key : new String[]{"versionName", "title", "remarks", "NeedForce", "ForceTitle", "ForceRemarks"}) {
                r.add(key, latest.get(key));
            }
            if (forceUpdate) r.addProperty("NeedForce", "Y");
            r.addProperty("upgradeURL", baseUrl + apkPath.substring(1));
            r.addProperty("appMD5", hex("MD5", apk));
            r.addProperty("isDiffUpdate", "N");
        } else {
            r.addProperty("msg", "已是最新版本");
        }
        return r;
    }

    /** The PC website's side of the QR-code login: keeps and logs each key's state. */
    private Object qrCodeStatus(Call c) throws Fail {
        Accounts.User user = c.needUser();
        String key = c.str("key");
        int status = c.integer("qrCodeStatus", 0);
        if (key == null || key.isEmpty()) throw new Fail("二维码参数异常");
        if (status < 1 || status > 3) throw new Fail("二维码状态错误");
        Integer old = QR_STATUS.get(key);
        if (old != null && old != 1) throw new Fail("二维码已失效，请刷新网页后重新扫码");
        QR_STATUS.put(key, status);
        log("qrcode key=" + key + " status=" + status + " user=" + user.name);
        return null;
    }

    /** The "apk" of the latest version: answers Range requests with 206 and the rest of the file. */
    private void download(HttpExchange ex) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        int start = 0;
        int end = apk.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] parts = range.substring(6).split("-", -1);
            start = Integer.parseInt(parts[0].trim());
            if (parts.length > 1 && !parts[1].trim().isEmpty()) end = Math.min(end, Integer.parseInt(parts[1].trim()));
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (start > end) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + apk.length);
            ex.sendResponseHeaders(416, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        if (range != null) ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + apk.length);
        ex.sendResponseHeaders(range != null ? 206 : 200, end - start + 1);
        OutputStream out = ex.getResponseBody();
        out.write(apk, start, end - start + 1);
    }

    /** A PNG of the captcha code, drawn headless. */
    static byte[] captchaPng(String code) {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Random random = new Random(code.hashCode());
        g.setColor(new Color(0xF1F5FC));
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        try {
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
            for (int i = 0; i < code.length(); i++) {
                g.setColor(new Color(random.nextInt(0x808080)));
                g.drawString(String.valueOf(code.charAt(i)), 12 + i * 26, 32 + random.nextInt(6));
            }
        } catch (Throwable noFonts) {
            // A JDK without fonts still answers with the picture's noise; the code is in the log.
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String hex(String algorithm, byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) sb.append(String.format("%02x", b & 0xFF));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
