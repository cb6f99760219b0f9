/*
 * A callback that receives one BleCheckEnum value from the Wi-Fi check.
 */
package com.fenbetia.blewifilib.callback;

import com.fenbetia.blewifilib.BleCheckEnum;

public interface BleCheckWifiResult {
    void onBleCheckResult(BleCheckEnum bleCheckEnum);
}
