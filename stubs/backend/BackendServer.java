package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.audioeditor.sdk.HAEChangeVoiceStreamCommon;
import com.huawei.hms.audioeditor.sdk.HAEErrorCode;
import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import de.sciss.jump3r.lowlevel.LameEncoder;
import de.sciss.jump3r.mp3.MP3Data;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands for the app's backend: the server behind app.api.ApiService (every "/v2/*" endpoint, each answer wrapped as
 * {"code","msg","data"} with the bean field names of com.jalmebex.libcore.bean as JSON keys; code 1 = ok, 201 = the
 * token is unknown or expired (the app then sends the user to login), 0 = refused, "msg" says why), the web
 * pages the app opens on its base URL (user agreement, privacy policy, member centre, captcha, lucky draw, exchange,
 * customer service, account cancel, web pay, sign-in rules), a placeholder video (GET /video/*.mp4, one plain-colour
 * frame: stubs/backend/video.mp4) and a COS-like file store for uploads (PUT/POST /cos/path with the header
 * x-cos-security-token = a tmpToken from /v2/txconfig; GET /cos/path returns the bytes).
 *
 * It also stands for the two voice-conversion services the app calls: ByteDance SAMI's HTTP voice conversion
 * (POST /api/v1/invoke, WAV in and out as Base64) and iFlytek's voice-conversion websocket (xvc: MP3 pieces in,
 * MP3 pieces out) on a second loopback port. Both change the voice for real from the audio they receive, with the
 * audio-editor stand-in's DSP (com.huawei.hms.audioeditor.sdk.HAEChangeVoiceStreamCommon); MP3 is decoded and
 * encoded with jump3r. And for the Volcano-engine text to speech in a cloned voice (app.ads.upload.VoiceUploader,
 * POST /api/v1/tts): one tone per character of the text, in the clone speaker's voice, as Base64 MP3.
 *
 * One JDK com.sun.net.httpserver on 127.0.0.1; all state (accounts, tokens, SMS codes, favourites, likes, unlocks,
 * sign-in days, tasks, lottery draws, orders, reports, uploaded voices and files) lives in memory. The catalogue
 * (config, banners, voice packs and voices, effects, VIP products, tasks, prizes) is read at start from a seed file on
 * the file system: the system property "backend.seed" if set, else stubs/backend/seed.json relative to the working
 * directory (the project root when run by Maven).
 *
 * Token convention: a request carries the token in the header "token" (else "access-token", else a "token" query or
 * body parameter); both the "token" and the "tokenvv" a login returns are accepted. Orders are created unpaid and stay
 * unpaid: the stand-in has no way to pay one (a test may, from among the tests). SMS codes are not sent anywhere: they are
 * printed to stdout and kept in {@link #smsCode(String)}.
 */
public final class BackendServer {

    static final Set<BackendServer> RUNNING = ConcurrentHashMap.newKeySet();
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final long DAY = 24L * 3600 * 1000;
    private static final long TOKEN_LIFE = 30 * DAY;
    private static final long SMS_LIFE = 5 * 60 * 1000;
    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";

    private final HttpServer http;
    private final ExecutorService executor;
    private final JsonObject seed;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();

    // ---- state (guarded by "this") ----
    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, Captcha> captchas = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Long> volcTokens = new HashMap<>();
    private final Map<String, Long> cosTokens = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private SpeechSocket speechSocket;
    // The update package has its own loopback port, a plain socket: Aria reads the file length from the
    // response header map under the exact name "Content-Length", which the JDK HttpServer spells "Content-length".
    private final ServerSocket downloads = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    private final Map<String, Draw> draws = new LinkedHashMap<>();
    private final List<String[]> winners = new ArrayList<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final Map<String, Integer> keyActions = new TreeMap<>();
    private final Map<String, Integer> searches = new HashMap<>();
    private final Map<String, Integer> packVisits = new HashMap<>();
    private int nextUserId = 100001;
    private int nextSeq = 1;

    private BackendServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        for (JsonElement w : arr(obj(seed, "lottery"), "winners")) {
            winners.add(new String[]{str(w, "user"), str(w, "prize")});
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        registerApi();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port) with the default seed file. */
    public static BackendServer start(int port) throws IOException {
        String p = System.getProperty("backend.seed");
        return start(port, Paths.get(p != null ? p : "stubs/backend/seed.json"));
    }

    public static BackendServer start(int port, Path seedFile) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        BackendServer server = new BackendServer(port, seed);
        server.http.start();
        server.speechSocket.startAndWait();
        Thread downloadThread = new Thread(server::serveDownloads, "backend-downloads");
        downloadThread.setDaemon(true);
        downloadThread.start();
        RUNNING.add(server);
        return server;
    }

    /** Runs the stand-in alone: args[0] = port (default a free port); prints the base URL, serves until killed. */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getBaseUrl());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port (no trailing slash). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The HTTP voice-conversion API (app setting APP_VOICE_CONVERSION_URL). */
    public String getVoiceConversionUrl() {
        return getBaseUrl() + VOICE_CONVERSION_PATH;
    }

    /** The paywall's promo video (app setting APP_VIP_VIDEO_URL). */
    public String getVipVideoUrl() {
        return getBaseUrl() + "/video/vip.mp4";
    }

    /** The cloned-voice text to speech (app setting APP_VOICE_CLONE_URL). */
    public String getVoiceCloneUrl() {
        return getBaseUrl() + VOICE_CLONE_PATH;
    }

    /** The voice-conversion websocket (app setting APP_SPEECH_WS_URL). */
    public String getSpeechSocketUrl() {
        return "ws://127.0.0.1:" + speechSocket.getPort() + SPEECH_SOCKET_PATH;
    }

    /** The update package that /v2/versionCheck names. */
    public String getUpdateUrl() {
        return "http://127.0.0.1:" + downloads.getLocalPort() + "/download/app.apk";
    }

    public void stop() {
        RUNNING.remove(this);
        http.stop(0);
        executor.shutdownNow();
        speechSocket.stopQuietly();
        try {
            downloads.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** The SMS outbox: the code last sent to this phone while it is still valid, else null. */
    public synchronized String smsCode(String phone) {
        Sms s = sms.get(phone);
        return s != null && s.expires > System.currentTimeMillis() ? s.code : null;
    }

    // =====================================================================================================
    // API routes (app.api.ApiService)
    // =====================================================================================================

    private void registerApi() {
        // accounts
        api("POST", "/v2/sendsms", this::sendSms);
        api("POST", "/v2/mobile", this::loginByMobile);
        api("POST", "/v2/wechat", this::loginByWechat);
        api("POST", "/v2/youke", this::loginGuest);
        api("POST", "/v2/bind", this::bind);
        api("GET", "/v2/userinfo", r -> userInfo(r.user()));
        api("POST", "/v2/profile", this::updateProfile);
        // app set-up
        api("GET", "/v2/config", this::config);
        api("GET", "/v2/cgibin", this::authority);
        api("GET", "/v2/versionCheck", this::versionCheck);
        api("GET", "/v2/volc/token", r -> serviceToken());
        api("GET", "/v2/huawei/token", r -> serviceToken());
        api("GET", "/v2/txconfig", this::txConfig);
        // home, voice packs and voices
        api("GET", "/v2/homelist", this::homeList);
        api("GET", "/v2/voice/type", r -> voiceTypes(r.base));
        api("GET", "/v2/voice/list", this::voiceList);
        api("POST", "/v2/voice/search", this::search);
        api("GET", "/v2/voice/details", this::packDetails);
        api("GET", "/v2/voice/detail/list", this::packVoices);
        api("POST", "/v2/voice/collect", this::collect);
        api("POST", "/v2/user/collect/list", this::collectList);
        api("POST", "/v2/voice/like", this::like);
        api("POST", "/v2/voice/unlock", this::unlock);
        api("GET", "/v2/voice/canuse", this::canUse);
        // the user's own voices
        api("POST", "/v2/user/voice/save", this::saveVoice);
        api("GET", "/v2/user/voice/list", this::userVoices);
        api("POST", "/v2/user/voice/del", this::deleteVoice);
        // sign-in, tasks, lottery, exchange
        api("GET", "/v2/sign/need", r -> map("need", r.user().signed.contains(today()) ? "0" : "1"));
        api("GET", "/v2/sign/conf", this::signConfig);
        api("POST", "/v2/user/signin", this::signIn);
        api("GET", "/v2/prize/task", this::prizeTasks);
        api("POST", "/v2/finish/task", this::finishTask);
        api("POST", "/v2/lottery/draw", this::draw); // used by the lucky-draw page, not by ApiService
        api("POST", "/v2/stage/task", this::stageTasks);
        api("POST", "/v2/finish/stage/task", this::finishStageTask);
        api("POST", "/v2/exchange/sure", this::exchange);
        api("GET", "/v2/lottery_pub", this::lotteryReport);
        api("GET", "/v2/winner_list", this::winnerList);
        // VIP purchase: orders are created unpaid and stay unpaid
        api("GET", "/v2/openpay/conf", this::openPayConfig);
        api("POST", "/v2/orders/create", this::createOrder);
        api("POST", "/v2/orderVerify", this::verifyOrder);
        // reports
        api("POST", "/v2/report", this::report);
        api("POST", "/v2/ks/key_action", this::keyAction);
        api("POST", "/v2/cancel/confirm", this::cancelAccount); // used by the account-cancel page
        // Voice-conversion services: the HTTP voice-conversion API (ads/VoiceConversionApi) on this server, and the
        // voice-conversion websocket (app/speech/socket) on its own port (see getSpeechSocketUrl). The HTTP API
        // accepts the tokens that /v2/volc/token issues (volcTokens).
        http.createContext(VOICE_CONVERSION_PATH, this::voiceConversion);
        http.createContext(VOICE_CLONE_PATH, this::voiceClone);
        speechSocket = new SpeechSocket();
    }

    // ---- accounts ----

    private Object sendSms(Req r) throws Refused {
        String mobile = r.p("mobile");
        if (!mobile.matches("1\\d{10}")) throw refuse("请输入正确手机号");
        // tokenvv = MD5 three times over the phone with the app's salt after its first digit
        String tokenvv = mobile.charAt(0) + "-sybsq*" + mobile.substring(1);
        for (int i = 0; i < 3; i++) tokenvv = md5(tokenvv.getBytes(StandardCharsets.UTF_8));
        if (!r.p("tokenvv").equals(tokenvv)) throw refuse("请求校验失败");
        checkCaptcha(r.p("captchatoken"));
        long now = System.currentTimeMillis();
        Sms last = sms.get(mobile);
        if (last != null && now - last.sentAt < 60_000) throw refuse("验证码发送过于频繁，请稍后再试");
        Sms s = new Sms();
        s.code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        s.sentAt = now;
        s.expires = now + SMS_LIFE;
        sms.put(mobile, s);
        System.out.println("[backend] 短信验证码 " + mobile + ": " + s.code);
        return map("mobile", mobile);
    }

    private void checkCaptcha(String captchaToken) throws Refused {
        JsonObject c;
        try {
            c = JsonParser.parseString(captchaToken).getAsJsonObject();
        } catch (RuntimeException e) {
            throw refuse("请先完成图形验证");
        }
        Captcha cap = captchas.remove(str(c, "token"));
        if (cap == null || cap.expires < System.currentTimeMillis()) throw refuse("图形验证已失效，请重试");
        try {
            JsonObject p = JsonParser.parseString(str(c, "pointJson")).getAsJsonObject();
            double dx = p.get("x").getAsDouble() - cap.x, dy = p.get("y").getAsDouble() - cap.y;
            if (dx * dx + dy * dy > 30 * 30) throw refuse("图形验证未通过");
        } catch (RuntimeException e) {
            throw refuse("图形验证未通过");
        }
    }

    private void checkSmsCode(String mobile, String code) throws Refused {
        Sms s = sms.get(mobile);
        if (s == null || s.expires < System.currentTimeMillis()) throw refuse("验证码已失效，请重新获取");
        if (!s.code.equals(code)) throw refuse("验证码错误");
        sms.remove(mobile);
    }

    private Object loginByMobile(Req r) throws Refused {
        String mobile = r.p("mobile");
        checkSmsCode(mobile, r.p("code"));
        User u = find(x -> x.phone.equals(mobile));
        if (u == null) {
            u = newUser("用户" + mobile.substring(7), "phone");
            u.phone = mobile;
        }
        u.loginType = "phone";
        return login(u);
    }

    private Object loginByWechat(Req r) throws Refused {
        String openid = r.p("openid");
        if (openid.isEmpty() || r.p("access_token").isEmpty()) throw refuse("微信授权失败");
        User u = find(x -> x.openid.equals(openid));
        if (u == null) {
            u = newUser(r.p("nick").isEmpty() ? "微信用户" : r.p("nick"), "wx");
            u.openid = openid;
            u.head = r.p("head");
        }
        u.loginType = "wx";
        return login(u);
    }

    private Object loginGuest(Req r) {
        String device = r.header("device");
        User u = device.isEmpty() ? null : find(x -> x.device.equals(device) && x.phone.isEmpty() && x.openid.isEmpty());
        if (u == null) {
            u = newUser("游客" + nextUserId, "youke");
            u.device = device;
        }
        return login(u);
    }

    private Object bind(Req r) throws Refused {
        User u = r.user();
        if ("2".equals(r.p("type"))) {
            String mobile = r.p("mobile");
            checkSmsCode(mobile, r.p("code"));
            User other = find(x -> x.phone.equals(mobile));
            if (other != null && other != u) throw refuse("该手机号已绑定其他账号");
            u.phone = mobile;
        } else if ("1".equals(r.p("type"))) {
            String openid = r.p("openid");
            if (openid.isEmpty()) throw refuse("微信授权失败");
            User other = find(x -> x.openid.equals(openid));
            if (other != null && other != u) throw refuse("该微信已绑定其他账号");
            u.openid = openid;
            if (u.head.isEmpty()) u.head = r.p("head");
        } else {
            throw refuse("绑定类型错误");
        }
        return userInfo(u);
    }

    private Object updateProfile(Req r) throws Refused {
        User u = r.user();
        String nick = r.p("nickname").trim();
        if (nick.isEmpty()) throw refuse("昵称不能为空");
        if (nick.length() > 20) throw refuse("昵称不能超过20个字");
        u.nick = nick;
        return userInfo(u);
    }

    private Object cancelAccount(Req r) throws Refused {
        User u = r.user();
        users.remove(u.id);
        tokens.values().removeIf(t -> t.userId.equals(u.id));
        return map("userId", u.id);
    }

    private User newUser(String nick, String loginType) {
        User u = new User(String.valueOf(nextUserId++));
        u.nick = nick;
        u.loginType = loginType;
        u.chances = obj(seed, "lottery").get("initial_chances").getAsInt();
        users.put(u.id, u);
        return u;
    }

    private Map<String, Object> login(User u) {
        long expires = System.currentTimeMillis() + TOKEN_LIFE;
        u.token = randomHex(16);
        u.tokenvv = randomHex(16);
        tokens.put(u.token, new Token(u.id, expires));
        tokens.put(u.tokenvv, new Token(u.id, expires));
        return userInfo(u);
    }

    /** UserInfoBean. */
    private Map<String, Object> userInfo(User u) {
        boolean vip = u.vipUntil > System.currentTimeMillis();
        String until = vip ? Instant.ofEpochMilli(u.vipUntil).atZone(ZONE).toLocalDate().toString() : "";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.id);
        m.put("nick", u.nick);
        m.put("heading", u.head);
        m.put("token", u.token);
        m.put("tokenvv", u.tokenvv);
        m.put("vipStatus", vip ? until : "未开通");
        m.put("expTime", until);
        m.put("isVip", vip ? "1" : "0");
        m.put("svip", vip && u.svip ? "1" : "0");
        m.put("vip", vip ? "1" : "0");
        m.put("bindType", !u.phone.isEmpty() ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : !u.openid.isEmpty() ? "微信" : "");
        m.put("loginType", u.loginType);
        return m;
    }

    // ---- app set-up ----

    private Object config(Req r) {
        return withBase(obj(seed, "config"), r.base);
    }

    private Object authority(Req r) throws Refused {
        if (r.header("cgitoken").isEmpty()) throw refuse("无访问权限");
        return new LinkedHashMap<>(); // AppAuthorityBean has no members the app reads
    }

    private Object versionCheck(Req r) {
        JsonObject v = obj(seed, "version");
        String client = r.header("version").isEmpty() ? r.p("version") : r.header("version");
        boolean known = client.matches("\\d+(\\.\\d+)*");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isUpdate", known && compareVersions(client, str(v, "latest")) < 0 ? "1" : "0");
        m.put("forceUpdate", known && compareVersions(client, str(v, "min")) < 0 ? "1" : "0");
        m.put("updateUrl", getUpdateUrl());
        return m;
    }

    /** HSTokenBean: a token for the voice services, valid for an hour. */
    private Object serviceToken() {
        String t = randomHex(16);
        long expires = System.currentTimeMillis() + 3600_000;
        volcTokens.put(t, expires);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", t);
        m.put("expires_at", String.valueOf(expires / 1000));
        m.put("appkey", seed.get("volc_appkey").getAsString());
        return m;
    }

    /** TXCosBean: temporary upload credentials for the COS-like store (/cos/bucket/key), valid for 30 minutes. */
    private Object txConfig(Req r) throws Refused {
        r.user();
        long now = System.currentTimeMillis() / 1000;
        String token = randomHex(20);
        cosTokens.put(token, (now + 1800) * 1000);
        JsonObject cos = obj(seed, "cos");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tmpSecretId", "AKID" + randomHex(8));
        m.put("tmpSecretKey", randomHex(16));
        m.put("tmpToken", token);
        m.put("expires", now + 1800);
        m.put("add_time", now);
        m.put("bucket", str(cos, "bucket"));
        m.put("region", str(cos, "region"));
        m.put("cdn", r.base + "/cos/" + str(cos, "bucket"));
        return m;
    }

    // ---- home, packs and voices ----

    private Object homeList(Req r) {
        String keyword = seed.get("hot_keyword").getAsString();
        int best = 0;
        for (Map.Entry<String, Integer> e : searches.entrySet()) {
            if (e.getValue() > best) {
                best = e.getValue();
                keyword = e.getKey();
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("keyword", keyword);
        m.put("banner", withBase(seed.get("banners"), r.base));
        m.put("voice_type", withBase(seed.get("categories"), r.base));
        return m;
    }

    /** BSQConfigBean list. */
    private Object voiceTypes(String base) {
        List<Object> groups = new ArrayList<>();
        for (JsonElement g : arr(seed, "voice_types")) {
            List<Object> icons = new ArrayList<>();
            for (JsonElement i : arr(g.getAsJsonObject(), "list")) {
                icons.add(map("img", base + "/img/effect_" + Math.abs(str(i, "name").hashCode()) + ".png",
                        "isvip", str(i, "isvip"), "name", str(i, "name")));
            }
            groups.add(map("title", str(g, "title"), "list", icons));
        }
        return groups;
    }

    private Object voiceList(Req r) {
        User u = r.viewer();
        List<Object> out = new ArrayList<>();
        for (JsonElement p : arr(seed, "packs")) {
            if (r.p("mp3_type").isEmpty() || r.p("mp3_type").equals(str(p, "mp3_type"))) out.add(packItem(p.getAsJsonObject(), u, r.base));
        }
        return page(out, r);
    }

    /** ctype "0" searches voice packs, anything else voices; an empty content matches everything. */
    private Object search(Req r) {
        User u = r.viewer();
        String q = r.p("content").trim().toLowerCase(Locale.ROOT);
        if (!q.isEmpty()) searches.merge(q, 1, Integer::sum);
        boolean packs = "0".equals(r.p("ctype"));
        List<Object> out = new ArrayList<>();
        for (JsonElement e : arr(seed, packs ? "packs" : "voices")) {
            if (str(e, "title").toLowerCase(Locale.ROOT).contains(q)) {
                out.add(packs ? packItem(e.getAsJsonObject(), u, r.base) : voiceItem(e.getAsJsonObject(), u, r.base));
            }
        }
        return page(out, r);
    }

    /** YYBDetails; each fetch counts as one view. */
    private Object packDetails(Req r) throws Refused {
        User u = r.viewer();
        JsonObject p = pack(r.p("id"));
        if (p == null) throw refuse("语音包不存在");
        String id = str(p, "id");
        int visits = packVisits.merge(id, 1, Integer::sum);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mp3_id", id);
        m.put("title", str(p, "title"));
        m.put("img", r.base + "/img/pack_" + id + ".png");
        m.put("date", str(p, "date"));
        m.put("sccount", String.valueOf(p.get("collects").getAsInt() + countUsers(x -> x.packs.contains(id))));
        m.put("dzcount", String.valueOf(p.get("likes").getAsInt() + countUsers(x -> x.liked.contains(id))));
        m.put("stcount", String.valueOf(p.get("views").getAsInt() + visits));
        m.put("is_like", u != null && u.liked.contains(id) ? "1" : "0");
        m.put("is_collect", u != null && u.packs.contains(id) ? "1" : "0");
        return m;
    }

    private Object packVoices(Req r) throws Refused {
        User u = r.viewer();
        if (pack(r.p("id")) == null) throw refuse("语音包不存在");
        List<Object> out = new ArrayList<>();
        for (JsonElement v : arr(seed, "voices")) {
            if (str(v, "pid").equals(r.p("id"))) out.add(voiceItem(v.getAsJsonObject(), u, r.base));
        }
        return page(out, r);
    }

    /** ctype "0" = a voice pack, else a voice; type "1" collects, "2" removes. */
    private Object collect(Req r) throws Refused {
        User u = r.user();
        boolean packs = "0".equals(r.p("ctype"));
        String id = r.p("id");
        if (packs ? pack(id) == null : voice(id) == null) throw refuse("资源不存在");
        Set<String> set = packs ? u.packs : u.voices;
        if ("1".equals(r.p("type"))) {
            set.remove(id);
            set.add(id); // latest first in the list
        } else if ("2".equals(r.p("type"))) {
            set.remove(id);
        } else {
            throw refuse("参数错误");
        }
        return map("id", id, "is_collect", set.contains(id) ? "1" : "0");
    }

    private Object collectList(Req r) throws Refused {
        User u = r.user();
        boolean packs = "0".equals(r.p("ctype"));
        List<String> ids = new ArrayList<>(packs ? u.packs : u.voices);
        Collections.reverse(ids);
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            out.add(packs ? packItem(pack(id), u, r.base) : voiceItem(voice(id), u, r.base));
        }
        return page(out, r);
    }

    /** Likes a voice pack: type "2" takes the like back, any other type (or none) likes. */
    private Object like(Req r) throws Refused {
        User u = r.user();
        String id = r.p("id");
        if (pack(id) == null) throw refuse("资源不存在");
        if ("2".equals(r.p("type"))) u.liked.remove(id);
        else u.liked.add(id);
        return map("id", id, "is_like", u.liked.contains(id) ? "1" : "0");
    }

    private Object unlock(Req r) throws Refused {
        User u = r.user();
        String id = r.p("id");
        if (pack(id) == null) throw refuse("资源不存在");
        u.unlocked.add(id);
        return map("id", id, "is_unlock", "0");
    }

    /**
     * CanUseBean: VIP users always may; others have free_uses_per_day uses a day. type "1" is sent after a use and
     * counts it, type "2" only asks; can_use says whether another use is left.
     */
    private Object canUse(Req r) throws Refused {
        User u = r.user();
        if (u.vipUntil > System.currentTimeMillis()) return map("can_use", "1");
        int used = u.uses.getOrDefault(today(), 0);
        int free = seed.get("free_uses_per_day").getAsInt();
        if ("1".equals(r.p("type")) && used < free) u.uses.put(today(), ++used);
        return map("can_use", used < free ? "1" : "0");
    }

    // ---- the user's own voices ----

    private Object saveVoice(Req r) throws Refused {
        User u = r.user();
        if (r.p("url").isEmpty()) throw refuse("参数错误");
        Map<String, Object> v = map("id", "u" + nextSeq++, "title", r.p("title").isEmpty() ? "我的变声" : r.p("title"),
                "img", r.p("img"), "url", r.p("url"), "duration", r.p("duration"), "is_unlock", "0");
        u.myVoices.add(0, v);
        return v;
    }

    private Object userVoices(Req r) throws Refused {
        return page(new ArrayList<>(r.user().myVoices), r);
    }

    private Object deleteVoice(Req r) throws Refused {
        User u = r.user();
        if (!u.myVoices.removeIf(v -> v.get("id").equals(r.p("id")))) throw refuse("语音不存在");
        return map("id", r.p("id"));
    }

    // ---- sign-in: the calendar is the current week (Monday..Sunday); missed days of the week can be made up ----

    private Object signConfig(Req r) throws Refused {
        User u = r.user();
        JsonObject sign = obj(seed, "sign");
        LocalDate today = today();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        LocalDate missed = null;
        List<Object> calendar = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate d = monday.plusDays(i);
            if (missed == null && d.isBefore(today) && !u.signed.contains(d)) missed = d;
            calendar.add(map("date", d.toString(), "type", i == 2 ? "2" : i == 6 ? "3" : "1",
                    "amount", String.valueOf(arr(sign, "amounts").get(i).getAsInt()), "status", u.signed.contains(d) ? "1" : "0"));
        }
        String op = !u.signed.contains(today) ? "1" : missed != null ? "2" : "0";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("op_type", op);
        m.put("day", ("2".equals(op) ? missed : today).toString());
        m.put("sign_count", String.valueOf(streak(u, u.signed.contains(today) ? today : today.minusDays(1))));
        m.put("integral", String.valueOf(u.points));
        m.put("rule", r.base + "/sign/rule");
        m.put("exchange", withBase(obj(seed, "config").get("exchange_center"), r.base));
        m.put("calendar", calendar);
        m.put("gift_3", gifts(sign, "gift_3"));
        m.put("gift_7", gifts(sign, "gift_7"));
        return m;
    }

    /** SignSuccessBean: op_type "1" signs today, "2" makes up a missed day of this week. */
    private Object signIn(Req r) throws Refused {
        User u = r.user();
        LocalDate today = today();
        LocalDate day;
        try {
            day = r.p("date").isEmpty() ? today : LocalDate.parse(r.p("date"));
        } catch (RuntimeException e) {
            throw refuse("日期错误");
        }
        if ("1".equals(r.p("op_type"))) {
            if (!day.equals(today)) throw refuse("只能签到今天");
        } else if ("2".equals(r.p("op_type"))) {
            if (!day.isBefore(today) || day.isBefore(today.with(DayOfWeek.MONDAY))) throw refuse("只能补签本周漏签的日期");
        } else {
            throw refuse("参数错误");
        }
        if (!u.signed.add(day)) throw refuse(day.equals(today) ? "今天已签到，明日再来吧。" : "该日期已签到");
        JsonObject sign = obj(seed, "sign");
        int amount = arr(sign, "amounts").get(day.getDayOfWeek().getValue() - 1).getAsInt();
        u.points += amount;
        List<Object> rewards = new ArrayList<>();
        rewards.add(map("name", "积分+" + amount, "icon", r.base + "/img/reward_points.png"));
        int streak = 0;
        for (LocalDate d = day; !d.isBefore(today.with(DayOfWeek.MONDAY)) && u.signed.contains(d); d = d.minusDays(1)) streak++;
        boolean gift = streak == 3 || streak == 7;
        if (gift) {
            JsonArray list = arr(sign, streak == 3 ? "gift_3" : "gift_7");
            String prize = pickByPercent(list);
            rewards.add(map("name", prize, "icon", r.base + "/img/reward_gift.png"));
        }
        return map("type", gift ? "2" : "1", "svip", u.svip && u.vipUntil > System.currentTimeMillis() ? "1" : "0", "integral", rewards);
    }

    private int streak(User u, LocalDate end) {
        int n = 0;
        for (LocalDate d = end; u.signed.contains(d); d = d.minusDays(1)) n++;
        return n;
    }

    private List<Object> gifts(JsonObject sign, String key) {
        List<Object> out = new ArrayList<>();
        for (JsonElement g : arr(sign, key)) out.add(map("prize", str(g, "prize"), "probability", str(g, "probability"), "remark", ""));
        return out;
    }

    private String pickByPercent(JsonArray list) {
        int roll = random.nextInt(100), acc = 0;
        for (JsonElement g : list) {
            acc += Integer.parseInt(str(g, "probability").replace("%", "").trim());
            if (roll < acc) return str(g, "prize");
        }
        return str(list.get(list.size() - 1), "prize");
    }

    // ---- prize tasks, lottery, stage tasks, exchange ----

    /** TaskConfigBean: the day's tasks; each finished task gives one lottery chance. */
    private Object prizeTasks(Req r) throws Refused {
        User u = r.user();
        JsonObject t = obj(seed, "prize_tasks");
        List<Object> tasks = new ArrayList<>();
        for (JsonElement tag : arr(t, "tags")) {
            String name = tag.getAsString();
            boolean done = "SIGN_IN".equals(name) ? u.signed.contains(today()) : u.tasksDone.contains(today() + "|" + name);
            tasks.add(map("task_tag", name, "complete_flag", done ? "1" : "0",
                    "jump_source", "PRIZE_DRAW".equals(name) ? r.base + "/lucky" : ""));
        }
        return map("title", str(t, "title"), "vip", withBase(t.get("vip"), r.base), "vip_url", r.base + "/v2/member?type=1", "task", tasks);
    }

    private Object finishTask(Req r) throws Refused {
        User u = r.user();
        String tag = r.p("tag");
        boolean known = false;
        for (JsonElement e : arr(obj(seed, "prize_tasks"), "tags")) known |= e.getAsString().equals(tag);
        if (!known) throw refuse("任务不存在");
        if (!u.tasksDone.add(today() + "|" + tag)) throw refuse("该任务今日已完成");
        u.chances++;
        return map("task_tag", tag, "complete_flag", "1", "chances", u.chances);
    }

    /** One draw of the lucky wheel: uses a chance, picks a prize by weight and opens its three-stage exchange plan. */
    private Object draw(Req r) throws Refused {
        User u = r.user();
        if (u.chances <= 0) throw refuse("抽奖次数不足，完成任务可获得抽奖次数");
        u.chances--;
        JsonArray prizes = arr(obj(seed, "lottery"), "prizes");
        int total = 0;
        for (JsonElement p : prizes) total += p.getAsJsonObject().get("weight").getAsInt();
        int roll = random.nextInt(total);
        JsonObject won = prizes.get(prizes.size() - 1).getAsJsonObject();
        for (JsonElement p : prizes) {
            roll -= p.getAsJsonObject().get("weight").getAsInt();
            if (roll < 0) {
                won = p.getAsJsonObject();
                break;
            }
        }
        Draw d = new Draw("L" + nextSeq++, u.id, str(won, "name"));
        draws.put(d.logId, d);
        winners.add(0, new String[]{mask(u), d.prize});
        return map("log_id", d.logId, "prize", d.prize, "chances", u.chances);
    }

    private Draw ownDraw(Req r, User u) throws Refused {
        Draw d = draws.get(r.p("log_id"));
        if (d == null || !d.userId.equals(u.id)) throw refuse("兑换记录不存在");
        return d;
    }

    /** JDTaskConfigBean for the current stage of a draw's exchange plan. */
    private Object stageTasks(Req r) throws Refused {
        User u = r.user();
        Draw d = ownDraw(r, u);
        JsonArray stage = stages().get(d.stage - 1).getAsJsonArray();
        List<Object> tasks = new ArrayList<>();
        boolean all = true;
        for (JsonElement t : stage) {
            boolean done = d.done.contains(str(t, "id"));
            all &= done;
            tasks.add(map("id", str(t, "id"), "tag", str(t, "tag"), "status", done ? "1" : "0"));
        }
        return map("image", r.base + "/img/prize_" + Math.abs(d.prize.hashCode()) + ".png", "stage", String.valueOf(d.stage),
                "status", all ? "1" : "0", "task", tasks);
    }

    private Object finishStageTask(Req r) throws Refused {
        User u = r.user();
        Draw d = ownDraw(r, u);
        JsonArray stage = stages().get(d.stage - 1).getAsJsonArray();
        String tag = null;
        for (JsonElement t : stage) if (str(t, "id").equals(r.p("task_id"))) tag = str(t, "tag");
        if (tag == null) throw refuse("不是当前阶段的任务");
        if ("STAGE_SIGN_IN".equals(tag) && !u.signed.contains(today())) throw refuse("请先完成今日签到");
        if ("STAGE_COLLECT".equals(tag) && u.packs.isEmpty() && u.voices.isEmpty()) throw refuse("请先收藏一个语音或语音包");
        if ("STAGE_RECORD_VOICE".equals(tag) && u.myVoices.isEmpty()) throw refuse("请先录制并保存一段变声");
        d.done.add(r.p("task_id"));
        boolean all = true;
        for (JsonElement t : stage) all &= d.done.contains(str(t, "id"));
        if (all && d.stage < stages().size()) d.stage++;
        return map("log_id", d.logId, "stage", String.valueOf(d.stage));
    }

    /** DHBean: once every stage is done, the prize is exchanged for a code (once). */
    private Object exchange(Req r) throws Refused {
        User u = r.user();
        Draw d = ownDraw(r, u);
        for (JsonElement t : stages().get(stages().size() - 1).getAsJsonArray()) {
            if (d.stage < stages().size() || !d.done.contains(str(t, "id"))) throw refuse("阶段任务未全部完成");
        }
        if (d.cdkey != null) throw refuse("该奖品已兑换");
        d.cdkey = randomHex(6).toUpperCase(Locale.ROOT);
        return map("name", d.prize, "desc", "兑换码已生成，请联系客服兑换" + d.prize, "image",
                r.base + "/img/prize_" + Math.abs(d.prize.hashCode()) + ".png", "cdkey", d.cdkey,
                "kfurl", withBase(obj(seed, "config").get("kf"), r.base));
    }

    /** ActiveReportBean: games (seed), the latest winners, proof pictures (seed). */
    private Object lotteryReport(Req r) {
        JsonObject l = obj(seed, "lottery");
        List<String> latest = new ArrayList<>();
        for (int i = 0; i < Math.min(20, winners.size()); i++) latest.add("恭喜 " + winners.get(i)[0] + " 抽中 " + winners.get(i)[1]);
        return map("desc", withBase(l.get("games"), r.base), "winer", latest, "proof", withBase(l.get("proof"), r.base));
    }

    /** Two WinnerBean columns (winner, prize), ten rows a page. */
    private Object winnerList(Req r) {
        int page = Math.max(1, intOr(r.p("page"), 1));
        List<Object> who = new ArrayList<>(), what = new ArrayList<>();
        for (int i = (page - 1) * 10; i < Math.min(page * 10, winners.size()); i++) {
            who.add(map("prize", winners.get(i)[0]));
            what.add(map("prize", winners.get(i)[1]));
        }
        List<Object> out = new ArrayList<>();
        out.add(map("title", "中奖用户", "data", who));
        out.add(map("title", "奖品", "data", what));
        return out;
    }

    // ---- VIP purchase ----

    private Object openPayConfig(Req r) {
        JsonObject o = obj(seed, "openpay");
        JsonObject p = product(str(o, "vid"));
        return map("id", str(o, "vid"), "name", str(p, "name"), "pay_type", str(o, "pay_type"), "mode", str(o, "mode"));
    }

    /** PayDataBean: type "2" = Alipay, else WeChat; mode "app" gives the SDK's order data, "web" a pay page URL. */
    private Object createOrder(Req r) throws Refused {
        User u = r.user();
        JsonObject p = product(r.p("vid"));
        if (p == null) throw refuse("商品不存在");
        String mode = r.p("mode").isEmpty() ? "app" : r.p("mode");
        if (!"app".equals(mode) && !"web".equals(mode)) throw refuse("不支持的支付方式");
        Order o = new Order();
        o.sn = "SN" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(Instant.now().atZone(ZONE)) + (1000 + nextSeq++);
        o.userId = u.id;
        o.vid = r.p("vid");
        o.type = "2".equals(r.p("type")) ? "2" : "1";
        o.mode = mode;
        o.remark = r.p("remark");
        o.amount = str(p, "amount");
        orders.put(o.sn, o);
        JsonObject pay = obj(seed, "pay");
        Object data;
        if ("web".equals(mode)) {
            data = r.base + "/pay/web?orderSn=" + o.sn;
        } else if ("2".equals(o.type)) {
            String biz = gson.toJson(map("out_trade_no", o.sn, "total_amount", o.amount, "subject", str(p, "name")));
            String content = "app_id=" + str(pay, "alipay_app_id") + "&biz_content=" + enc(biz)
                    + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + enc(Instant.now().toString());
            // Alipay's app pay string is signed with the merchant's RSA private key and names its
            // sign_type. In this stub, sign is the hex SHA-256 of the content plus the order
            // number, with no key and no sign_type.
            data = content + "&sign=" + sha256(content + o.sn);
        } else {
            Map<String, Object> wx = new TreeMap<>();
            wx.put("appid", str(pay, "wx_appid"));
            wx.put("partnerid", str(pay, "wx_partnerid"));
            wx.put("prepayid", "wx" + o.sn);
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", randomHex(8));
            wx.put("timestamp", (int) (System.currentTimeMillis() / 1000));
            // WeChat Pay signs the app request with MD5 or HMAC-SHA256 over the sorted key=value
            // pairs joined by &, with the merchant's API key appended. In this stub, sign is the
            // upper-cased first 32 hex digits of SHA-256 over the TreeMap's toString form, such as
            // {appid=…, noncestr=…}, and no key is involved.
            wx.put("sign", sha256(wx.toString()).substring(0, 32).toUpperCase(Locale.ROOT));
            data = wx;
        }
        return map("data", data, "orderSn", o.sn);
    }

    /** XDPayBean when the order is paid; an unpaid order is refused. */
    private Object verifyOrder(Req r) throws Refused {
        User u = r.user();
        Order o = orders.get(r.p("orderSn"));
        if (o == null || !o.userId.equals(u.id)) throw refuse("订单不存在");
        if (!o.paid) throw refuse("订单未支付");
        return map("title", "支付成功", "content", str(product(o.vid), "name") + "已开通，有效期至" + userInfo(u).get("expTime"));
    }

    // ---- reports ----

    private Object report(Req r) throws Refused {
        if (r.p("cate").isEmpty() && r.p("type").isEmpty()) throw refuse("请选择举报类型");
        User u = r.viewer();
        Map<String, String> rep = new LinkedHashMap<>();
        rep.put("report_id", String.valueOf(reports.size() + 1));
        rep.put("user", u == null ? "" : u.id);
        for (String k : new String[]{"id", "cate", "type", "content"}) rep.put(k, r.p(k));
        reports.add(rep);
        return map("report_id", rep.get("report_id"));
    }

    private Object keyAction(Req r) throws Refused {
        if (r.p("cate").isEmpty()) throw refuse("参数错误");
        return map("cate", r.p("cate"), "count", keyActions.merge(r.p("cate"), 1, Integer::sum));
    }

    // ---- catalogue items ----

    /** BaseYYBean of a voice pack. */
    private Map<String, Object> packItem(JsonObject p, User u, String base) {
        String id = str(p, "id");
        int count = 0;
        for (JsonElement v : arr(seed, "voices")) if (str(v, "pid").equals(id)) count++;
        return map("id", id, "pid", "0", "title", str(p, "title"), "mp3_title", str(p, "title"), "img", base + "/img/pack_" + id + ".png",
                "views", String.valueOf(p.get("views").getAsInt() + packVisits.getOrDefault(id, 0)), "count", String.valueOf(count),
                "is_unlock", u != null && u.unlocked.contains(id) ? "0" : str(p, "is_unlock"),
                "is_collect", u != null && u.packs.contains(id) ? "1" : "0");
    }

    /** BaseYYBean of a voice. */
    private Map<String, Object> voiceItem(JsonObject v, User u, String base) {
        String id = str(v, "id");
        JsonObject p = pack(str(v, "pid"));
        return map("id", id, "pid", str(v, "pid"), "title", str(v, "title"), "mp3_title", str(p, "title"),
                "img", base + "/img/pack_" + str(v, "pid") + ".png", "url", base + "/audio/" + id + ".wav", "duration", str(v, "duration"),
                "is_unlock", u != null && u.unlocked.contains(str(p, "id")) ? "0" : str(p, "is_unlock"),
                "is_collect", u != null && u.voices.contains(id) ? "1" : "0");
    }

    private JsonObject pack(String id) {
        return byId(arr(seed, "packs"), "id", id);
    }

    private JsonObject voice(String id) {
        return byId(arr(seed, "voices"), "id", id);
    }

    JsonObject product(String vid) {
        return byId(arr(seed, "products"), "vid", vid);
    }

    private JsonArray stages() {
        return arr(obj(seed, "lottery"), "stages");
    }

    // =====================================================================================================
    // HTTP plumbing
    // =====================================================================================================

    private interface Api {
        Object handle(Req r) throws Refused;
    }

    private static final class Route {
        final String method;
        final Api api;

        Route(String method, Api api) {
            this.method = method;
            this.api = api;
        }
    }

    private void api(String method, String path, Api api) {
        routes.put(path, new Route(method, api));
    }

    private static final class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private static Refused refuse(String msg) {
        return new Refused(0, msg);
    }

    private final class Req {
        final HttpExchange ex;
        final String path;
        final String base;
        final Map<String, String> params = new HashMap<>();
        byte[] body = new byte[0];

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            // "http://host/" + "/v2/..." reaches here as "//v2/...", which java.net.URI reads as an authority
            java.net.URI uri = ex.getRequestURI();
            String raw = uri.getScheme() == null && uri.getRawAuthority() != null ? "//" + uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath();
            this.path = raw.replaceAll("/{2,}", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            this.base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
            parseForm(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (path.startsWith("/v2/") && body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (type.contains("json") || text.startsWith("{")) {
                    try {
                        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                            JsonElement v = e.getValue();
                            params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    } catch (RuntimeException ignored) {
                        // not a JSON object: no body parameters
                    }
                } else {
                    parseForm(text);
                }
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                params.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        String token() {
            if (!header("token").isEmpty()) return header("token");
            if (!header("access-token").isEmpty()) return header("access-token");
            return p("token");
        }

        /** The caller's account, or null when the token is missing, unknown or expired. */
        User viewer() {
            Token t = tokens.get(token());
            return t != null && t.expires > System.currentTimeMillis() ? users.get(t.userId) : null;
        }

        /** The caller's account; a missing token is refused (0), an unknown or expired one with 201. */
        User user() throws Refused {
            User u = viewer();
            if (u == null) throw token().isEmpty() ? refuse("请先登录") : new Refused(201, "登录已失效，请重新登录");
            return u;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String method = ex.getRequestMethod();
            Route route = routes.get(r.path);
            if (route != null) {
                if (!route.method.equals(method)) {
                    send(ex, 405, JSON, gson.toJson(envelope(405, "请求方式错误", null)).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Map<String, Object> reply;
                synchronized (this) {
                    try {
                        reply = envelope(1, "success", route.api.handle(r));
                    } catch (Refused e) {
                        reply = envelope(e.code, e.getMessage(), null);
                    }
                }
                send(ex, 200, JSON, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (r.path.startsWith("/cos/")) {
                cos(r, method);
            } else if (r.path.startsWith("/img/") && r.path.endsWith(".png")) {
                send(ex, 200, "image/png", png(r.path));
            } else if (r.path.startsWith("/audio/") && r.path.endsWith(".wav")) {
                send(ex, 200, "audio/wav", wav(r.path));
            } else if (r.path.startsWith("/video/") && r.path.endsWith(".mp4")) {
                send(ex, 200, "video/mp4", Files.readAllBytes(Paths.get("stubs/backend/video.mp4")));
            } else if (r.path.equals("/download/app.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else {
                String html;
                synchronized (this) {
                    html = webPage(r);
                }
                if (html == null) {
                    send(ex, 404, JSON, gson.toJson(envelope(404, "接口不存在", null)).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, HTML, html.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, JSON, gson.toJson(envelope(500, "服务器错误: " + e, null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ---- COS-like store: PUT/POST /cos/bucket/key with the x-cos-security-token /v2/txconfig issued; GET serves it ----

    private void cos(Req r, String method) throws IOException {
        // Tencent COS names the bucket in the host name. Here the bucket is the first path segment
        // after /cos/, and it stays part of the stored key.
        String key = r.path.substring("/cos/".length());
        if ("PUT".equals(method) || "POST".equals(method)) {
            boolean allowed;
            synchronized (this) {
                // Tencent COS also requires an Authorization header signed with the temporary
                // secret key. This stub checks only that x-cos-security-token is one that
                // /v2/txconfig issued and that it has not expired. tmpSecretId and tmpSecretKey
                // are never checked.
                Long exp = cosTokens.get(r.header("x-cos-security-token"));
                allowed = exp != null && exp > System.currentTimeMillis();
                if (allowed) {
                    String type = r.header("Content-Type");
                    files.put(key, new StoredFile(r.body, type.isEmpty() ? "application/octet-stream" : type));
                }
            }
            if (!allowed) {
                send(r.ex, 403, "application/xml", "<Error><Code>AccessDenied</Code><Message>invalid security token</Message></Error>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            r.ex.getResponseHeaders().set("ETag", "\"" + md5(r.body) + "\"");
            send(r.ex, 200, "application/xml", new byte[0]);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            StoredFile f;
            synchronized (this) {
                f = files.get(key);
            }
            if (f == null) {
                send(r.ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
            } else {
                send(r.ex, 200, f.type, f.bytes);
            }
        } else {
            send(r.ex, 405, "application/xml", new byte[0]);
        }
    }

    // ---- web pages ----

    private String webPage(Req r) {
        String base = r.base;
        switch (r.path) {
            case "/useragreement":
            case "/useragreement_jy":
                return html("用户协议", "<p>欢迎使用" + esc(str(obj(seed, "config"), "name")) + "。使用本应用即表示您同意本协议：请勿利用变声功能从事违法活动；"
                        + "您上传的语音仅用于向您提供服务；会员权益以开通页面说明为准。</p><p><a href='" + base + "/privacypolicy'>《隐私政策》</a></p>");
            case "/privacypolicy":
            case "/privacypolicy_jy":
                return html("隐私政策", "<p>我们仅收集提供服务所必需的信息：手机号（登录与绑定）、设备标识（游客登录）、"
                        + "您主动保存的录音。录音仅在您的账号下保存，注销账号即删除。</p>");
            case "/v2/member":
                return memberPage(r);
            case "/v2/cancel":
                return cancelPage(r);
            case "/captcha":
                return captchaPage();
            case "/lucky":
                return luckyPage(r);
            case "/exchange":
                return exchangePage(r);
            case "/kf":
                return html("在线客服", "<p>客服工作时间 9:00-21:00，QQ：" + esc(str(obj(seed, "config"), "kfqq")) + "</p><p>您的信息：<code>"
                        + esc(r.p("data")) + "</code></p>");
            case "/sign/rule":
                return html("签到规则", "<p>" + esc(str(obj(seed, "sign"), "rule")) + "</p>");
            case "/pay/web": {
                Order o = orders.get(r.p("orderSn"));
                if (o == null) return html("支付", "<p>订单不存在</p>");
                return html("支付", "<p>订单号：" + esc(o.sn) + "</p><p>金额：￥" + esc(o.amount) + "</p><p>状态：" + (o.paid ? "已支付" : "待支付")
                        + "</p><p>本服务不接入真实支付渠道，订单保持待支付。</p>");
            }
            default:
                return null;
        }
    }

    private String memberPage(Req r) {
        User u = r.viewer();
        StringBuilder b = new StringBuilder();
        if (u == null) {
            b.append("<p>未登录，<a href='javascript:app.close(0)'>去登录</a></p>");
        } else {
            Map<String, Object> info = userInfo(u);
            b.append("<p>").append(esc(u.nick)).append("（ID ").append(u.id).append("）会员状态：")
                    .append("1".equals(info.get("isVip")) ? "已开通，有效期至 " + info.get("expTime") : "未开通").append("</p>");
        }
        b.append("<ul>");
        for (JsonElement p : arr(seed, "products")) {
            String vid = str(p, "vid"), name = str(p, "name"), amount = str(p, "amount");
            b.append("<li>").append(esc(name)).append(" ￥").append(esc(amount))
                    .append(" <button onclick=\"app.recharge('").append(vid).append("','2','").append(esc(name)).append("','").append(amount).append("')\">支付宝</button>")
                    .append(" <button onclick=\"app.recharge('").append(vid).append("','1','").append(esc(name)).append("','").append(amount).append("')\">微信</button></li>");
        }
        return html("会员中心", b.append("</ul>").toString());
    }

    private String cancelPage(Req r) {
        User u = r.viewer();
        if (u == null) return html("账号注销", "<p>未登录</p>");
        String token = esc(r.token());
        return html("账号注销", "<p>注销后账号 " + u.id + " 的会员、收藏和录音将全部删除且无法恢复。</p>"
                + "<button onclick=\"fetch('/v2/cancel/confirm',{method:'POST',headers:{'token':'" + token + "'}})"
                + ".then(function(){app.close(0)})\">确认注销</button>");
    }

    private String captchaPage() {
        Captcha c = new Captcha();
        c.token = randomHex(12);
        c.x = 30 + random.nextInt(220);
        c.y = 30 + random.nextInt(80);
        c.expires = System.currentTimeMillis() + SMS_LIFE;
        captchas.put(c.token, c);
        return html("安全验证", "<p>请点击圆点完成验证</p><div id='box' data-token='" + c.token + "' data-x='" + c.x + "' data-y='" + c.y + "'"
                + " style='position:relative;width:280px;height:140px;background:#dde6f0' onclick=\"var r=this.getBoundingClientRect();"
                + "app.captcha(JSON.stringify({token:'" + c.token + "',pointJson:JSON.stringify({x:event.clientX-r.left,y:event.clientY-r.top})}))\">"
                + "<div style='position:absolute;left:" + (c.x - 12) + "px;top:" + (c.y - 12) + "px;width:24px;height:24px;border-radius:12px;background:#e04040'></div></div>");
    }

    private String luckyPage(Req r) {
        User u = r.viewer();
        StringBuilder b = new StringBuilder("<p>奖品：");
        for (JsonElement p : arr(obj(seed, "lottery"), "prizes")) b.append(esc(str(p, "name"))).append("　");
        b.append("</p>");
        if (u == null) return html("幸运抽奖", b + "<p>请先登录</p>");
        b.append("<p>剩余抽奖次数：").append(u.chances).append("</p><p id='result'></p>")
                .append("<button onclick=\"fetch('/v2/lottery/draw',{method:'POST',headers:{'token':'").append(esc(r.token()))
                .append("'}}).then(function(x){return x.json()}).then(function(j){var e=document.getElementById('result');")
                .append("if(j.code==1){e.innerText='抽中：'+j.data.prize;app.sureExchange(j.data.log_id)}else{e.innerText=j.msg}})\">抽奖</button>");
        return html("幸运抽奖", b.toString());
    }

    private String exchangePage(Req r) {
        User u = r.viewer();
        if (u == null) return html("兑换中心", "<p>请先登录</p>");
        StringBuilder b = new StringBuilder("<p>积分：").append(u.points).append("</p><ul>");
        for (Draw d : draws.values()) {
            if (!d.userId.equals(u.id)) continue;
            b.append("<li>").append(esc(d.prize)).append(d.cdkey != null ? " 兑换码 " + d.cdkey
                    : " <button onclick=\"app.sureExchange('" + d.logId + "')\">去兑换</button>").append("</li>");
        }
        return html("兑换中心", b.append("</ul>").toString());
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    // ---- generated media: a plain PNG per name, a short tone per voice, an update package ----

    private static byte[] png(String name) throws IOException {
        int w = 96, h = 96, c = name.hashCode();
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (0x40 | (c >> 16));
                raw[i++] = (byte) (0x40 | (c >> 8));
                raw[i++] = (byte) (0x40 | c);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** 16 kHz mono 16-bit WAV: a tone whose pitch follows the voice id, as long as the voice's duration (1..5 s). */
    private byte[] wav(String path) {
        String id = path.substring("/audio/".length(), path.length() - ".wav".length());
        JsonObject v = voice(id);
        int seconds = Math.max(1, Math.min(5, v == null ? 1 : intOr(str(v, "duration"), 1)));
        int rate = 16000, n = rate * seconds;
        double freq = 220 + Math.abs(id.hashCode() % 440);
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n * 2);
        for (int i = 0; i < n; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * freq * i / rate)));
        return b.array();
    }

    /** GET of /download/app.apk, whole or from a "Range: bytes=N-" offset; one connection at a time. */
    private void serveDownloads() {
        while (!downloads.isClosed()) {
            try (Socket socket = downloads.accept()) {
                InputStream in = socket.getInputStream();
                List<String> lines = new ArrayList<>();
                StringBuilder line = new StringBuilder();
                for (int c; (c = in.read()) != -1; ) {
                    if (c == '\n') {
                        if (line.length() == 0) break;
                        lines.add(line.toString());
                        line.setLength(0);
                    } else if (c != '\r') {
                        line.append((char) c);
                    }
                }
                if (lines.isEmpty()) continue;
                String[] request = lines.get(0).split(" ");
                long from = -1;
                for (String h : lines) {
                    if (h.toLowerCase(Locale.ROOT).matches("range: *bytes=\\d+-.*")) {
                        from = Long.parseLong(h.replaceAll("(?i)range: *bytes=(\\d+)-.*", "$1"));
                    }
                }
                byte[] body = apk();
                String head;
                if (request.length < 2 || !request[1].equals("/download/app.apk")) {
                    head = "HTTP/1.1 404 Not Found\r\n";
                    body = new byte[0];
                } else if (from >= 0 && from < body.length) {
                    head = "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + (body.length - 1) + "/" + body.length + "\r\n";
                    body = Arrays.copyOfRange(body, (int) from, body.length);
                } else {
                    head = "HTTP/1.1 200 OK\r\nAccept-Ranges: bytes\r\n";
                }
                OutputStream out = socket.getOutputStream();
                out.write((head + "Content-Type: application/vnd.android.package-archive\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(body);
                out.flush();
            } catch (IOException e) {
                // closed by stop(), or the client went away
            }
        }
    }

    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("README.txt");
            entry.setTime(0);   // the same bytes on every request, so a resumed download fits
            zip.putNextEntry(entry);
            zip.write(("update package " + str(obj(seed, "version"), "latest") + " from the backend stand-in\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // =====================================================================================================
    // Voice-conversion services
    // =====================================================================================================

    private static final String VOICE_CONVERSION_PATH = "/api/v1/invoke";
    private static final String VOICE_CLONE_PATH = "/api/v1/tts";
    private static final String SPEECH_SOCKET_PATH = "/v1/private/s5e668773";

    /** The voice a SAMI speaker (ads.VoiceMapper.getVoiceType) is turned into; null for an unknown speaker. */
    private static VoiceTypeCommon samiVoice(String speaker) {
        switch (speaker) {
            case "zh_female_tianmei":
                return VoiceTypeCommon.FEMALE;
            case "zh_female_qingxin":
                return VoiceTypeCommon.CUTE;
            case "zh_male_huoli":
                return VoiceTypeCommon.MALE;
            case "zh_male_chunhou":
                return VoiceTypeCommon.SEASONED;
            default:
                return null;
        }
    }

    /** The voice an xvc voiceName (app.speech.socket.RequestParams.mapVoiceName) is turned into. */
    private static VoiceTypeCommon xvcVoice(String voiceName) {
        switch (voiceName) {
            case "qige":
                return VoiceTypeCommon.MALE;
            case "yifei":
                return VoiceTypeCommon.FEMALE;
            case "nannan":
                return VoiceTypeCommon.CUTE;
            default:
                return null;
        }
    }

    private static byte[] changeVoice(byte[] pcm, int channels, int rate, VoiceTypeCommon type) {
        HAEChangeVoiceStreamCommon stream = new HAEChangeVoiceStreamCommon();
        stream.changeVoiceType(type);
        if (stream.setAudioFormat(16, channels, rate) != HAEErrorCode.SUCCESS) {
            throw new IllegalArgumentException("unsupported audio: " + channels + " channels, " + rate + " Hz");
        }
        byte[] out = stream.applyPcmData(pcm);
        stream.release();
        return out;
    }

    /**
     * SAMI voice conversion: body {"payload": "{\"speaker\": ...}", "data": Base64 WAV, "namespace": "VoiceConversion",
     * "appkey", "token"} (appkey and token also as headers). Answers {"task_id", "status_code": 20000000,
     * "status_text": "OK", "payload", "data": Base64 WAV of the changed voice}; errors carry another status code.
     */
    private void voiceConversion(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                samiError(ex, 405, 40500000, "method not allowed");
                return;
            }
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            JsonObject req;
            try {
                req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                samiError(ex, 400, 40000001, "request body is not a JSON object");
                return;
            }
            String token = header(ex, "token", str(req, "token"));
            String appkey = header(ex, "appkey", str(req, "appkey"));
            String namespace = header(ex, "namespace", str(req, "namespace"));
            boolean allowed;
            synchronized (this) {
                Long expires = volcTokens.get(token);
                allowed = expires != null && expires > System.currentTimeMillis()
                        && seed.get("volc_appkey").getAsString().equals(appkey);
            }
            if (!allowed) {
                samiError(ex, 401, 40100001, "invalid token or appkey");
                return;
            }
            if (!"VoiceConversion".equals(namespace)) {
                samiError(ex, 400, 40000002, "unknown namespace: " + namespace);
                return;
            }
            JsonObject payload;
            try {
                payload = JsonParser.parseString(str(req, "payload")).getAsJsonObject();
            } catch (RuntimeException e) {
                payload = new JsonObject();
            }
            String speaker = str(payload, "speaker");
            VoiceTypeCommon type = samiVoice(speaker);
            if (type == null) {
                samiError(ex, 400, 40000003, "unknown speaker: " + speaker);
                return;
            }
            Pcm in;
            try {
                in = readWav(java.util.Base64.getDecoder().decode(str(req, "data")));
            } catch (IllegalArgumentException e) {
                samiError(ex, 400, 40000004, "data must be Base64 of a 16-bit PCM WAV: " + e.getMessage());
                return;
            }
            byte[] changed = changeVoice(in.data, in.channels, in.rate, type);
            double seconds = changed.length / (2.0 * in.channels * in.rate);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("task_id", randomHex(16));
            reply.put("status_code", 20000000);
            reply.put("status_text", "OK");
            reply.put("payload", gson.toJson(map("speaker", speaker, "duration", seconds)));
            reply.put("data", java.util.Base64.getEncoder().encodeToString(wavFile(changed, in.rate, in.channels)));
            send(ex, 200, JSON, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            samiError(ex, 500, 50000000, "server error: " + e);
        } finally {
            ex.close();
        }
    }

    /** The voice of a clone speaker (ads.VoiceMapper.getSpeakerId); null for an unknown speaker. */
    private static VoiceTypeCommon cloneVoice(String speaker) {
        switch (speaker) {
            case "S_RUu3OejE":
                return VoiceTypeCommon.FEMALE;
            case "S_iUnfOxJF":
                return VoiceTypeCommon.MALE;
            case "S_hklVFuJF":
                return VoiceTypeCommon.CUTE;
            case "S_JEa6bUJF":
                return VoiceTypeCommon.CARTOON;
            default:
                return null;
        }
    }

    /**
     * Text to speech in a cloned voice: body {"app": {"appid", "token", "cluster"}, "user": {"uid"}, "audio":
     * {"voice_type", "encoding"}, "request": {"reqid", "text", "operation": "query"}}, header "Authorization:
     * Bearer;token". Answers {"reqid", "code": 3000, "message": "Success", "sequence": -1, "data": Base64 MP3,
     * "addition": {"duration"}}: a 16 kHz tone of 0.2 s per character, its pitch from the character, in the speaker's
     * voice. Refusals carry another code and a message.
     */
    private void voiceClone(HttpExchange ex) throws IOException {
        try {
            JsonObject req;
            try (InputStream in = ex.getRequestBody()) {
                req = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                req = new JsonObject();
            }
            JsonObject app = req.has("app") ? req.getAsJsonObject("app") : new JsonObject();
            JsonObject audio = req.has("audio") ? req.getAsJsonObject("audio") : new JsonObject();
            JsonObject request = req.has("request") ? req.getAsJsonObject("request") : new JsonObject();
            String auth = header(ex, "Authorization", "");
            String token = auth.startsWith("Bearer;") ? auth.substring(7).trim() : str(app, "token");
            boolean allowed;
            synchronized (this) {
                Long expires = volcTokens.get(token);
                allowed = expires != null && expires > System.currentTimeMillis()
                        && seed.get("volc_appkey").getAsString().equals(str(app, "appid"));
            }
            String text = str(request, "text").trim();
            VoiceTypeCommon type = cloneVoice(str(audio, "voice_type"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("reqid", str(request, "reqid"));
            int status = 200;
            if (!allowed) {
                status = 401;
                reply.put("code", 3001);
                reply.put("message", "invalid token or appid");
            } else if (type == null || text.isEmpty()) {
                status = 400;
                reply.put("code", 3001);
                reply.put("message", type == null ? "unknown voice_type: " + str(audio, "voice_type") : "text is empty");
            } else {
                int rate = 16000, step = rate / 5;
                int[] chars = text.codePoints().toArray();
                ByteBuffer b = ByteBuffer.allocate(chars.length * step * 2).order(ByteOrder.LITTLE_ENDIAN);
                for (int c : chars) {
                    double freq = 180 + (c % 24) * 15;
                    for (int i = 0; i < step; i++) {
                        double env = Math.sin(Math.PI * i / step);
                        b.putShort((short) (9000 * env * Math.sin(2 * Math.PI * freq * i / rate)));
                    }
                }
                byte[] pcm = changeVoice(b.array(), 1, rate, type);
                reply.put("code", 3000);
                reply.put("operation", "query");
                reply.put("message", "Success");
                reply.put("sequence", -1);
                reply.put("data", java.util.Base64.getEncoder().encodeToString(encodeMp3(pcm, rate)));
                reply.put("addition", map("duration", String.valueOf(pcm.length * 1000L / (2 * rate))));
            }
            send(ex, status, JSON, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String header(HttpExchange ex, String name, String fallback) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    private void samiError(HttpExchange ex, int http, int code, String text) throws IOException {
        send(ex, http, JSON, gson.toJson(map("status_code", code, "status_text", text)).getBytes(StandardCharsets.UTF_8));
    }

    /** 16-bit PCM and its format. */
    private static final class Pcm {
        final byte[] data;
        final int rate;
        final int channels;

        Pcm(byte[] data, int rate, int channels) {
            this.data = data;
            this.rate = rate;
            this.channels = channels;
        }
    }

    /** The "fmt " and "data" chunks of a RIFF/WAVE file holding 16-bit PCM. */
    private static Pcm readWav(byte[] wav) {
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        if (wav.length < 12 || b.getInt(0) != 0x46464952 || b.getInt(8) != 0x45564157) {
            throw new IllegalArgumentException("not a RIFF/WAVE file");
        }
        int rate = 0, channels = 0, bits = 0, format = 0;
        int at = 12;
        while (at + 8 <= wav.length) {
            int id = b.getInt(at);
            int size = b.getInt(at + 4);
            int body = at + 8;
            if (size < 0 || body + size > wav.length) {
                size = wav.length - body;
            }
            if (id == 0x20746d66) { // "fmt "
                format = b.getShort(body) & 0xffff;
                channels = b.getShort(body + 2) & 0xffff;
                rate = b.getInt(body + 4);
                bits = b.getShort(body + 14) & 0xffff;
            } else if (id == 0x61746164) { // "data"
                if (format != 1 || bits != 16 || channels < 1) {
                    throw new IllegalArgumentException("format " + format + ", " + bits + " bits, " + channels + " channels");
                }
                int usable = size - size % (2 * channels);
                return new Pcm(Arrays.copyOfRange(wav, body, body + usable), rate, channels);
            }
            at = body + size + (size & 1);
        }
        throw new IllegalArgumentException("no data chunk");
    }

    private static byte[] wavFile(byte[] pcm, int rate, int channels) {
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) channels).putInt(rate).putInt(rate * channels * 2)
                .putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length).put(pcm);
        return b.array();
    }

    /** MP3 to 16-bit PCM (jump3r's mpglib), down-mixed to mono. */
    private static Pcm decodeMp3(byte[] mp3) {
        MPGLib lib = new MPGLib();
        Interface intf = new Interface();
        Common common = new Common();
        lib.setModules(intf, common);
        intf.setModules(new VBRTag(), common);
        MPGLib.mpstr_tag mp = lib.hip_decode_init();
        short[] left = new short[1152 * 2];
        short[] right = new short[1152 * 2];
        MP3Data info = new MP3Data();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean broken = false;
        // fed in pieces: a call decodes at most one frame; the call that takes a piece may return 0
        // with whole frames buffered, so calls without data go on until one returns 0 ("needs more")
        for (int off = 0; off < mp3.length && !broken; off += 1024) {
            byte[] piece = Arrays.copyOfRange(mp3, off, Math.min(mp3.length, off + 1024));
            int n = lib.hip_decode1_headers(mp, piece, piece.length, left, right, info);
            for (boolean fed = true; n > 0 || (fed && n == 0); fed = false) {
                for (int i = 0; i < n; i++) {
                    int v = info.stereo == 2 ? (left[i] + right[i]) / 2 : left[i];
                    out.write(v & 0xff);
                    out.write((v >> 8) & 0xff);
                }
                n = lib.hip_decode1_headers(mp, new byte[0], 0, left, right, info);
            }
            broken = n < 0;
        }
        lib.hip_decode_exit(mp);
        if (broken || out.size() == 0 || info.samplerate <= 0) {
            throw new IllegalArgumentException("not decodable as MP3");
        }
        return new Pcm(out.toByteArray(), info.samplerate, 1);
    }

    /** Mono 16-bit PCM to MP3 (jump3r's LAME). */
    private static byte[] encodeMp3(byte[] pcm, int rate) {
        LameEncoder encoder = new LameEncoder(new javax.sound.sampled.AudioFormat(rate, 16, 1, true, false),
                LameEncoder.BITRATE_AUTO, LameEncoder.CHANNEL_MODE_AUTO, LameEncoder.QUALITY_MIDDLE, false);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] mp3 = new byte[encoder.getMP3BufferSize()];
            int step = encoder.getPCMBufferSize();
            for (int off = 0; off < pcm.length; off += step) {
                int len = Math.min(step, pcm.length - off);
                byte[] chunk = Arrays.copyOfRange(pcm, off, off + len);
                out.write(mp3, 0, encoder.encodeBuffer(chunk, 0, len, mp3));
            }
            out.write(mp3, 0, encoder.encodeFinish(mp3));
            return out.toByteArray();
        } finally {
            encoder.close();
        }
    }

    /**
     * The xvc voice-conversion websocket. The upgrade request must carry authorization (Base64 of
     * api_key="…", algorithm="hmac-sha256", headers="host date request-line", signature="…"), date (within five
     * minutes of now) and host; otherwise the upgrade is refused with 401. Text frames
     * {"header": {"app_id", "status"}, "parameter": {"xvc": {"voiceName"}}, "payload": {"input_audio": {"audio": Base64
     * MP3 piece, "seq", "status"}}} are collected until header status 2; then the whole MP3 is decoded, changed to the
     * voice and sent back MP3-encoded in frames {"header": {"code": 0, "status": 0|1|2}, "payload": {"result":
     * {"encoding": "lame", "audio": Base64 piece, "seq", "status"}}}, the last with status 2. A request it cannot
     * serve gets one frame with a non-zero code and status 2.
     */
    private final class SpeechSocket extends WebSocketServer {
        private final CountDownLatch started = new CountDownLatch(1);

        SpeechSocket() {
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
        }

        void startAndWait() throws IOException {
            start();
            try {
                if (!started.await(10, java.util.concurrent.TimeUnit.SECONDS)) {
                    throw new IOException("voice-conversion websocket did not start");
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
        }

        void stopQuietly() {
            try {
                stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request)
                throws InvalidDataException {
            ServerHandshakeBuilder builder = super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
            java.net.URI uri = java.net.URI.create(request.getResourceDescriptor());
            if (!SPEECH_SOCKET_PATH.equals(uri.getPath())) {
                throw new InvalidDataException(404, "no such service: " + uri.getPath());
            }
            Map<String, String> q = new HashMap<>();
            String raw = uri.getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                    }
                }
            }
            String auth;
            try {
                auth = new String(java.util.Base64.getDecoder().decode(q.getOrDefault("authorization", "")), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new InvalidDataException(401, "authorization is not Base64");
            }
            // iFlytek checks that api_key is a known key and that signature matches its own
            // HMAC-SHA256 of host, date and request-line keyed with the API secret. This stub only
            // matches the string's shape, so any non-empty signature and any api_key pass.
            if (!auth.matches("api_key=\"[^\"]*\", algorithm=\"hmac-sha256\", headers=\"host date request-line\", signature=\"[^\"]+\"")) {
                throw new InvalidDataException(401, "malformed authorization");
            }
            try {
                long when = java.time.ZonedDateTime.parse(q.getOrDefault("date", ""), DateTimeFormatter.RFC_1123_DATE_TIME)
                        .toInstant().toEpochMilli();
                if (Math.abs(System.currentTimeMillis() - when) > 5 * 60 * 1000) {
                    throw new InvalidDataException(401, "date out of range");
                }
            } catch (java.time.format.DateTimeParseException e) {
                throw new InvalidDataException(401, "bad date");
            }
            // Unlike iFlytek, where host is part of the signed text, this stub only requires host
            // to be non-empty and never compares it with anything.
            if (q.getOrDefault("host", "").isEmpty()) {
                throw new InvalidDataException(401, "missing host");
            }
            return builder;
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            conn.setAttachment(new XvcSession());
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            XvcSession session = conn.getAttachment();
            JsonObject frame;
            try {
                frame = JsonParser.parseString(message).getAsJsonObject();
            } catch (RuntimeException e) {
                fail(conn, 10160, "frame is not JSON");
                return;
            }
            JsonObject header = frame.getAsJsonObject("header");
            JsonObject parameter = frame.getAsJsonObject("parameter");
            if (parameter != null && parameter.has("xvc")) {
                session.voiceName = str(parameter.get("xvc"), "voiceName");
            }
            JsonElement input = frame.has("payload") ? frame.getAsJsonObject("payload").get("input_audio") : null;
            if (input != null) {
                String audio = str(input, "audio");
                if (!audio.isEmpty()) {
                    try {
                        byte[] bytes = java.util.Base64.getDecoder().decode(audio);
                        session.mp3.write(bytes, 0, bytes.length);
                    } catch (IllegalArgumentException e) {
                        fail(conn, 10161, "audio is not Base64");
                        return;
                    }
                }
            }
            if (header == null || header.get("status") == null || header.get("status").getAsInt() != 2) {
                return;
            }
            VoiceTypeCommon type = xvcVoice(session.voiceName);
            if (type == null) {
                fail(conn, 10162, "unknown voiceName: " + session.voiceName);
                return;
            }
            byte[] mp3;
            try {
                Pcm in = decodeMp3(session.mp3.toByteArray());
                mp3 = encodeMp3(changeVoice(in.data, 1, in.rate, type), in.rate);
            } catch (RuntimeException e) {
                fail(conn, 10163, "audio could not be converted: " + e.getMessage());
                return;
            }
            int piece = 6000;
            int count = Math.max(1, (mp3.length + piece - 1) / piece);
            for (int i = 0; i < count; i++) {
                int status = i == count - 1 ? 2 : i == 0 ? 0 : 1;
                byte[] part = Arrays.copyOfRange(mp3, Math.min(mp3.length, i * piece), Math.min(mp3.length, (i + 1) * piece));
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("encoding", "lame");
                result.put("sample_rate", 16000);
                result.put("channels", 1);
                result.put("bit_depth", 16);
                result.put("seq", i);
                result.put("status", status);
                result.put("audio", java.util.Base64.getEncoder().encodeToString(part));
                conn.send(gson.toJson(map("header", map("code", 0, "message", "success", "sid", session.sid, "status", status),
                        "payload", map("result", result))));
            }
        }

        private void fail(WebSocket conn, int code, String message) {
            XvcSession session = conn.getAttachment();
            conn.send(gson.toJson(map("header", map("code", code, "message", message, "sid", session.sid, "status", 2))));
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                started.countDown();
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    /** One xvc connection: the voice asked for and the MP3 received so far. */
    private static final class XvcSession {
        final String sid = "xvc" + Long.toHexString(System.nanoTime());
        final ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
        String voiceName = "";
    }

    // =====================================================================================================
    // small helpers
    // =====================================================================================================

    private User find(Predicate<User> t) {
        for (User u : users.values()) if (t.test(u)) return u;
        return null;
    }

    private int countUsers(Predicate<User> t) {
        int n = 0;
        for (User u : users.values()) if (t.test(u)) n++;
        return n;
    }

    private static String mask(User u) {
        return u.phone.isEmpty() ? u.nick : u.phone.substring(0, 3) + "****" + u.phone.substring(7);
    }

    /** Today in China, or the day that the system property "backend.today" (yyyy-MM-dd) names. */
    private static LocalDate today() {
        String day = System.getProperty("backend.today");
        return day != null ? LocalDate.parse(day) : LocalDate.now(ZONE);
    }

    private static List<Object> page(List<Object> all, Req r) {
        int page = Math.max(1, intOr(r.p("page"), 1));
        int size = Math.max(1, Math.min(100, intOr(r.p("pageSize"), 20)));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int intOr(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? intOr(x[i], 0) : 0, i < y.length ? intOr(y[i], 0) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.getAsJsonObject(key);
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.getAsJsonArray(key);
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static JsonObject byId(JsonArray list, String key, String id) {
        for (JsonElement e : list) if (str(e, key).equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** A copy of seed data with "{base}" replaced in every string. */
    private JsonElement withBase(JsonElement e, String base) {
        return JsonParser.parseString(gson.toJson(e).replace("{base}", base));
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String sha256(String s) {
        return hex("SHA-256", s.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] b) {
        return hex("MD5", b);
    }

    private static String hex(String algorithm, byte[] data) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(data)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    // ---- records ----

    static final class User {
        final String id;
        String phone = "", openid = "", device = "", nick = "", head = "", loginType = "", token = "", tokenvv = "";
        long vipUntil;
        boolean svip;
        int points, chances;
        final Set<LocalDate> signed = new TreeSet<>();
        final Set<String> packs = new LinkedHashSet<>(), voices = new LinkedHashSet<>(), liked = new HashSet<>(), unlocked = new HashSet<>();
        final Set<String> tasksDone = new HashSet<>();
        final Map<LocalDate, Integer> uses = new HashMap<>();
        final List<Map<String, Object>> myVoices = new ArrayList<>();

        User(String id) {
            this.id = id;
        }
    }

    private static final class Token {
        final String userId;
        final long expires;

        Token(String userId, long expires) {
            this.userId = userId;
            this.expires = expires;
        }
    }

    private static final class Sms {
        String code;
        long sentAt, expires;
    }

    private static final class Captcha {
        String token;
        int x, y;
        long expires;
    }

    static final class Order {
        String sn, userId, vid, type, mode, remark, amount;
        boolean paid;
    }

    private static final class Draw {
        final String logId, userId, prize;
        int stage = 1;
        final Set<String> done = new HashSet<>();
        String cdkey;

        Draw(String logId, String userId, String prize) {
            this.logId = logId;
            this.userId = userId;
            this.prize = prize;
        }
    }

    private static final class StoredFile {
        final byte[] bytes;
        final String type;

        StoredFile(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }
}
