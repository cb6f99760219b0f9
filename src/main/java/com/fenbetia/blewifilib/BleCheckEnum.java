/*
 * Its values reach callers through BleCheckWifiResult's onBleCheckResult method.
 */
package com.fenbetia.blewifilib;

/**
 * 开始配网前对WiFi的检查结果
 */
public enum BleCheckEnum {
    //手机热点已打开（或不检查频段）
    WIFIAPOPEN,
    //手机没有搜索到要配的WiFi
    NOSEARCHWIFI,
    IS24G,
    IS5G
}
