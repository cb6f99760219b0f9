/*
 * Its values reach callers through IConnectResult's onConnectResult method.
 */
package com.fenbetia.blewifilib;

/**
 * 蓝牙连接结果
 */
public enum ConnectEnum {
    CONNECT_SUCCESS,
    CONNECT_FAIL,
    WRITE_ERROR,
    //设备或手机不支持蓝牙配网（MTU不足）
    SUPPORT_ERROR,
    DISCONNECTED
}
