// Stand-in for the app's server: answers every Constants.URL_* call and serves pages and files, from state seeded by standin/seed.json.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;
import static standin.server.Http.obj;

final class AppServer {
    private static final Pattern MOBILE = Pattern.compile("(13|14|15|17|18|19)[0-9]{9}");

    final HttpServer http;
    final String base;
    private final SpeakerCloud cloud;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Req, JSONObject>> api = new HashMap<>();
    private int nextId = 1000;

    private final Map<String, JSONObject> users = new LinkedHashMap<>();    // id -> user (phone is the account)
    private final Map<String, String> tokens = new HashMap<>();             // appToken -> user id, one per login
    private final Map<String, String> smsCodes = new HashMap<>();           // phone -> last code sent
    private final Set<String> verifiedPhones = new HashSet<>();             // passed the code check: may reset the password
    private final Map<String, String> suitableNames = new HashMap<>();      // suitable value -> name
    private final JSONArray suitable;
    private final List<JSONObject> categories = new ArrayList<>();
    private final Map<String, JSONObject> albums = new LinkedHashMap<>();   // id -> album
    private final Map<String, JSONObject> audios = new LinkedHashMap<>();   // id -> audio
    private final List<JSONObject> banners = new ArrayList<>();
    private final Map<String, JSONObject> books = new LinkedHashMap<>();    // code -> pen book
    private final Map<String, JSONObject> pages = new HashMap<>();          // page code -> page
    private final Map<String, byte[]> archives = new HashMap<>();           // book code -> zip
    private final Set<String> pictures = new HashSet<>();
    private final List<JSONObject> notices = new ArrayList<>();
    private final Map<String, List<String>> collections = new HashMap<>();  // user id -> album ids, newest first
    private final Map<String, List<JSONObject>> records = new HashMap<>();  // user id -> {id, resourceId}, newest first
    private final Map<String, List<String>> cached = new HashMap<>();       // user id -> book codes, newest first
    private final Set<String> failing = new HashSet<>();                    // api paths whose next call fails
    private final JSONObject update;
    private final JSONObject texts;
    private final String cloudPassword;                                      // the app's server opens each user's speaker account with it

    /** One call: its params, and the user its userId/appToken name (null when they name none). */
    private static final class Req {
        final Map<String, String> params;
        final JSONObject user;

        Req(Map<String, String> params, JSONObject user) {
            this.params = params;
            this.user = user;
        }

        /** Absent, empty and "null" alike give "". */
        String get(String key) {
            String v = params.get(key);
            return v == null || "null".equals(v.trim()) ? "" : v.trim();
        }

        int num(String key, int orElse) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return orElse;
            }
        }

        String uid() {
            return user.getString("id");
        }
    }

    AppServer(SpeakerCloud cloud) throws IOException {
        this.cloud = cloud;
        JSONObject seed;
        try (InputStream in = AppServer.class.getResourceAsStream("/standin/seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), UTF_8));
        }
        cloudPassword = seed.getString("cloudPassword");
        for (JSONObject u : seed.getJSONArray("users").toJavaList(JSONObject.class)) {
            users.put(u.getString("id"), u);
            cloud.addAccount(u.getString("phone"), cloudPassword);
        }
        suitable = seed.getJSONArray("suitable");
        suitable.toJavaList(JSONObject.class).forEach(s -> suitableNames.put(s.getString("value"), s.getString("name")));
        categories.addAll(seed.getJSONArray("categories").toJavaList(JSONObject.class));
        for (JSONObject a : seed.getJSONArray("albums").toJavaList(JSONObject.class)) {
            albums.put(a.getString("id"), a);
            pictures.add("album-" + a.getString("id"));
            JSONArray list = a.getJSONArray("audios");
            for (int i = 0; i < list.size(); i++) {
                JSONArray t = list.getJSONArray(i);
                String id = String.valueOf(a.getIntValue("id") * 100 + i + 1);
                audios.put(id, obj("id", id, "albumId", a.getString("id"), "name", t.getString(0),
                        "seconds", t.getIntValue(1), "playStatus", t.getString(2), "listenCount", 0));
                pictures.add("audio-" + id);
            }
        }
        for (JSONObject b : seed.getJSONArray("banners").toJavaList(JSONObject.class)) {
            banners.add(b);
            pictures.add("banner-" + b.getString("id"));
        }
        for (JSONObject b : seed.getJSONArray("books").toJavaList(JSONObject.class)) {
            String code = b.getString("code");
            books.put(code, b);
            pictures.add("book-" + b.getString("id"));
            Map<String, byte[]> entries = new LinkedHashMap<>();
            entries.put(code + ".mp3", Media.mp3(b.getIntValue("seconds")));
            for (Object o : b.getJSONArray("pages")) {
                JSONArray t = (JSONArray) o;
                pages.put(t.getString(0), obj("code", t.getString(0), "bookCode", code, "name", t.getString(1), "seconds", t.getIntValue(2)));
                entries.put(t.getString(0) + ".mp3", Media.mp3(t.getIntValue(2)));
            }
            archives.put(code, Media.zip(entries));
        }
        notices.addAll(seed.getJSONArray("notices").toJavaList(JSONObject.class));
        update = seed.getJSONObject("update");
        texts = seed.getJSONObject("pages");
        routes();
        http = Http.serve(this::handle);
        base = Http.base(http);
    }

    private void routes() {
        api.put("api/user/login", this::login);
        api.put("api/user/register", this::register);
        api.put("api/user/retrievePassword", this::retrievePassword);
        api.put("api/user/checkDevice", this::checkDevice);
        api.put("api/user/info", signedIn(r -> ok(obj("status", "1", "msg", "成功", "user", userView(r.user, r.get("appToken"))))));
        api.put("api/user/logout", signedIn(r -> {
            tokens.remove(r.get("appToken"));
            return done(true, "已退出登录");
        }));
        api.put("api/user/changeInfo", signedIn(this::changeInfo));
        api.put("api/user/changeMobile", signedIn(this::changeMobile));
        api.put("api/user/changePassword", signedIn(this::changePassword));
        api.put("api/user/registerCardCode", signedIn(r -> done(false, "卡号无效，请核对后重试")));   // a licence activation: the stand-in always refuses
        api.put("api/sms/send", this::smsSend);
        api.put("api/sms/check", this::smsCheck);
        api.put("api/album/list", r -> paged(r, filtered(albums.values(), r, this::albumView)));
        api.put("api/advert/list", r -> ok(obj("list", banners.stream().map(b -> obj("id", b.getString("id"),
                "title", b.getString("title"), "image", picture("banner-" + b.getString("id")),
                "videoFile", base + "files/video/" + b.getString("id") + ".mp4")).collect(Collectors.toList()))));
        api.put("api/album/detail", this::albumDetail);
        api.put("api/album/audioDetail", this::audioDetail);
        api.put("api/records/add", signedIn(this::recordsAdd));
        api.put("api/records/list", signedIn(r -> paged(r, list(records, r.uid()).stream().map(this::recordView).collect(Collectors.toList()))));
        api.put("api/records/remove", signedIn(r -> list(records, r.uid()).removeIf(x -> x.getString("id").equals(r.get("recordId")))
                ? ok(obj("status", "1", "msg", "已删除")) : fail("记录不存在")));
        api.put("api/collection/add", signedIn(this::collectionAdd));
        api.put("api/collection/list", signedIn(r -> paged(r, list(collections, r.uid()).stream()
                .map(id -> collectionView(albums.get(id))).collect(Collectors.toList()))));
        api.put("api/news/list", signedIn(r -> paged(r, notices.stream().filter(n -> n.getString("userId").equals(r.uid()))
                .sorted(Comparator.comparing((JSONObject n) -> n.getString("createTime")).reversed())
                .map(n -> obj("id", n.getString("id"), "content", n.getString("content"), "createTime", n.getString("createTime"),
                        "isRead", n.getString("isRead"))).collect(Collectors.toList()))));
        api.put("api/news/read", signedIn(this::newsRead));
        api.put("api/news/clear", signedIn(r -> {
            notices.removeIf(n -> n.getString("userId").equals(r.uid()));
            return done(true, "消息已清空");
        }));
        api.put("api/book/list", r -> paged(r, filtered(books.values(), r, this::bookView)));
        api.put("api/book/cachedBook", signedIn(r -> paged(r, list(cached, r.uid()).stream()
                .map(code -> books.get(code)).map(b -> obj("id", b.getString("id"), "code", b.getString("code"), "name", b.getString("name"),
                        "mainPicture", picture("book-" + b.getString("id")), "suitableName", suitableNames.get(b.getString("suitable"))))
                .collect(Collectors.toList()))));
        api.put("api/book/byCode", this::bookByCode);
        api.put("api/book/codeList", r -> ok(new JSONArray(new ArrayList<>(books.keySet()))));
        api.put("api/book/audio", this::bookAudio);
        api.put("api/category/data", this::categoryData);
        api.put("api/app/checkUpdate", r -> ok(obj("android_version", update.getString("android_version"),
                "downUrl", base + "pages/download.html", "android_desc", update.getString("android_desc"))));
    }

    // ---- replies

    private static JSONObject ok(Object data) {
        return obj("code", "1", "msg", "成功", "data", data);
    }

    /** code "1" with data.status "1" (done) or "0" (refused) and data.msg. */
    private static JSONObject done(boolean success, String msg) {
        return ok(obj("status", success ? "1" : "0", "msg", msg));
    }

    private static JSONObject fail(String msg) {
        return obj("code", "0", "msg", msg, "data", obj("status", "0", "msg", msg));
    }

    private Function<Req, JSONObject> signedIn(Function<Req, JSONObject> call) {
        return r -> r.user == null ? fail("登录已失效，请重新登录") : call.apply(r);
    }

    /** pageNo is 1-based; data.count is the total. */
    private static JSONObject paged(Req r, List<JSONObject> all) {
        int size = Math.max(1, r.num("pageSize", 10)), no = Math.max(1, r.num("pageNo", 1));
        int from = (int) Math.min(all.size(), (long) (no - 1) * size), to = Math.min(all.size(), from + size);
        return ok(obj("count", all.size(), "pageNo", no, "pageSize", size, "list", new ArrayList<>(all.subList(from, to))));
    }

    /** The suitable and category filters, and suitableSort "1" (youngest first) or "2" (oldest first). */
    private List<JSONObject> filtered(Collection<JSONObject> items, Req r, Function<JSONObject, JSONObject> view) {
        String suitable = r.get("suitable"), category = r.get("category"), sort = r.get("suitableSort");
        Comparator<JSONObject> byAge = Comparator.comparingInt(i -> i.getIntValue("suitable"));
        return items.stream()
                .filter(i -> suitable.isEmpty() || suitable.equals(i.getString("suitable")))
                .filter(i -> category.isEmpty() || category.equals(i.getString("category")))
                .sorted("1".equals(sort) ? byAge : "2".equals(sort) ? byAge.reversed() : (a, b) -> 0)
                .map(view).collect(Collectors.toList());
    }

    private static <T> List<T> list(Map<String, List<T>> perUser, String uid) {
        return perUser.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private String picture(String name) {
        return base + "files/pic/" + name + ".png";
    }

    private static String duration(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    private JSONObject byPhone(String phone) {
        return users.values().stream().filter(u -> u.getString("phone").equals(phone)).findFirst().orElse(null);
    }

    private JSONObject userView(JSONObject u, String token) {
        return obj("id", u.getString("id"), "nickname", u.getString("nickname"), "account", u.getString("phone"),
                "appToken", token, "gender", u.getString("gender"), "birthday", u.getString("birthday"));
    }

    private JSONObject albumView(JSONObject a) {
        List<JSONObject> tags = a.getJSONArray("tags").stream().map(t -> obj("tagName", t)).collect(Collectors.toList());
        return obj("id", a.getString("id"), "name", a.getString("name"), "mainPicture", picture("album-" + a.getString("id")),
                "listenCount", a.getIntValue("listenCount"), "suitable", a.getString("suitable"),
                "suitableName", suitableNames.get(a.getString("suitable")), "categoryId", a.getString("category"), "xddAlbumTagList", tags);
    }

    private JSONObject audioView(JSONObject au) {
        return obj("id", au.getString("id"), "albumId", au.getString("albumId"), "name", au.getString("name"),
                "mainPicture", picture("album-" + au.getString("albumId")), "picture", picture("audio-" + au.getString("id")),
                "filePath", base + "files/audio/" + au.getString("id") + ".mp3", "durationStr", duration(au.getIntValue("seconds")),
                "listenCount", au.getIntValue("listenCount"), "playStatus", au.getString("playStatus"));
    }

    private List<JSONObject> albumAudios(String albumId) {
        return audios.values().stream().filter(au -> au.getString("albumId").equals(albumId)).map(this::audioView).collect(Collectors.toList());
    }

    private JSONObject collectionView(JSONObject a) {
        return obj("id", a.getString("id"), "name", a.getString("name"), "mainPicture", picture("album-" + a.getString("id")),
                "listenCount", a.getIntValue("listenCount"), "suitableName", suitableNames.get(a.getString("suitable")));
    }

    private JSONObject recordView(JSONObject record) {
        JSONObject au = audios.get(record.getString("resourceId")), a = albums.get(au.getString("albumId"));
        return obj("id", record.getString("id"), "resourceId", au.getString("id"), "name", au.getString("name"),
                "mainPicture", picture("album-" + a.getString("id")), "listenCount", au.getIntValue("listenCount"),
                "suitableName", suitableNames.get(a.getString("suitable")));
    }

    private JSONObject bookView(JSONObject b) {
        return obj("id", b.getString("id"), "code", b.getString("code"), "name", b.getString("name"),
                "mainPicture", picture("book-" + b.getString("id")), "annexSize", String.valueOf(archives.get(b.getString("code")).length),
                "isNeedDownload", "1", "suitable", b.getString("suitable"), "suitableName", suitableNames.get(b.getString("suitable")),
                "categoryId", b.getString("category"));
    }

    // ---- account

    private JSONObject login(Req r) {
        String phone = r.get("phone"), password = r.get("password");
        if (phone.isEmpty() || password.isEmpty()) return fail("手机号和密码不能为空");
        JSONObject u = byPhone(phone);
        if (u == null) return done(false, "该手机号未注册");
        if (!password.equals(u.getString("password"))) return done(false, "密码错误");
        String device = r.get("deviceId");
        if (!device.equals(u.getString("deviceId"))) {
            tokens.values().removeIf(u.getString("id")::equals); // a login on another device ends the sessions before it
        }
        u.put("deviceId", device);
        u.put("deviceName", r.get("deviceName"));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getString("id"));
        return ok(obj("status", "1", "msg", "登录成功", "user", userView(u, token)));
    }

    private JSONObject checkDevice(Req r) {
        JSONObject u = byPhone(r.get("account"));
        if (u == null) return done(false, "账号不存在");
        String device = u.getString("deviceId");
        if (device != null && !device.equals(r.get("deviceId"))) {
            return ok(obj("status", "3", "msg", "您的账号已在其他设备（" + u.getString("deviceName") + "）登录，请重新登录"));
        }
        return done(true, "设备正常");
    }

    private JSONObject register(Req r) {
        String phone = r.get("phone"), password = r.get("password");
        if (!MOBILE.matcher(phone).matches()) return done(false, "手机号格式不正确");
        if (password.isEmpty()) return done(false, "密码不能为空");
        if (byPhone(phone) != null) return done(false, "该手机号已注册");
        if (!takeCode(phone, r.get("code"))) return done(false, "验证码错误");
        String id = String.valueOf(nextId++);
        users.put(id, obj("id", id, "phone", phone, "password", password, "nickname", "用户" + phone.substring(7), "gender", "", "birthday", ""));
        cloud.addAccount(phone, cloudPassword);
        return done(true, "注册成功，请登录");
    }

    private JSONObject retrievePassword(Req r) {
        String phone = r.get("phone"), password = r.get("password");
        JSONObject u = byPhone(phone);
        if (u == null) return done(false, "该手机号未注册");
        if (password.isEmpty()) return done(false, "密码不能为空");
        if (!verifiedPhones.remove(phone)) return done(false, "请先验证手机号");
        u.put("password", password);
        return done(true, "密码已重置，请登录");
    }

    private JSONObject changeInfo(Req r) {
        if (!r.get("id").isEmpty() && !r.get("id").equals(r.uid())) return done(false, "只能修改自己的资料");
        for (String key : new String[]{"nickname", "gender", "birthday"}) {
            if (!r.get(key).isEmpty()) r.user.put(key, r.get(key));
        }
        return done(true, "资料已保存");
    }

    private JSONObject changeMobile(Req r) {
        String phone = r.get("phone");
        if (!MOBILE.matcher(phone).matches()) return done(false, "手机号格式不正确");
        if (byPhone(phone) != null) return done(false, "该手机号已被使用");
        if (!takeCode(phone, r.get("code"))) return done(false, "验证码错误");
        cloud.renameAccount(r.user.getString("phone"), phone);
        r.user.put("phone", phone);
        return done(true, "手机号已更换");
    }

    private JSONObject changePassword(Req r) {
        if (!r.get("passwordOld").equals(r.user.getString("password"))) return done(false, "原密码错误");
        if (r.get("passwordNew").isEmpty()) return done(false, "新密码不能为空");
        r.user.put("password", r.get("passwordNew"));
        return done(true, "密码修改成功");
    }

    private JSONObject smsSend(Req r) {
        String phone = r.get("mobile");
        if (!MOBILE.matcher(phone).matches()) return done(false, "手机号格式不正确");
        int digits = 4 + random.nextInt(3);
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        smsCodes.put(phone, code);
        System.out.println("[stand-in SMS] to " + phone + ": 您的验证码是 " + code);
        return done(true, "验证码已发送");
    }

    private JSONObject smsCheck(Req r) {
        String phone = r.get("mobile"), code = r.get("code");
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) return done(false, "验证码错误");
        verifiedPhones.add(phone);
        return done(true, "验证成功");
    }

    /** The code last sent to the phone, used up by a match. */
    private boolean takeCode(String phone, String code) {
        return !code.isEmpty() && smsCodes.remove(phone, code);
    }

    // ---- stories

    private JSONObject albumDetail(Req r) {
        JSONObject a = albums.get(r.get("id"));
        if (a == null) return fail("专辑不存在");
        boolean liked = r.user != null && list(collections, r.uid()).contains(a.getString("id"));
        return ok(albumView(a).fluentPut("isCollection", liked ? "1" : "0").fluentPut("xddAlbumAudioList", albumAudios(a.getString("id"))));
    }

    private JSONObject audioDetail(Req r) {
        JSONObject au = audios.get(r.get("id"));
        if (au == null) return fail("音频不存在");
        return ok(audioView(au).fluentPut("list", albumAudios(au.getString("albumId"))));
    }

    private JSONObject recordsAdd(Req r) {
        JSONObject au = audios.get(r.get("resourceId"));
        if (au == null) return fail("音频不存在");
        List<JSONObject> mine = list(records, r.uid());
        mine.removeIf(x -> x.getString("resourceId").equals(au.getString("id")));
        JSONObject record = obj("id", String.valueOf(nextId++), "resourceId", au.getString("id"));
        mine.add(0, record);
        au.put("listenCount", au.getIntValue("listenCount") + 1);
        JSONObject a = albums.get(au.getString("albumId"));
        a.put("listenCount", a.getIntValue("listenCount") + 1);
        return ok(obj("status", "1", "msg", "已记录", "recordId", record.getString("id")));
    }

    private JSONObject collectionAdd(Req r) {
        String id = r.get("resourceId");
        if (!albums.containsKey(id)) return fail("专辑不存在");
        List<String> mine = list(collections, r.uid());
        boolean liked = !mine.remove(id);
        if (liked) mine.add(0, id);
        return ok(obj("status", "1", "isCollection", liked ? "1" : "0", "msg", liked ? "收藏成功" : "已取消收藏"));
    }

    private JSONObject newsRead(Req r) {
        for (JSONObject n : notices) {
            if (n.getString("id").equals(r.get("newsId")) && n.getString("userId").equals(r.uid())) {
                n.put("isRead", "1");
                return done(true, "已读");
            }
        }
        return done(false, "消息不存在");
    }

    // ---- pen books

    private JSONObject bookByCode(Req r) {
        JSONObject b = books.get(r.get("code"));
        if (b == null) return fail("未找到该点读书");
        if (r.user != null) {
            List<String> mine = list(cached, r.uid());
            mine.remove(b.getString("code"));
            mine.add(0, b.getString("code"));
        }
        return ok(bookView(b).fluentPut("annex", "files/book/" + b.getString("code") + ".zip"));
    }

    private JSONObject bookAudio(Req r) {
        JSONObject b = books.get(r.get("bookCode"));
        String code = r.get("code");
        if (b == null) return fail("未找到该点读书");
        JSONObject page = pages.get(code);
        if (!code.equals(b.getString("code")) && (page == null || !page.getString("bookCode").equals(b.getString("code")))) {
            return fail("本书没有这一页的音频");
        }
        return ok(obj("code", code, "name", page == null ? b.getString("name") : page.getString("name"),
                "path", base + "files/book/" + b.getString("code") + "/" + code + ".mp3",
                "mainPicture", picture("book-" + b.getString("id")),
                "durationStr", duration(page == null ? b.getIntValue("seconds") : page.getIntValue("seconds"))));
    }

    private JSONObject categoryData(Req r) {
        String type = r.get("type");
        if (!"1".equals(type) && !"2".equals(type)) return fail("分类类型错误");
        return ok(obj("suitable", suitable, "category", categories.stream().filter(c -> type.equals(c.getString("type")))
                .map(c -> obj("id", c.getString("id"), "name", c.getString("name"))).collect(Collectors.toList())));
    }

    // ---- transport, pages and files

    private void handle(HttpExchange ex) throws IOException {
        String path = Http.path(ex);
        Function<Req, JSONObject> call = api.get(path);
        Map<String, String> params = Http.params(ex);
        boolean fails;
        synchronized (this) {
            fails = failing.remove(path);
        }
        if (fails) {
            Http.send(ex, 503, "text/plain;charset=utf-8", new byte[0]);
        } else if (call != null) {
            JSONObject reply;
            synchronized (this) {
                JSONObject user = users.get(String.valueOf(params.get("userId")));
                boolean signed = user != null && user.getString("id").equals(tokens.get(String.valueOf(params.get("appToken"))));
                reply = call.apply(new Req(params, signed ? user : null));
            }
            Http.json(ex, reply);
        } else if (path.startsWith("standin/")) {
            control(ex, path.substring(8), new Req(params, null));
        } else if (path.startsWith("files/")) {
            byte[] file;
            synchronized (this) {
                file = file(path.substring(6));
            }
            if (file == null) Http.notFound(ex);
            else Http.file(ex, path.endsWith(".png") ? "image/png" : path.endsWith(".mp3") ? "audio/mpeg"
                    : path.endsWith(".mp4") ? "video/mp4" : "application/zip", file);
        } else {
            String html;
            synchronized (this) {
                html = page(path);
            }
            if (html == null) Http.notFound(ex);
            else Http.send(ex, 200, "text/html;charset=utf-8", html.getBytes(UTF_8));
        }
    }

    /** The tests' side (StandIns): the SMS a phone received, a newer app version, and a call that fails. */
    private void control(HttpExchange ex, String command, Req r) throws IOException {
        String reply = null;
        synchronized (this) {
            if ("ping".equals(command)) {
                reply = "ok";
            } else if ("sms".equals(command)) {
                reply = smsCodes.get(r.get("phone"));
            } else if ("version".equals(command) && !r.get("version").isEmpty()) {
                update.put("android_version", r.get("version"));
                if (!r.get("desc").isEmpty()) update.put("android_desc", r.get("desc"));
                reply = r.get("version");
            } else if ("fail".equals(command) && api.containsKey(r.get("path"))) {
                failing.add(r.get("path"));
                reply = "ok";
            }
        }
        if (reply == null) Http.notFound(ex);
        else Http.send(ex, 200, "text/plain;charset=utf-8", reply.getBytes(UTF_8));
    }

    private byte[] file(String name) {
        String[] part = name.split("/");
        if (part.length == 2 && "pic".equals(part[0]) && part[1].endsWith(".png")) {
            String picture = part[1].substring(0, part[1].length() - 4);
            return pictures.contains(picture) ? Media.png(picture) : null;
        }
        String id = part[part.length - 1].replaceFirst("\\.\\w+$", "");
        if (part.length == 2 && "audio".equals(part[0]) && audios.containsKey(id)) {
            return Media.mp3(audios.get(id).getIntValue("seconds"));
        }
        if (part.length == 2 && "video".equals(part[0])) {
            return banners.stream().filter(b -> b.getString("id").equals(id)).findFirst()
                    .map(b -> Media.mp4(b.getIntValue("videoSeconds"))).orElse(null);
        }
        if (part.length == 2 && "book".equals(part[0]) && part[1].endsWith(".zip")) {
            return archives.get(id);
        }
        if (part.length == 3 && "book".equals(part[0]) && books.containsKey(part[1])) {
            JSONObject page = pages.get(id);
            if (id.equals(part[1])) return Media.mp3(books.get(id).getIntValue("seconds"));
            return page != null && page.getString("bookCode").equals(part[1]) ? Media.mp3(page.getIntValue("seconds")) : null;
        }
        return null;
    }

    private String page(String path) {
        if (path.matches("pages/(agreement|privacy|help)\\.html")) {
            JSONObject text = texts.getJSONObject(path.substring(6, path.length() - 5));
            return html(text.getString("title"), text.getJSONArray("text").stream().map(p -> "<p>" + esc(p) + "</p>").collect(Collectors.joining()));
        }
        if (path.startsWith("pages/penbook/")) {
            String id = path.substring(14);
            JSONObject b = books.values().stream().filter(x -> x.getString("id").equals(id)).findFirst().orElse(null);
            if (b == null) return null;
            String list = b.getJSONArray("pages").stream().map(p -> "<li>" + esc(((JSONArray) p).getString(1)) + "</li>").collect(Collectors.joining());
            return html(b.getString("name"), "<img src=\"" + picture("book-" + id) + "\" width=\"120\"><p>适合年龄："
                    + esc(suitableNames.get(b.getString("suitable"))) + "，共 " + b.getJSONArray("pages").size() + " 页，点读码 "
                    + b.getString("code") + "</p><ol>" + list + "</ol>");
        }
        if ("pages/download.html".equals(path)) {
            return html("响铛铛 " + update.getString("android_version"), "<pre>" + esc(update.getString("android_desc")) + "</pre>");
        }
        if ("pen/".equals(path) || "pen/index.html".equals(path)) {
            String list = books.values().stream().map(b -> "<li>" + esc(b.getString("name"))
                    + " <button onclick=\"androidNative.downloadBookAudioByCode('" + b.getString("code") + "','"
                    + base + "files/book/" + b.getString("code") + ".zip')\">下载</button> <button onclick=\"androidNative.deleteBookAudioByCode('"
                    + b.getString("code") + "')\">删除</button></li>").collect(Collectors.joining());
            return html("点读笔", "<button onclick=\"androidNative.openBlue('Wand')\">连接点读笔</button> <button onclick=\"androidNative.openBluetooth()\">蓝牙工具</button><p id=\"state\"></p><ul>" + list + "</ul>"
                    + "<script>var codes=" + JSON.toJSONString(books.keySet()) + ",book='';"
                    + "function show(t){document.getElementById('state').textContent=t}"
                    + "function onOpenBlueListener(j){var d=JSON.parse(j).data[0];show('发现 '+d.name);androidNative.connectBlue(d.id)}"
                    + "function onConnectBlueListener(j){show(JSON.parse(j).message)}"
                    + "function blueNotFound(){show('未找到点读笔')}function onDisConnect(s){show('点读笔已断开')}"
                    + "function getCode(c){if(codes.indexOf(c)>=0)book=c;if(book)androidNative.playBookAudio(book,c)}"
                    + "function progress(p){show('下载中 '+p+'%')}function completed(c){show(c+' 下载完成')}function error(c){show(c+' 下载失败')}"
                    + "</script>");
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String esc(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
