/*
 * Gives static access to one private SharedPreferences file named by DEFAULT_SHARE_NAME, with
 * typed put and get helpers. init must run before any other method, because every method goes
 * through the static field it sets. Writes use apply(), so a new value can be read at once while
 * the disk write finishes in the background.
 */
package com.pridatra.talkypen.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
    private static final String TAG = SharePreferenceUtil.class.getSimpleName();

    private static final String DEFAULT_SHARE_NAME="talkpen";

    private static SharedPreferences sharedPreferences;

    /**
     * Call once with any Context. A later call simply reopens the same file.
     */
    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences(DEFAULT_SHARE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as "", the same as getString with an empty default.
     */
    public static String get(String key) {
        return sharedPreferences.getString(key, "");
    }

    public static String getString(String key,String defValue) {
        return sharedPreferences.getString(key, defValue);
    }


    public static void put(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as 0. A key stored under another type makes SharedPreferences throw
     * ClassCastException instead of returning the default.
     */
    public static int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {

        return sharedPreferences.getInt(key, defValue);
    }

    public static void put(String key, Long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public static Long getLong(String key) {

        return sharedPreferences.getLong(key, 0);
    }

    public static Long getLong(String key,Long  defValue) {

        return sharedPreferences.getLong(key, defValue);
    }

    public static void put(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void put(String key, float value) {

        sharedPreferences.edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key) {
        return sharedPreferences.getFloat(key, 0);
    }

    public static float getFloat(String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }


    public static boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public static void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    /**
     * Removes every key in this file, including the userId, appToken and account values that
     * HttpUtils.post reads.
     */
    public static void clear() {

        sharedPreferences.edit().clear().apply();

    }



}
