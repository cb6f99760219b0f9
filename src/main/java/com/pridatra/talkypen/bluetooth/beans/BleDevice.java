/*
 * Pairs a scanned BluetoothDevice with its latest RSSI and, once a connection starts, its GATT
 * handle. Connection state is kept as a timestamp: the manager sets connectTime when service
 * discovery succeeds and resets it to 0 on disconnect. isConnected only checks that it is nonzero.
 */
package com.pridatra.talkypen.bluetooth.beans;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

/**
 * 扫描到的蓝牙设备，连接成功后带上它的BluetoothGatt
 */
public class BleDevice {

    private final BluetoothDevice device;
    private int rssi;
    private BluetoothGatt gatt;
    //连接成功的时间，未连接为0
    private long connectTime;

    public BleDevice(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public boolean isConnected() {
        return connectTime != 0;
    }
}
