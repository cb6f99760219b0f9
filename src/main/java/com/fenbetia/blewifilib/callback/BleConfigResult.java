/*
 * A callback that receives a BleConfigResultEnum describing how configuration ended.
 */
package com.fenbetia.blewifilib.callback;

import com.fenbetia.blewifilib.BleConfigResultEnum;

public interface BleConfigResult {
    void onBleConfigResult(BleConfigResultEnum resultEnum);
}
