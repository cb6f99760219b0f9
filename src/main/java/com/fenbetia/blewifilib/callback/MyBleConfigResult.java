/*
 * Three no-argument methods, one for each outcome: success, SSID not found, and failure.
 */
package com.fenbetia.blewifilib.callback;

/**
 * DataBleUtils得出的配网结果
 */
public interface MyBleConfigResult {
    void Success();

    void noSearch2SSID();

    void fail();
}
