// Stand-in for the speaker cloud (zwsdklib): speaker accounts, the speakers bound to each, their online state, what they were told to play.
package standin.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static standin.server.Http.obj;

/**
 * Keeps speaker accounts, bound speakers and play requests in memory. It answers the login,
 * status, bound-list and play calls, plus standin/ paths through which tests bind speakers, switch
 * them on or off and read back what was played. Each request's work runs under the instance lock,
 * which the public methods share. A speaker answers status and play calls only for the user id it
 * was bound to. A play is recorded only when that speaker is online and a resource is given. Login
 * reports the pcode of the account's first speaker in binding order, or an empty string when it
 * has none.
 */
final class SpeakerCloud {
    final HttpServer http;
    final String base;
    private final Map<String, String[]> accounts = new HashMap<>();         // mobile -> {userid, password}
    private final Map<String, JSONObject> speakers = new LinkedHashMap<>(); // pcode -> speaker
    private final List<String[]> plays = new ArrayList<>();                 // {pcode, userid, resource}
    private int nextUser = 20001;

    SpeakerCloud() throws IOException {
        http = Http.serve(this::handle);
        base = Http.base(http);
    }

    synchronized void addAccount(String mobile, String password) {
        if (!accounts.containsKey(mobile)) accounts.put(mobile, new String[]{String.valueOf(nextUser++), password});
    }

    synchronized void renameAccount(String from, String to) {
        String[] account = accounts.remove(from);
        if (account != null) accounts.put(to, account);
    }

    /** A speaker that finished Wi-Fi pairing binds itself to the account and comes online. */
    synchronized boolean bind(String userid, String pcode) {
        if (accounts.values().stream().noneMatch(a -> a[0].equals(userid)) || pcode.isEmpty()) return false;
        speakers.put(pcode, obj("pcode", pcode, "udid", "UD" + pcode, "userid", userid, "online", "1",
                "isactivation", "1", "isadmin", "1", "v8711", "8711-V2.3.1", "v3205", "3205-V1.0.8"));
        return true;
    }

    synchronized boolean setOnline(String pcode, boolean online) {
        JSONObject speaker = speakers.get(pcode);
        if (speaker != null) speaker.put("online", online ? "1" : "0");
        return speaker != null;
    }

    synchronized List<String> playedOn(String pcode) {
        return plays.stream().filter(p -> p[0].equals(pcode)).map(p -> p[2]).collect(Collectors.toList());
    }

    private List<JSONObject> boundTo(String userid) {
        return speakers.values().stream().filter(s -> s.getString("userid").equals(userid)).collect(Collectors.toList());
    }

    private JSONObject speaker(String userid, String pcode) {
        JSONObject s = speakers.get(pcode);
        return s != null && s.getString("userid").equals(userid) ? s : null;
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = Http.params(ex);
        p.replaceAll((k, v) -> v.trim());
        String userid = p.getOrDefault("userid", ""), pcode = p.getOrDefault("pcode", "");
        Object reply;
        synchronized (this) {
            switch (Http.path(ex)) {
                case "zw/user/loginByMobile": {
                    String[] account = accounts.get(p.getOrDefault("mobile", ""));
                    if (account == null) reply = obj("code", "fail", "msg", "账号不存在");
                    else if (!account[1].equals(p.get("password"))) reply = obj("code", "fail", "msg", "密码错误");
                    else {
                        List<JSONObject> bound = boundTo(account[0]);
                        reply = obj("code", "success", "userid", account[0], "pcode", bound.isEmpty() ? "" : bound.get(0).getString("pcode"));
                    }
                    break;
                }
                case "zw/device/currentStatus": {
                    JSONObject s = speaker(userid, pcode);
                    reply = s == null ? obj("code", "fail", "msg", "设备未绑定")
                            : obj("code", "success", "data", obj("pcode", pcode, "online", s.getString("online")));
                    break;
                }
                case "zw/device/bindedList": {
                    List<JSONObject> bound = boundTo(userid);
                    reply = bound.isEmpty() ? obj("code", "nodevice", "msg", "暂无绑定设备", "data", new ArrayList<>())
                            : obj("code", "success", "data", bound);
                    break;
                }
                case "zw/device/playResource": {
                    JSONObject s = speaker(userid, pcode);
                    String resource = p.getOrDefault("resource", "");
                    if (s == null) reply = obj("code", "fail", "msg", "设备未绑定");
                    else if (!"1".equals(s.getString("online"))) reply = obj("code", "offline", "msg", "设备不在线");
                    else if (resource.isEmpty()) reply = obj("code", "fail", "msg", "没有可播放的资源");
                    else {
                        plays.add(new String[]{pcode, userid, resource});
                        reply = obj("code", "success", "msg", "已发送到设备");
                    }
                    break;
                }
                // The tests' side (StandIns): pairing, power, and what a speaker played.
                case "standin/bind":
                    reply = bind(userid, pcode);
                    break;
                case "standin/online":
                    reply = setOnline(pcode, "1".equals(p.get("online")));
                    break;
                case "standin/plays":
                    reply = playedOn(pcode);
                    break;
                default:
                    Http.notFound(ex);
                    return;
            }
        }
        Http.json(ex, reply);
    }
}
