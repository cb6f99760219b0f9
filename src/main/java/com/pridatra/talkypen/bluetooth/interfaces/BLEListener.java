package com.pridatra.talkypen.bluetooth.interfaces;

import com.pridatra.talkypen.bluetooth.beans.BleDevice;

/**
 * 用来回调连接状态
 */

public interface BLEListener {
    //连接成功
    void onConnectSucc(BleDevice bleDevice);

    //断开连接
    void onDisConnect(BleDevice bleDevice);

    //扫描到设备
    void onFoundDevice(BleDevice bleDevice);

    //设备通知状态回调
    void onReportDeviceStatus(String type, byte[] data);

    //特征值读取回调
    void onCharacteristicRead(byte[] data);

    //开始扫描
    void onStartScan();

    //停止扫描
    void onStopScan();

    //扫描失败
    void onScanfailed(int error);
}
