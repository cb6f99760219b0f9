/*
 * Its values reach callers through BleConfigResult's onBleConfigResult method.
 */
package com.fenbetia.blewifilib;

/**
 * 配网结果
 */
public enum BleConfigResultEnum {
    SUCCESS,
    FAIL,
    OVERTIME,
    //设备没有搜索到要配的WiFi
    NOSEARCH_WiFi
}
