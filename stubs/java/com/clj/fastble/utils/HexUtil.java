// Stand-in for the unserved FastBle library (com.clj.fastble): only what blewifilib calls.
package com.clj.fastble.utils;

public class HexUtil {

    public static String formatHexString(byte[] data) {
        return formatHexString(data, false);
    }

    /** Lower-case hex; addSpace puts a space between bytes. */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (addSpace && sb.length() > 0) sb.append(' ');
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static String encodeHexStr(byte[] data) {
        return formatHexString(data, false);
    }

    /** Hex text (spaces ignored, either case) to bytes; null for null or empty text. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) return null;
        hex = hex.replace(" ", "");
        if (hex.isEmpty()) return null;
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
