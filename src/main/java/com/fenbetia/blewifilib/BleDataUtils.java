package com.fenbetia.blewifilib;

/**
 * 配网各阶段的时间点（毫秒），用于日志里的耗时
 */
public class BleDataUtils {
    //开始扫描
    public static long sScanStartTime;
    //扫描到设备
    public static long sDeviceFoundTime;
    //连接成功
    public static long sConnectedTime;
    //密码发送完毕
    public static long sProfileSentTime;
    //断开连接
    public static long sDisconnectedTime;
}
