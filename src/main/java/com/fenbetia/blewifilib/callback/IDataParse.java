/*
 * The caller implements it; each method is one possible follow-up, and writeData takes a raw byte
 * array.
 */
package com.fenbetia.blewifilib.callback;

/**
 * DataBleUtils解析设备应答后要做的下一步
 */
public interface IDataParse {
    //设备的WiFi列表里找到了要配的WiFi，发送它的配置
    void showHomeAP2List(String ssid, String bssid);

    //按手机当前连接的WiFi发送配置
    void showHomeAP_Dialog();

    void writeData(byte[] data);
}
