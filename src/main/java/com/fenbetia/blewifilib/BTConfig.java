package com.fenbetia.blewifilib;

import com.rtk.libbtconfigutil.BTConfigUtil;

/**
 * 一次配网过程共用的状态
 */
public class BTConfig {
    //家里WiFi的加密类型：0 无加密，1 wpa，2 wep，-1 未知
    public static int mHomeAP_encrypt = -1;
    //家里WiFi的频段：0 为2.4G
    public static int mHomeAP_band;
    //手机是否连着WiFi：1 是，0 否；是的话在设备扫描结果里按Check_HomeAP_BSSID找它
    public static int check_HomeAP;
    public static byte[] Check_HomeAP_BSSID = new byte[6];
    //设备的WiFi列表已就绪
    public static boolean wifi_list_ready;
    public static BTConfigUtil BTConfigLib = new BTConfigUtil();
}
