/*
 * A callback that receives a ConnectEnum describing a Bluetooth connection attempt.
 */
package com.fenbetia.blewifilib.callback;

import com.fenbetia.blewifilib.ConnectEnum;

public interface IConnectResult {
    void onConnectResult(ConnectEnum connectEnum);
}
