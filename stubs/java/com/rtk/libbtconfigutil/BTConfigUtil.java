// Stand-in for Realtek's unserved com.rtk.libbtconfigutil: builds the commands and parses the replies of the format below.
package com.rtk.libbtconfigutil;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Byte format spoken with the speaker over its Wi-Fi setup characteristic (one frame per write/read):
 * <pre>
 * frame:   [opcode:1][length:1][payload:length]; a reply's opcode is the command's | 0x80
 * 0x01 get WLAN band        no payload    reply 0x81 [bands]: bit0 2.4 GHz, bit1 5 GHz
 * 0x02 2.4 GHz site survey  no payload    reply 0x82 [ready 0/1][count] then count AP entries
 * 0x03 AP profile           [profile]     reply 0x83 [ack]: 1 accepted, 0 rejected
 * 0x04 repeater status      no payload    reply 0x84 [configured 0/1][connect status] then one AP entry
 * AP entry: [ssid length][ssid UTF-8][bssid:6][encryption][rssi + 100]
 * encryption: 0 open, 1 WPA/WPA2, 2 WEP; connect status: 4 connected, 15 wrong password,
 * 2 access point not found, 0 idle
 * profile (104 bytes): [band][encryption][ssid:32][bssid:6][password:64], zero padded; band 0 = 2.4 GHz
 * </pre>
 */
public class BTConfigUtil {
    private static final int GET_WLAN_BAND = 0x01;
    private static final int SITE_SURVEY_2G = 0x02;
    private static final int AP_PROFILE = 0x03;
    private static final int REPEATER_STATUS = 0x04;
    private static final int REPLY = 0x80;

    // Parsed results are shared by every instance: callers parse on one and read on another.
    private static APClass[] mScanResults = new APClass[0];
    private static APClass[] mRepeaterStatus = new APClass[0];

    public byte[] construct_get_wlan_band_cmd() {
        return frame(GET_WLAN_BAND, new byte[0]);
    }

    public byte[] construct_site_survery_2G_cmd() {
        return frame(SITE_SURVEY_2G, new byte[0]);
    }

    public byte[] construct_AP_profile_cmd(byte[] profile, int length) {
        return frame(AP_PROFILE, Arrays.copyOf(profile, length));
    }

    public byte[] construct_check_repeater_status_cmd() {
        return frame(REPEATER_STATUS, new byte[0]);
    }

    /** @return 1 for a band reply that offers 2.4 GHz, else 0 */
    public int parse_wlan_band_reply(byte[] buf, int length) {
        byte[] p = payload(buf, length, GET_WLAN_BAND);
        return p != null && p.length >= 1 && (p[0] & 1) != 0 ? 1 : 0;
    }

    /**
     * @return 0 not a survey reply or list not ready; with checkHomeAP 1 and homeBssid in the list,
     * 2 + that AP's encryption (2, 3, 4); otherwise 1 (list ready, read it with get_AP_scan_2G_results)
     */
    public int parse_AP_results_2G_reply_GATT(int checkHomeAP, byte[] homeBssid, byte[] buf, int length) {
        byte[] p = payload(buf, length, SITE_SURVEY_2G);
        if (p == null || p.length < 2 || p[0] != 1) return 0;
        ByteBuffer in = ByteBuffer.wrap(p, 2, p.length - 2);
        APClass[] aps = new APClass[p[1] & 0xff];
        try {
            for (int i = 0; i < aps.length; i++) {
                aps[i] = readAP(in, (byte) 0, (byte) 0);
            }
        } catch (BufferUnderflowException e) {
            return 0;
        }
        mScanResults = aps;
        if (checkHomeAP == 1) {
            for (APClass ap : aps) {
                if (Arrays.equals(ap.getBssid(), homeBssid)) return 2 + ap.getEncrpytType();
            }
        }
        return 1;
    }

    /** @return 1 when the speaker accepted the profile, else 0 */
    public int parse_AP_profile_ACK_reply(byte[] buf, int length) {
        byte[] p = payload(buf, length, AP_PROFILE);
        return p != null && p.length >= 1 && p[0] == 1 ? 1 : 0;
    }

    /** @return 1 for a status reply (read it with get_repeater_status_results), else 0 */
    public int parse_repeater_status_reply(byte[] buf, int length) {
        byte[] p = payload(buf, length, REPEATER_STATUS);
        if (p == null || p.length < 2) return 0;
        try {
            mRepeaterStatus = new APClass[]{readAP(ByteBuffer.wrap(p, 2, p.length - 2), p[1], p[0])};
        } catch (BufferUnderflowException e) {
            return 0;
        }
        return 1;
    }

    public APClass[] get_AP_scan_2G_results() {
        return mScanResults;
    }

    public APClass[] get_repeater_status_results() {
        return mRepeaterStatus;
    }

    private static byte[] frame(int opcode, byte[] payload) {
        byte[] frame = new byte[payload.length + 2];
        frame[0] = (byte) opcode;
        frame[1] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 2, payload.length);
        return frame;
    }

    /** The payload of a reply to command, or null when buf is not one. */
    private static byte[] payload(byte[] buf, int length, int command) {
        if (buf == null || length < 2 || (buf[0] & 0xff) != (command | REPLY)) return null;
        int size = buf[1] & 0xff;
        return size + 2 > Math.min(length, buf.length) ? null : Arrays.copyOfRange(buf, 2, size + 2);
    }

    private static APClass readAP(ByteBuffer in, byte connectStatus, byte configureStatus) {
        byte[] ssid = new byte[in.get() & 0xff];
        in.get(ssid);
        byte[] bssid = new byte[6];
        in.get(bssid);
        byte encrypt = in.get();
        int rssi = in.get() & 0xff;
        return new APClass(new String(ssid, StandardCharsets.UTF_8), bssid, encrypt, rssi, connectStatus, configureStatus);
    }
}
