// Stand-in for Realtek's unserved com.rtk.libbtconfigutil: one access point as the speaker reports it.
package com.rtk.libbtconfigutil;

public class APClass {
    private final String mSsid;
    private final byte[] mBssid;
    private final byte mEncryptType;
    private final int mRssi;
    private final byte mConnectStatus;
    private final byte mConfigureStatus;

    public APClass(String ssid, byte[] bssid, byte encryptType, int rssi, byte connectStatus, byte configureStatus) {
        mSsid = ssid;
        mBssid = bssid;
        mEncryptType = encryptType;
        mRssi = rssi;
        mConnectStatus = connectStatus;
        mConfigureStatus = configureStatus;
    }

    public String getSSID() {
        return mSsid;
    }

    byte[] getBssid() {
        return mBssid;
    }

    /** BSSID as aa:bb:cc:dd:ee:ff. */
    public String getMac() {
        StringBuilder sb = new StringBuilder();
        for (byte b : mBssid) {
            if (sb.length() > 0) sb.append(':');
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** 0 open, 1 WPA/WPA2, 2 WEP. */
    public byte getEncrpytType() {
        return mEncryptType;
    }

    /** Signal as dBm + 100 (0..100). */
    public int getRssi() {
        return mRssi;
    }

    /** 4 connected, 15 wrong password, 2 access point not found, 0 idle. */
    public byte getConnectStatus() {
        return mConnectStatus;
    }

    /** 1 once a profile has been applied, else 0. */
    public byte getConfigureStatus() {
        return mConfigureStatus;
    }

    @Override
    public String toString() {
        return "APClass{" + mSsid + ", " + getMac() + ", enc=" + mEncryptType + ", rssi=" + mRssi
                + ", connect=" + mConnectStatus + ", configure=" + mConfigureStatus + "}";
    }
}
