/*
 * Holds one access point's SSID, MAC, RSSI and status bytes as a Serializable value. The three
 * constructors fill different subsets and leave the rest at 0 or null. So encryption, band, TTL
 * and the status getters hold data only for objects built with the matching constructor. Equality
 * and hashing follow the static CompareFlag: MAC when true, SSID when false.
 */
package com.fenbetia.blewifilib;

import java.io.Serializable;

public class ScanObj implements Serializable{

    private String mSsid, mMac;
    private int mRssi;

    private byte mEncrpytType, mBand;
    private byte mConnectStatus, mConfigureStatus;
    private int mTTL;
    public ScanObj(String ssid, String mac, int rssi) {
        super();
        this.mSsid = ssid;
        this.mMac = mac;
        this.mRssi = rssi;
    }

    public ScanObj(String ssid, String mac, int rssi, byte encryptType, int ttl, byte band) {
        super();
        this.mSsid = ssid;
        this.mMac = mac;
        this.mRssi = rssi;
        this.mEncrpytType = encryptType;
        this.mTTL = ttl;
        this.mBand = band;
    }

    public ScanObj(String ssid, String mac, int rssi, byte encryptType, byte connectStatus, byte configureStatus) {
        super();
        this.mSsid = ssid;
        this.mMac = mac;
        this.mRssi = rssi;
        this.mEncrpytType = encryptType;
        this.mConnectStatus = connectStatus;
        this.mConfigureStatus = configureStatus;
    }

    public String getSSID() {
        return mSsid;
    }

    public String getMac() {
        return mMac;
    }

    public void setMac(String mac) {
        this.mMac = mac;
    }

    public int getRssi() {
        return mRssi;
    }

    public void setRssi(int mRssi) {
        this.mRssi = mRssi;
    }

    public byte getEncrpytType() {
        return mEncrpytType;
    }

    public byte getConnectStatus() {
        return mConnectStatus;
    }

    public byte getConfigureStatus() {
        return mConfigureStatus;
    }

    public byte getBand() {
        return mBand;
    }

    public void setBand(byte band) {
        this.mBand = band;
    }

    public int getTTL() {
        return mTTL;
    }

    public void decreaseTTL() {
        // Lowers the TTL by one per call with no lower bound; resetTTL is the only way to raise it
        // again.
        mTTL--;
    }

    public void resetTTL(int ttl) {
        this.mTTL = ttl;
    }

    /**
     * Shared by every instance. Changing it while objects sit in a HashSet or HashMap changes
     * their hash codes, so set it before filling such collections.
     */
    static public boolean CompareFlag = true;
    @Override
    public boolean equals(Object o) {
        if (CompareFlag) {
            if (o != null && o instanceof ScanObj) {
                // Only the chosen key is compared, so while the flag is true two entries with the
                // same MAC but different SSIDs are equal.
                return mMac.equals(((ScanObj) o).mMac);
            }
        }
        else
        {
            if (o != null && o instanceof ScanObj) {
                return mSsid.equals(((ScanObj) o).mSsid);
            }
        }
        return false;


    }

    @Override
    public int hashCode() {
        if (!CompareFlag)
        {
           return  (mSsid.hashCode());
        }
        else
        {
            return (mMac.hashCode());
        }
    }
}
