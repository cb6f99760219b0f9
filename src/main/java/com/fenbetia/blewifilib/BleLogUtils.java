/*
 * Each call checks the switch at the moment it runs, so changing it takes effect at once; w always
 * uses the library tag.
 */
package com.fenbetia.blewifilib;

import android.util.Log;

/**
 * 配网库日志，sLogSwitch打开时才输出
 */
public class BleLogUtils {
    private static final String TAG = "BleWifiLib";
    public static boolean sLogSwitch = false;

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sLogSwitch) Log.e(tag, msg);
    }

    public static void w(String msg) {
        if (sLogSwitch) Log.w(TAG, msg);
    }
}
