package com.fenbetia.zwsdklib.http;

import android.util.ArrayMap;

/**
 * The speaker cloud's calls. Each one is a plain form POST through ZwOkHttpUtils.postFormAsyn; the base
 * URL comes from the system property "talkypen.cloud" (with a trailing slash), read on every call.
 * A null argument is sent as an empty value.
 */
public class ZwHttpUtils {

    private static ZwHttpUtils mInstance;

    private ZwHttpUtils() {
    }

    public static ZwHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (ZwHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new ZwHttpUtils();
                }
            }
        }
        return mInstance;
    }

    private static String getCloudUrl(String path) {
        return System.getProperty("talkypen.cloud", "http://127.0.0.1/") + path;
    }

    private static void put(ArrayMap<String, String> params, String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    /**
     * Replies {code, userid, pcode}; code "success" when the mobile and password match.
     */
    public void UserLoginByMobile(String mobile, String password, ZwOkHttpUtils.ZwOkCallBack callBack) {
        ArrayMap<String, String> params = new ArrayMap<>();
        put(params, "mobile", mobile);
        put(params, "password", password);
        ZwOkHttpUtils.getInstance().postFormAsyn("UserLoginByMobile", getCloudUrl("zw/user/loginByMobile"), params, callBack);
    }

    /**
     * Replies {code, data {online "1" or "0"}} for the speaker deviceId (its pcode).
     */
    public void DeviceCurrentStatus(String userId, String deviceId, ZwOkHttpUtils.ZwOkCallBack callBack) {
        ArrayMap<String, String> params = new ArrayMap<>();
        put(params, "userid", userId);
        put(params, "pcode", deviceId);
        ZwOkHttpUtils.getInstance().postFormAsyn("DeviceCurrentStatus", getCloudUrl("zw/device/currentStatus"), params, callBack);
    }

    /**
     * Replies {code, data [speakers bound to userId]}.
     */
    public void ManagerUserIsBindedDeviceList(String userId, ZwOkHttpUtils.ZwOkCallBack callBack) {
        ArrayMap<String, String> params = new ArrayMap<>();
        put(params, "userid", userId);
        ZwOkHttpUtils.getInstance().postFormAsyn("ManagerUserIsBindedDeviceList", getCloudUrl("zw/device/bindedList"), params, callBack);
    }

    /**
     * Tells the speaker pcode to play resource. Replies {code}.
     */
    public void playResourceToDevice(String pcode, String userId, String resource, ZwOkHttpUtils.ZwOkCallBack callBack) {
        ArrayMap<String, String> params = new ArrayMap<>();
        put(params, "pcode", pcode);
        put(params, "userid", userId);
        put(params, "resource", resource);
        ZwOkHttpUtils.getInstance().postFormAsyn("playResourceToDevice", getCloudUrl("zw/device/playResource"), params, callBack);
    }
}
