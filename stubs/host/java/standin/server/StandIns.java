// Starts the stand-ins for the app's server and the speaker cloud on loopback, and is the tests' side of them.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * {@link #start()} starts both servers once per JVM and sets the System properties talkypen.host and
 * talkypen.cloud (base URLs with a trailing slash). A copy of this class loaded by another class loader
 * (Robolectric's sandbox) finds the live servers through those properties, so every method here talks to
 * them over loopback rather than through fields.
 */
public final class StandIns {
    private static final String OTHER_DEVICE = "standin-other-device";
    private static StandIns instance;
    public final String host;
    public final String cloud;

    private StandIns(String host, String cloud) {
        this.host = host;
        this.cloud = cloud;
    }

    public static synchronized StandIns start() {
        if (instance == null) {
            String host = System.getProperty("talkypen.host"), cloud = System.getProperty("talkypen.cloud");
            if (host == null || cloud == null || !"ok".equals(call(host + "standin/ping", null))) {
                try {
                    SpeakerCloud speakerCloud = new SpeakerCloud();
                    host = new AppServer(speakerCloud).base;
                    cloud = speakerCloud.base;
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            instance = new StandIns(host, cloud);
        }
        System.setProperty("talkypen.host", instance.host);
        System.setProperty("talkypen.cloud", instance.cloud);
        return instance;
    }

    /** The last SMS code the server sent to the phone, as the phone shows it; null when none. */
    public String smsCodeFor(String phone) {
        return call(host + "standin/sms?phone=" + enc(phone), null);
    }

    /** Logs the account in on another phone (through the login call), as a second device would. */
    public boolean loginFromAnotherDevice(String phone, String password) {
        String reply = call(host + "api/user/login", "phone=" + enc(phone) + "&password=" + enc(password)
                + "&deviceName=" + enc("Other Phone") + "&deviceId=" + OTHER_DEVICE);
        JSONObject data = reply == null ? null : JSON.parseObject(reply).getJSONObject("data");
        return data != null && "1".equals(data.getString("status"));
    }

    /** Makes the server announce a newer app (CHECK_UPDATE). */
    public void setLatestVersion(String version, String description) {
        call(host + "standin/version?version=" + enc(version) + "&desc=" + enc(description), null);
    }

    /** The server's next reply to the api call (a path such as "api/news/list") is an error, as when the network fails. */
    public void failNext(String path) {
        call(host + "standin/fail?path=" + enc(path), null);
    }

    /** A speaker done with Wi-Fi pairing binds itself to the cloud user id and comes online. */
    public boolean bindSpeaker(String userId, String pcode) {
        return "true".equals(call(cloud + "standin/bind?userid=" + enc(userId) + "&pcode=" + enc(pcode), null));
    }

    public void setOnline(String pcode, boolean online) {
        call(cloud + "standin/online?pcode=" + enc(pcode) + "&online=" + (online ? "1" : "0"), null);
    }

    /** What the cloud told the speaker to play, in order. */
    public List<String> playedOn(String pcode) {
        return JSON.parseArray(call(cloud + "standin/plays?pcode=" + enc(pcode), null), String.class);
    }

    private static String enc(String value) {
        return URLEncoder.encode(value == null ? "" : value, UTF_8);
    }

    /** GET, or a form POST when form is given; the body of a 200 reply, else null. */
    private static String call(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(10000);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(UTF_8));
                }
            }
            if (c.getResponseCode() != 200) return null;
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), UTF_8);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
