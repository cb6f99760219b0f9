/*
 * Each method forwards to the android.util.Log level of the same name. String.valueOf turns a null
 * message into the text "null". The one-argument e uses the library's fixed tag.
 */
package com.fenbetia.zwsdklib.utils;

import android.util.Log;

/**
 * The SDK's log lines, over android.util.Log.
 */
public class ZwLogUtils {

    private static final String TAG = "zwsdklib";

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
