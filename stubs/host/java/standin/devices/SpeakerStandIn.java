// The speaker's Bluetooth Wi-Fi setup side as a device, played through Robolectric's Bluetooth shadows.
package standin.devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import standin.server.StandIns;

/**
 * Service ff01, characteristic 2a0d, speaking the frame format described in
 * com.rtk.libbtconfigutil.BTConfigUtil: band query, 2.4 GHz site survey (the phone's Wi-Fi scan results
 * stand for the air around it), AP profile, repeater status. A profile joins the access point when its
 * SSID is on the air and in the configured list with that password and the access point's security
 * type; the text after the last "uid" in the password is the account the speaker then binds itself to
 * in the speaker cloud stand-in.
 */
public class SpeakerStandIn extends Peripheral {
    private static final UUID SERVICE = uuid16(0xff01), CONFIG = uuid16(0x2a0d);
    private static final int CONNECTED = 4, NO_AP = 2;
    public static final int WRONG_PASSWORD = 15;

    private final String pcode;
    private final Map<String, String> accessPoints;
    private byte configured, connectStatus;
    private byte[] joined = entry("", new byte[6], 0, 0);
    private String boundUserId;

    /** accessPoints: the networks the speaker can join, SSID to password. */
    public SpeakerStandIn(String address, String pcode, Map<String, String> accessPoints) {
        super(address, "realtek_rpt_" + pcode, service());
        this.pcode = pcode;
        this.accessPoints = accessPoints;
    }

    private static BluetoothGattService service() {
        BluetoothGattService s = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        s.addCharacteristic(characteristic(CONFIG, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        return s;
    }

    /** The account the speaker bound itself to, null before a successful pairing. */
    public String boundUserId() {
        return boundUserId;
    }

    /** The last profile's result: CONNECTED, WRONG_PASSWORD, NO_AP, or 0 before any. */
    public int connectStatus() {
        return connectStatus;
    }

    @Override
    byte[] onWrite(BluetoothGattCharacteristic characteristic, byte[] cmd) {
        if (cmd == null || cmd.length < 2 || cmd.length < 2 + (cmd[1] & 0xff)) return null;
        byte[] payload = Arrays.copyOfRange(cmd, 2, 2 + (cmd[1] & 0xff));
        switch (cmd[0]) {
            case 0x01:
                return frame(0x81, new byte[]{1}); // 2.4 GHz only
            case 0x02:
                return frame(0x82, survey());
            case 0x03:
                return frame(0x83, new byte[]{(byte) (applyProfile(payload) ? 1 : 0)});
            case 0x04: {
                byte[] status = new byte[2 + joined.length];
                status[0] = configured;
                status[1] = connectStatus;
                System.arraycopy(joined, 0, status, 2, joined.length);
                return frame(0x84, status);
            }
            default:
                return null;
        }
    }

    private static WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    private static boolean is24GHz(ScanResult r) {
        return r.frequency > 2400 && r.frequency < 2500 && r.SSID != null && !r.SSID.isEmpty();
    }

    private byte[] survey() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1); // ready
        out.write(0); // count, set below
        int count = 0;
        for (ScanResult r : wifi().getScanResults()) {
            if (!is24GHz(r)) continue;
            byte[] e = entry(r.SSID, mac(r.BSSID), encryption(r.capabilities), r.level + 100);
            if (out.size() + e.length > 255) break;
            out.write(e, 0, e.length);
            count++;
        }
        byte[] p = out.toByteArray();
        p[1] = (byte) count;
        return p;
    }

    /** profile: [band][encryption][ssid 32][bssid 6][password 64]. */
    private boolean applyProfile(byte[] p) {
        if (p.length < 104) return false;
        String ssid = text(p, 2, 32), password = text(p, 40, 64);
        int cut = password.lastIndexOf("uid");
        String userId = cut < 0 ? null : password.substring(cut + 3);
        if (cut >= 0) password = password.substring(0, cut);
        ScanResult ap = null;
        for (ScanResult r : wifi().getScanResults()) {
            if (is24GHz(r) && r.SSID.equals(ssid)) ap = r;
        }
        configured = 1;
        if (ap == null || !accessPoints.containsKey(ssid)) {
            connectStatus = NO_AP;
            joined = entry(ssid, Arrays.copyOfRange(p, 34, 40), p[1], 0);
            return true;
        }
        joined = entry(ssid, mac(ap.BSSID), encryption(ap.capabilities), ap.level + 100);
        connectStatus = (byte) (accessPoints.get(ssid).equals(password) && p[1] == encryption(ap.capabilities)
                ? CONNECTED : WRONG_PASSWORD);
        if (connectStatus == CONNECTED && userId != null && StandIns.start().bindSpeaker(userId, pcode)) {
            boundUserId = userId;
        }
        return true;
    }

    private static String text(byte[] p, int from, int size) {
        int end = from;
        while (end < from + size && p[end] != 0) end++;
        return new String(p, from, end - from, StandardCharsets.UTF_8);
    }

    private static int encryption(String capabilities) {
        if (capabilities == null) return 0;
        if (capabilities.contains("WPA")) return 1;
        return capabilities.contains("WEP") ? 2 : 0;
    }

    private static byte[] mac(String bssid) {
        byte[] mac = new byte[6];
        String[] parts = bssid == null ? new String[0] : bssid.split(":");
        for (int i = 0; i < parts.length && i < 6; i++) {
            mac[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return mac;
    }

    /** [ssid length][ssid][bssid 6][encryption][rssi + 100]. */
    private static byte[] entry(String ssid, byte[] bssid, int encryption, int rssi) {
        byte[] s = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] e = new byte[s.length + 9];
        e[0] = (byte) s.length;
        System.arraycopy(s, 0, e, 1, s.length);
        System.arraycopy(bssid, 0, e, 1 + s.length, 6);
        e[s.length + 7] = (byte) encryption;
        e[s.length + 8] = (byte) Math.max(0, Math.min(100, rssi));
        return e;
    }

    private static byte[] frame(int opcode, byte[] payload) {
        byte[] f = new byte[payload.length + 2];
        f[0] = (byte) opcode;
        f[1] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 2, payload.length);
        return f;
    }
}
