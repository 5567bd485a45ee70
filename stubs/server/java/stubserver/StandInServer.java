// Stands in for the app's backend server: the member, weather, news and message API the model layer
// calls, the pages and pictures it names (see Pages), and the cloud-storage bucket the OSS SDK uploads to.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers every path MemberModel, OssInfoModel and TestModel call, from the data file
 * (stubs/server/data/data.json, folder overridable by -Dstubserver.data) and the state the calls build up.
 */
public class StandInServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] AIR = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
    private static final String WEEK = "一二三四五六日";
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    final String base;
    final JsonObject data;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Path store;
    private final long started = System.currentTimeMillis() / 1000;
    private final SecureRandom random = new SecureRandom();

    private final List<Member> members = new ArrayList<>();
    private final Map<String, Member> keys = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>();
    private final Map<String, String[]> sts = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    private final Map<Integer, Set<String>> read = new HashMap<>();
    private final Map<Integer, Map<String, Long>> collected = new HashMap<>(), praised = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>(), disasters = new ArrayList<>();
    private int lastComment;

    static final class Member {
        int member_id, member_flower, member_login_num, age;
        String member_name, member_mobile, member_truename, member_avatar = "", sex = "未知", member_birthday = "",
                member_time, member_login_time = "", member_old_login_time = "", key = "";
        transient String password;
    }

    static final class Comment {
        int id, member;
        String news, message;
        long time;
    }

    static final class Req {
        String method, path;
        byte[] body;
        Headers headers;
        final Map<String, String> p = new HashMap<>(), names = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private StandInServer(int port) throws IOException {
        Path dir = Paths.get(System.getProperty("stubserver.data", "stubs/server/data"));
        data = JsonParser.parseString(new String(Files.readAllBytes(dir.resolve("data.json")), UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            Member m = newMember(s(o, "mobile"), s(o, "password"));
            m.member_name = s(o, "name");
            m.member_truename = s(o, "truename");
            m.sex = s(o, "sex");
            m.member_birthday = s(o, "birthday");
            m.member_flower = o.get("flower").getAsInt();
        }
        store = Files.createTempDirectory("stand-in-server");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (java.util.stream.Stream<Path> all = Files.walk(store)) {
            all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8808);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("stand-in server on " + s.base);
    }

    /** The last SMS code "sent" to this phone. */
    public synchronized String lastCode(String phone) {
        return sent.get(phone);
    }

    public synchronized List<Map<String, String>> disasters() {
        return new ArrayList<>(disasters);
    }

    public synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** The stored file behind a URL this server handed out (avatar, disaster picture, OSS object), or null. */
    public Path storedFile(String url) {
        return url.startsWith(base) ? stored(url.substring(base.length()).replaceAll("[?#].*", "")) : null;
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        Reply out;
        try {
            Req r = parse(ex);
            synchronized (this) {
                out = route(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        }
        out.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        if (out.body.length > 0) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(out.body);
            }
        }
        ex.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.headers = ex.getRequestHeaders();
        // The request target as sent: "//Osstest/index" must not be read as a host name.
        String target = ex.getRequestURI().toString();
        int q = target.indexOf('?');
        r.path = dec(q < 0 ? target : target.substring(0, q), false).replaceAll("/{2,}", "/").replaceFirst("^/", "");
        if (q >= 0) form(target.substring(q + 1), r.p);
        try (InputStream in = ex.getRequestBody()) {
            java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) all.write(buf, 0, n);
            r.body = all.toByteArray();
        }
        String type = String.valueOf(r.headers.getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            multipart(r, type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"));
        } else if (!type.contains("json") && !"PUT".equals(r.method)) {
            form(new String(r.body, UTF_8), r.p);
        }
        return r;
    }

    private static void form(String text, Map<String, String> into) {
        if (text.isEmpty()) return;
        for (String kv : text.split("&")) {
            int i = kv.indexOf('=');
            into.put(dec(i < 0 ? kv : kv.substring(0, i), true), i < 0 ? "" : dec(kv.substring(i + 1), true));
        }
    }

    private static String dec(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    /** Text parts become parameters, parts with a filename become files (kept with their names). */
    private static void multipart(Req r, String boundary) {
        for (String part : new String(r.body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find()) continue;
            String body = part.substring(head + 4);
            byte[] bytes = (body.endsWith("\r\n") ? body.substring(0, body.length() - 2) : body).getBytes(ISO_8859_1);
            Matcher file = FILE_NAME.matcher(part.substring(0, head));
            if (file.find()) {
                r.files.put(name.group(1), bytes);
                r.names.put(name.group(1), file.group(1));
            } else {
                r.p.put(name.group(1), new String(bytes, UTF_8));
            }
        }
    }

    static Reply json(Object o) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(UTF_8));
    }

    private static Reply ok(Object datas) {
        return json(map("state", 1, "errorMsg", "", "datas", datas));
    }

    private static Reply fail(int state, String msg) {
        return json(map("state", state, "errorMsg", msg, "datas", ""));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ------------------------------------------------------------------ routes

    private Reply route(Req r) throws IOException {
        String path = r.path;
        if ("PUT".equals(r.method)) return ossPut(r);
        if (path.startsWith("page/")) return Pages.page(this, path.substring(5));
        if (path.startsWith("img/")) return Pages.image(path.substring(4));
        if (path.startsWith("json/")) {
            String body = new String(r.body, UTF_8);
            return json(map("code", path.substring(5), "fields", JsonParser.parseString(body.isEmpty() ? "{}" : body)));
        }
        if (path.equals("Osstest/index")) return credentials(r);
        Member m = keys.get(r.p("key"));
        int memberId = m != null ? m.member_id : toInt(r.p("member_id"));
        if (m == null && (path.startsWith("MemberIndex/") || path.startsWith("MemberFeedback/")
                || path.equals("Weather/news_totle_action"))) {
            return fail(-1, "请先登录");
        }
        boolean perStation = path.matches("Weather/(observe_cur|weather_index|airquality|forcast_7d)");
        JsonObject st = perStation ? station(r.p("station")) : null;
        if (perStation && st == null) return fail(0, "站点不存在");
        switch (path) {
            // ---- members
            case "Login/registidentifycode":
                if (!r.p("phone_num").matches("1\\d{10}")) return fail(0, "请输入正确的手机号码");
                if (byMobile(r.p("phone_num")) != null) return fail(0, "该手机号已注册");
                return ok(sendCode(r.p("phone_num")));
            case "Login/forgetidentifycode":
                if (byMobile(r.p("phone_num")) == null) return fail(0, "用户名不存在");
                return ok(sendCode(r.p("phone_num")));
            case "Login/app_mobile_register": {
                String phone = r.p("member_mobile");
                if (!phone.matches("1\\d{10}")) return fail(0, "请输入正确的手机号码");
                if (byMobile(phone) != null) return fail(0, "该手机号已注册");
                if (r.p("password").length() < 6) return fail(0, "密码长度须大于6位");
                if (!useCode(phone, r.p("identifycode"))) return fail(0, "验证码错误");
                return ok(login(newMember(phone, r.p("password"))));
            }
            case "Login/index": {
                Member n = null;
                for (Member x : members) {
                    if (x.member_mobile.equals(r.p("username")) || x.member_name.equals(r.p("username"))) n = x;
                }
                if (n == null || !n.password.equals(r.p("password"))) return fail(0, "用户名或密码错误");
                return ok(login(n));
            }
            case "Login/is_member_have":
                return byMobile(r.p("member_mobile")) != null ? ok("") : fail(0, "账号不存在");
            case "Login/forget_password": {
                Member n = byMobile(r.p("phone_num"));
                if (n == null) return fail(0, "用户名不存在");
                if (r.p("new_password").length() < 6) return fail(0, "密码长度须大于6位");
                if (!r.p("new_password").equals(r.p("password_confirm"))) return fail(0, "两次输入的密码不一致");
                if (!useCode(n.member_mobile, r.p("identify_code"))) return fail(0, "验证码错误");
                n.password = r.p("new_password");
                return ok("密码已重置");
            }
            case "MemberIndex/member_info":
                return ok(view(m));
            case "MemberIndex/member_info_edit":
                if (!r.p("truename").isEmpty()) m.member_truename = r.p("truename");
                // The app sends 1 or 2 (SexPopup) and shows the member's sex as text.
                if (!r.p("sex").isEmpty()) m.sex = r.p("sex").equals("1") ? "男" : r.p("sex").equals("2") ? "女" : r.p("sex");
                if (!r.p("birthday").isEmpty()) m.member_birthday = r.p("birthday");
                return ok("修改成功");
            case "MemberIndex/member_modifypwd":
                if (!m.password.equals(r.p("old_pwd"))) return fail(0, "原密码错误");
                if (r.p("new_pwd").length() < 6) return fail(0, "密码长度须大于6位");
                if (!r.p("new_pwd").equals(r.p("confirm_pwd"))) return fail(0, "两次输入的密码不一致");
                m.password = r.p("new_pwd");
                return ok("修改成功");
            case "MemberIndex/member_upload":
                if (r.files.get("img") == null || r.files.get("img").length == 0) return fail(0, "请选择图片");
                m.member_avatar = save("files/avatar_" + m.member_id + "_" + System.currentTimeMillis() + ext(r.names.get("img")), r.files.get("img"), null);
                return ok(m.member_avatar);
            // ---- system messages
            case "MemberIndex/member_msg_list": {
                List<Object> rows = new ArrayList<>();
                for (JsonObject o : items("messages")) {
                    boolean seen = readBy(m.member_id).contains("m" + s(o, "id"));
                    long t = time(o);
                    rows.add(map("message_id", s(o, "id"), "message_title", s(o, "title"), "message_body", s(o, "body"),
                            "message_time", t + "", "message_update_time", t + "", "message_open", seen ? "1" : "0",
                            "message_type", "1", "from_member_name", "系统消息", "to_member_id", m.member_id + "",
                            "to_member_name", m.member_truename, "not_read", seen ? "0" : "1"));
                }
                return ok(page(rows, r.p("curpage"), 20));
            }
            case "MemberIndex/member_is_read_msg":
                if (find("messages", r.p("message_id")) == null) return fail(0, "消息不存在");
                readBy(m.member_id).add("m" + r.p("message_id"));
                return ok("");
            case "MemberIndex/member_have_new_msg": {
                int unread = 0;
                for (JsonObject o : items("messages")) if (!readBy(m.member_id).contains("m" + s(o, "id"))) unread++;
                for (JsonObject o : items("alarms")) if (!readBy(m.member_id).contains("a" + s(o, "id"))) unread++;
                return ok(unread);
            }
            // ---- reports
            case "MemberIndex/member_disaster": {
                String text = r.p("content").trim();
                if (text.isEmpty()) return fail(0, "请输入灾情内容");
                List<String> urls = new ArrayList<>();
                for (int i = 0; r.files.containsKey("img" + i); i++) {
                    urls.add(save("files/disaster_" + (disasters.size() + 1) + "_" + i + ext(r.names.get("img" + i)), r.files.get("img" + i), null));
                }
                disasters.add(record("member_id", m.member_id + "", "content", text, "images", String.join(",", urls), "time", now() + ""));
                return ok("");
            }
            case "MemberFeedback/feedback": {
                String text = r.p("feedback").trim();
                if (text.isEmpty()) return fail(0, "请输入反馈内容");
                feedbacks.add(record("member_id", m.member_id + "", "feedback", text, "time", now() + ""));
                return ok("感谢您的反馈");
            }
            // ---- collections, likes, comments
            case "MemberIndex/member_collection_add":
                return mark(collected, m, r.p("collection_object_id"), "已收藏");
            case "MemberIndex/member_praise_add":
                return mark(praised, m, r.p("praise_object_id"), "已点赞");
            case "MemberIndex/member_collection_cancel":
                return unmark(collected, m, r.p("ids"), "收藏不存在");
            case "MemberIndex/member_praise_cancel":
                return unmark(praised, m, r.p("praise_object_id"), "点赞不存在");
            case "MemberIndex/member_collection_list":
                return ok(page(marked(collected, m), r.p("curpage"), 10));
            case "MemberIndex/member_praise_list":
                return ok(page(marked(praised, m), r.p("curpage"), 10));
            case "MemberIndex/member_comment_add": {
                String text = r.p("comment_message").trim();
                if (find("news", r.p("comment_object_id")) == null) return fail(0, "资讯不存在");
                if (text.isEmpty()) return fail(0, "评论内容不能为空");
                Comment c = new Comment();
                c.id = ++lastComment;
                c.member = m.member_id;
                c.news = r.p("comment_object_id");
                c.message = text;
                c.time = now();
                comments.add(c);
                return ok("");
            }
            case "MemberIndex/member_comment_list": {
                List<Object> rows = new ArrayList<>();
                for (Comment c : newestFirst()) {
                    if (c.member != m.member_id) continue;
                    Map<String, Object> row = newsRow(find("news", c.news), m);
                    row.putAll(map("comment_id", c.id + "", "comment_message", c.message, "comment_time", c.time));
                    rows.add(row);
                }
                return ok(page(rows, r.p("curpage"), 10));
            }
            case "MemberIndex/member_comment_cancel": {
                Set<String> ids = new HashSet<>(java.util.Arrays.asList(r.p("comment_id").split(",")));
                boolean any = comments.removeIf(c -> c.member == m.member_id && ids.contains(c.id + ""));
                return any ? ok("") : fail(0, "评论不存在");
            }
            // ---- weather
            case "Weather/get_station": {
                List<Object> rows = new ArrayList<>();
                for (JsonObject o : items("stations")) rows.add(stationRow(o));
                return ok(rows);
            }
            case "Weather/getStation_by_LonAndLat": {
                double lon, lat;
                try {
                    lon = Double.parseDouble(r.p("Longitude"));
                    lat = Double.parseDouble(r.p("Latitude"));
                } catch (NumberFormatException e) {
                    return fail(0, "定位信息有误");
                }
                JsonObject best = null;
                double bestD = Double.MAX_VALUE;
                for (JsonObject o : items("stations")) {
                    double dx = (num(o, "lon") - lon) * Math.cos(Math.toRadians(lat)), dy = num(o, "lat") - lat;
                    if (dx * dx + dy * dy < bestD) {
                        bestD = dx * dx + dy * dy;
                        best = o;
                    }
                }
                return ok(stationRow(best));
            }
            case "Weather/observe_cur": {
                Map<String, Object> row = copy(st.getAsJsonObject("cur"));
                row.putAll(map("id", st.get("id").getAsInt(), "rawdata_id", 0, "publish_time", now() / 3600 * 3600 + "",
                        "station", Integer.parseInt(s(st, "code")), "bgimg", base + "img/bg/" + row.get("img") + ".gif",
                        "update_time", (int) now()));
                return ok(row);
            }
            case "Weather/airquality": {
                int aqi = st.get("aqi").getAsInt();
                int level = aqi <= 50 ? 1 : aqi <= 100 ? 2 : aqi <= 150 ? 3 : aqi <= 200 ? 4 : aqi <= 300 ? 5 : 6;
                LocalDate today = LocalDate.now();
                return ok(map("id", st.get("id").getAsInt(), "station", s(st, "aq_station"), "aqi", aqi + "", "aq", level + "",
                        "text", AIR[level - 1], "rawdata_id", 0, "publish_time", now() / 3600 * 3600 + "", "date", today.toString(),
                        "update_time", (int) now(), "week", "星期" + WEEK.charAt(today.getDayOfWeek().getValue() - 1),
                        "station_name", s(st, "name"), "station_code", s(st, "code")));
            }
            case "Weather/forcast_7d": {
                List<Object> rows = new ArrayList<>();
                JsonArray days = st.getAsJsonArray("days");
                for (int i = 0; i < days.size(); i++) {
                    JsonArray d = days.get(i).getAsJsonArray();
                    int dow = LocalDate.now().plusDays(i).getDayOfWeek().getValue();
                    rows.add(map("id", i + 1, "station", s(st, "code"), "week", i == 0 ? "今天" : i == 1 ? "明天" : "周" + WEEK.charAt(dow - 1),
                            "wdesc", d.get(0).getAsString(), "wicon", base + "img/wicon/" + d.get(1).getAsString() + ".png",
                            "max", d.get(2).getAsString(), "min", d.get(3).getAsString(), "wind_direction", d.get(4).getAsString(),
                            "wind_power", d.get(5).getAsString(), "public_time", dayStart() + "", "update_time", (int) now()));
                }
                return ok(rows);
            }
            case "Weather/weather_index": {
                List<Object> rows = new ArrayList<>();
                JsonArray index = st.getAsJsonArray("index");
                for (int i = 0; i < index.size(); i++) {
                    JsonArray x = index.get(i).getAsJsonArray();
                    rows.add(map("id", i + 1, "date", LocalDate.now().toString(), "name", x.get(0).getAsString(), "hint", x.get(1).getAsString(),
                            "description", x.get(2).getAsString(), "rawdata_id", 0, "update_time", (int) now(), "update_date", LocalDate.now().toString()));
                }
                return ok(rows);
            }
            // ---- greenhouse
            case "Weather/observe_24h_new": {
                int i = slotNow();
                Map<String, Object> row = copy(slot(i));
                row.remove("illumination");
                row.putAll(map("id", i + 1 + "", "station_number", s(greenhouse(), "station_number"),
                        "observation_date", slotTime(i) + "", "press", row.get("pres")));
                return ok(row);
            }
            case "Weather/observe_device": {
                int i = slotNow();
                JsonObject x = slot(i);
                return ok(map("id", i + 1, "observer_code", s(greenhouse(), "device_code"), "ob_time", (int) slotTime(i),
                        "temperature", s(x, "temp"), "humidity", s(x, "humi"), "illumination", s(x, "illumination"),
                        "pressure", s(x, "pres"), "co2", s(x, "co2"), "point_temp", s(x, "point_temp"), "pres", s(x, "pres"),
                        "par_total", s(x, "par_total"), "update_time", slotTime(i) + "", "date", fmt(slotTime(i), "yyyy-MM-dd HH:mm")));
            }
            case "Weather/device_alarm":
                return ok(deviceAlarms());
            // ---- news and official-account articles
            case "Weather/news_index": {
                List<Object> rows = new ArrayList<>();
                for (JsonObject o : items("news")) {
                    rows.add(map("id", s(o, "id"), "title", s(o, "title"), "desc", s(o, "desc"), "content", s(o, "content"),
                            "detail", base + "page/news/" + s(o, "id") + ".html", "input_time", time(o) + ""));
                }
                return ok(rows);
            }
            case "Weather/news_totle_action":
                if (find("news", r.p("id")) == null) return fail(0, "资讯不存在");
                return ok(newsRow(find("news", r.p("id")), m));
            case "Weather/news_comment": {
                if (find("news", r.p("id")) == null) return fail(0, "资讯不存在");
                List<Object> rows = new ArrayList<>();
                for (Comment c : newestFirst()) {
                    if (!c.news.equals(r.p("id"))) continue;
                    Member w = byId(c.member);
                    rows.add(map("comment_id", c.id + "", "member_id", c.member + "", "member_truename", w.member_truename,
                            "member_avatar", w.member_avatar, "comment_time", fmt(c.time, "yyyy-MM-dd HH:mm"),
                            "comment_message", c.message, "comment_object_id", c.news, "ismine", m != null && m.member_id == c.member ? 1 : 0));
                }
                return ok(page(rows, r.p("curpage"), 10));
            }
            case "Weather/gzh_list": {
                JsonObject g = data.getAsJsonObject("gzh");
                List<Object> rows = new ArrayList<>();
                for (JsonObject o : sortedByAgo(g.getAsJsonArray("articles"))) {
                    String url = base + "page/gzh/" + s(o, "id") + ".html";
                    rows.add(map("id", s(o, "id"), "url", url, "content_url", url, "image", base + "img/" + s(o, "cover"),
                            "cover", base + "img/" + s(o, "cover"), "author", s(o, "author"), "date", fmt(time(o), "yyyy-MM-dd"),
                            "title", s(o, "title"), "digest", s(o, "digest"), "wechatname", s(g, "name"),
                            "wechatimg", base + "img/" + s(g, "img"), "content_text", s(o, "body"), "content_html", "<p>" + Pages.esc(s(o, "body")) + "</p>"));
                }
                return ok(page(rows, r.p("page"), 10));
            }
            // ---- alarms and forecasts
            case "Weather/weather_alarm_new": {
                List<Object> rows = new ArrayList<>();
                for (JsonObject o : items("alarms")) {
                    if (s(o, "type").equals("alarm") && now() < time(o) + o.get("valid").getAsLong() * 60) rows.add(alarmRow(o, memberId));
                }
                return ok(rows);
            }
            case "Weather/weather_alarm_list":
            case "Weather/weather_pre_list": {
                String type = path.endsWith("alarm_list") ? "alarm" : "pre";
                List<Object> rows = new ArrayList<>();
                for (JsonObject o : items("alarms")) if (s(o, "type").equals(type)) rows.add(alarmRow(o, memberId));
                return ok(page(rows, r.p("page"), 5));
            }
            case "Weather/weather_alarm_detail": {
                JsonObject a = find("alarms", r.p("id"));
                if (a == null) return fail(0, "预警信息不存在");
                if (memberId > 0) readBy(memberId).add("a" + s(a, "id"));
                return ok(alarmRow(a, memberId));
            }
            case "Weather/member_push_info": {
                JsonObject a = items("alarms").get(0);
                int id = toInt(s(a, "id"));
                return ok(map("push_id", id, "member_id", memberId, "is_check", readBy(memberId).contains("a" + id) ? 1 : 0,
                        "message_id", id, "message_type", s(a, "type").equals("alarm") ? 1 : 2));
            }
            case "Weather/get_url":
                return ok(base + "page/share.html");
            default:
                Path f = stored(path);
                // A stored object comes back whole with only its Content-Type. Range headers are
                // ignored, and no ETag or Last-Modified is sent, unlike an OSS GetObject, which
                // honours Range and returns both headers.
                if (f != null && "GET".equals(r.method)) return new Reply(200, types.getOrDefault(path, "application/octet-stream"), Files.readAllBytes(f));
                return new Reply(404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(UTF_8));
        }
    }

    // ------------------------------------------------------------------ members

    private Member newMember(String mobile, String password) {
        Member m = new Member();
        m.member_id = members.size() + 1;
        m.member_mobile = mobile;
        m.member_name = mobile;
        m.member_truename = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        m.member_time = now() + "";
        m.password = password;
        members.add(m);
        return m;
    }

    private Member login(Member m) {
        m.key = hex(16);
        keys.put(m.key, m);
        m.member_old_login_time = m.member_login_time;
        m.member_login_time = now() + "";
        m.member_login_num++;
        return view(m);
    }

    private static Member view(Member m) {
        try {
            m.age = Period.between(LocalDate.parse(m.member_birthday.substring(0, 10)), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            m.age = 0;
        }
        return m;
    }

    private Member byMobile(String mobile) {
        for (Member m : members) if (m.member_mobile.equals(mobile)) return m;
        return null;
    }

    private Member byId(int id) {
        return members.get(id - 1);
    }

    /** The stand-in's SMS gateway: the code is printed instead of texted. */
    private String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        sent.put(phone, code);
        System.out.println("[SMS] " + phone + ": " + code);
        return "验证码已发送";
    }

    private boolean useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    private Set<String> readBy(int memberId) {
        return memberId > 0 ? read.computeIfAbsent(memberId, k -> new HashSet<>()) : new HashSet<>();
    }

    // ------------------------------------------------------------------ collections, likes, comments

    private Reply mark(Map<Integer, Map<String, Long>> table, Member m, String id, String again) {
        if (find("news", id) == null) return fail(0, "资讯不存在");
        Map<String, Long> mine = table.computeIfAbsent(m.member_id, k -> new LinkedHashMap<>());
        if (mine.containsKey(id)) return fail(0, again);
        mine.put(id, now());
        return ok("");
    }

    /** One id, or a comma list such as "3,7," from the "mine" screens. */
    private Reply unmark(Map<Integer, Map<String, Long>> table, Member m, String ids, String none) {
        Map<String, Long> mine = table.computeIfAbsent(m.member_id, k -> new LinkedHashMap<>());
        int removed = 0;
        for (String id : ids.split(",")) if (mine.remove(id.trim()) != null) removed++;
        return removed > 0 ? ok("") : fail(0, none);
    }

    private List<Object> marked(Map<Integer, Map<String, Long>> table, Member m) {
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Long> e : table.getOrDefault(m.member_id, new LinkedHashMap<>()).entrySet()) {
            Map<String, Object> row = newsRow(find("news", e.getKey()), m);
            row.put("input_time", e.getValue() + "");
            rows.add(0, row);
        }
        return rows;
    }

    /** A news item as ShoucangModel, with this member's collect and like state. */
    private Map<String, Object> newsRow(JsonObject n, Member m) {
        String id = s(n, "id");
        int commentNum = 0;
        for (Comment c : comments) if (c.news.equals(id)) commentNum++;
        return map("id", id, "title", s(n, "title"), "desc", s(n, "desc"), "date", fmt(time(n), "yyyy-MM-dd"),
                "news_detail", base + "page/news/" + id + ".html", "input_time", time(n) + "",
                "can_collection", collected.getOrDefault(m.member_id, new HashMap<>()).containsKey(id) ? "0" : "1",
                "praise_num", praised.getOrDefault(m.member_id, new HashMap<>()).containsKey(id) ? 1 : 0,
                "comment_num", commentNum, "member_truename", m.member_truename, "member_avatar", m.member_avatar);
    }

    private List<Comment> newestFirst() {
        List<Comment> all = new ArrayList<>(comments);
        Collections.reverse(all);
        return all;
    }

    // ------------------------------------------------------------------ weather data

    private Map<String, Object> stationRow(JsonObject o) {
        return map("id", o.get("id").getAsInt(), "name", s(o, "name"), "code", s(o, "code"), "lat", s(o, "lat"), "ing", s(o, "lon"),
                "site_url", base + "page/live.html", "source_url", "", "description", s(o, "description"));
    }

    private JsonObject station(String code) {
        for (JsonObject o : items("stations")) if (s(o, "code").equals(code)) return o;
        return null;
    }

    private Map<String, Object> alarmRow(JsonObject a, int memberId) {
        List<String> imgs = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("imgs")) imgs.add(base + "img/" + e.getAsString());
        long t = time(a);
        return map("message_id", s(a, "id"), "message_parent_id", "0", "from_member_id", "0", "to_member_id", memberId + "",
                "message_title", s(a, "title"), "message_body", s(a, "body"), "message_time", t + "", "message_update_time", t + "",
                "message_open", "1", "message_state", now() < t + a.get("valid").getAsLong() * 60 ? "1" : "0",
                "message_type", s(a, "type").equals("alarm") ? "1" : "2", "from_member_name", s(a, "from"), "message_img", imgs,
                "head_img", base + "img/" + s(a, "head"), "share_url", base + "page/alarm/" + s(a, "id") + ".html",
                "member_is_read", readBy(memberId).contains("a" + s(a, "id")) ? "1" : "0");
    }

    JsonObject greenhouse() {
        return data.getAsJsonObject("greenhouse");
    }

    JsonObject slot(int i) {
        return greenhouse().getAsJsonArray("slots").get(i).getAsJsonObject();
    }

    /** The day is split into as many equal slots as the data has readings; this is the current one. */
    int slotNow() {
        return LocalTime.now().getHour() * greenhouse().getAsJsonArray("slots").size() / 24;
    }

    long slotTime(int i) {
        return dayStart() + i * 86400L / greenhouse().getAsJsonArray("slots").size();
    }

    /** Every reading of today so far checked against each crop's thresholds, newest first. */
    private List<Object> deviceAlarms() {
        String[][] checks = {{"温度", "temp", "temperature", "℃"}, {"湿度", "humi", "humidity", "%"}};
        List<Object> rows = new ArrayList<>();
        for (int i = slotNow(); i >= 0; i--) {
            JsonObject x = slot(i);
            for (JsonElement e : greenhouse().getAsJsonArray("thresholds")) {
                JsonObject th = e.getAsJsonObject();
                List<String> out = new ArrayList<>();
                for (String[] c : checks) {
                    if (num(x, c[1]) > num(th, c[2] + "_max")) out.add(c[0] + s(x, c[1]) + c[3] + "，高于上限" + s(th, c[2] + "_max") + c[3]);
                    if (num(x, c[1]) < num(th, c[2] + "_min")) out.add(c[0] + s(x, c[1]) + c[3] + "，低于下限" + s(th, c[2] + "_min") + c[3]);
                }
                if (out.isEmpty()) continue;
                long t = slotTime(i);
                rows.add(map("id", i + "-" + s(th, "id"), "device_code", s(greenhouse(), "device_code"), "caijiqi", s(greenhouse(), "caijiqi"),
                        "crop", s(th, "crop"), "zuowu", s(th, "crop"), "observation_date", t + "", "add_time", t + "", "push_time", t + "",
                        "content", String.join("；", out), "update_time", (int) t));
            }
        }
        return rows;
    }

    // ------------------------------------------------------------------ OSS (the SDK's PutObject and public GET)

    /** Upload credentials for a member's key, in the shape OssConfigBean reads. */
    private Reply credentials(Req r) {
        Member m = keys.get(r.p("key"));
        if (m == null) return json(map("status", 403, "message", "请先登录"));
        String id = "STS." + hex(8), secret = hex(16), token = hex(32);
        sts.put(id, new String[]{m.member_id + "", secret, token});
        return json(map("status", 200, "AccessKeyId", id, "AccessKeySecret", secret, "SecurityToken", token,
                "Expiration", Instant.ofEpochSecond(now() + 3600).toString()));
    }

    /** PUT /bucket/key (path style, as the SDK forms it for an IP endpoint), signed "OSS id:signature" with the STS token. */
    private Reply ossPut(Req r) throws IOException {
        String auth = String.valueOf(r.headers.getFirst("Authorization"));
        String[] cred = auth.startsWith("OSS ") && auth.contains(":") ? sts.get(auth.substring(4, auth.lastIndexOf(':'))) : null;
        // Only the access key id and the security token are compared here. The signature after the
        // colon is never recomputed, so a request signed with any secret passes, unlike OSS, which
        // checks the signature against the AccessKeySecret and answers SignatureDoesNotMatch on a
        // mismatch. The token is also accepted after the Expiration handed out by credentials,
        // where OSS refuses an expired STS token.
        if (cred == null || !cred[2].equals(r.headers.getFirst("x-oss-security-token"))) {
            return ossError(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        }
        // Any first path segment counts as the bucket, and the object is written whether or not
        // that bucket exists, unlike OSS, which answers NoSuchBucket for an unknown bucket.
        if (r.path.indexOf('/') < 1) return ossError(400, "InvalidObjectName", "The object name is missing.");
        save(r.path, r.body, r.headers.getFirst("Content-Type"));
        Reply out = new Reply(200, "text/plain", new byte[0]);
        out.headers.put("ETag", "\"" + md5(r.body) + "\"");
        out.headers.put("x-oss-request-id", hex(12));
        return out;
    }

    private Reply ossError(int status, String code, String message) {
        String id = hex(12);
        Reply out = new Reply(status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code
                + "</Code><Message>" + message + "</Message><RequestId>" + id + "</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(UTF_8));
        out.headers.put("x-oss-request-id", id);
        return out;
    }

    // ------------------------------------------------------------------ storage and helpers

    /** Stores bytes under the URL path they are served at and returns that URL. */
    private String save(String path, byte[] bytes, String type) throws IOException {
        Path f = store.resolve(path).normalize();
        if (!f.startsWith(store)) throw new IOException("bad path " + path);
        Files.createDirectories(f.getParent());
        Files.write(f, bytes);
        String guessed = URLConnection.guessContentTypeFromName(path);
        types.put(path, type != null ? type : guessed != null ? guessed : "application/octet-stream");
        return base + path;
    }

    private Path stored(String path) {
        Path f = store.resolve(path).normalize();
        return f.startsWith(store) && !f.equals(store) && Files.isRegularFile(f) ? f : null;
    }

    private static String ext(String name) {
        return name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
    }

    private static Map<String, String> record(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** Items of a top-level data list, newest first. */
    List<JsonObject> items(String list) {
        return sortedByAgo(data.getAsJsonArray(list));
    }

    private static List<JsonObject> sortedByAgo(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        if (!out.isEmpty() && out.get(0).has("ago")) out.sort(Comparator.comparingLong(o -> o.get("ago").getAsLong()));
        return out;
    }

    JsonObject find(String list, String id) {
        for (JsonObject o : items(list)) if (s(o, "id").equals(id)) return o;
        return null;
    }

    static <T> List<T> page(List<T> all, String pageText, int size) {
        int from = Math.min(all.size(), (Math.max(1, toInt(pageText)) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> copy(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), e.getValue().getAsString());
        return m;
    }

    static String s(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    private static double num(JsonObject o, String k) {
        return Double.parseDouble(s(o, k));
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Data times are minutes before the server started. */
    long time(JsonObject o) {
        return started - o.get("ago").getAsLong() * 60;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long dayStart() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    static String fmt(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
