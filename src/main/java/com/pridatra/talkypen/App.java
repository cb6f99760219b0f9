/*
 * Keeps process-wide state in static fields that are filled once in onCreate: the file downloader
 * and preference store are set up, the font scale is pinned, and the first-launch flag, login
 * flag, phone number and device id are loaded from preferences. A lifecycle callback keeps the
 * most recently resumed activity in currentActivity. The setters for the two flags write both the
 * static field and the matching preference, so the getters can read the in-memory copy.
 * setLoginState and setLogoutState write and remove the same preference keys. logout stops the
 * player, clears those keys, resets the login flag and returns to IndexActivity.
 */
package com.pridatra.talkypen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.pridatra.talkypen.index.IndexActivity;
import com.pridatra.talkypen.manager.PlayerManager;
import com.pridatra.talkypen.utils.AppUtil;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.pridatra.talkypen.utils.SharePreferenceUtil;
import com.pridatra.talkypen.utils.ToastUtil;

import java.util.HashMap;
import java.util.UUID;

/**
 * @desc：应用中心
 */
public class App extends Application {
    public static final String FOLDER_NAME = "mp3"; // 下载文件目录

    public static Activity currentActivity; // 维护一个当前的activity实例

    private static Context sContext; // 全局应用上下文对象
    public static String sMobile = ""; // 用户手机号
    private static Boolean isFirst;//app首次启动判断
    private static Boolean isLogin;//是否登录
    public static String categoryId;
    public static boolean isDevMode = false; // 是否开发模式
    public static JSONArray bookCodeList;
    public static String suitable;
    public static String deviceId;
    public static String userId; // 用户id
    public static String pcode; // 设备pcode

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before SharePreferenceUtil.init so that getAppContext already returns this instance
        // on the next line.
        sContext = this;

        FileDownloader.setupOnApplicationOnCreate(this);

        // Must run before loadLocalData, which reads every value from these preferences.
        SharePreferenceUtil.init(App.getAppContext());

        Resources res = getResources();
        // Sets fontScale to 1.0 on the app's configuration and re-applies it, so the system
        // font-size setting does not enlarge text.
        res.getConfiguration().fontScale = 1.0f;
        res.updateConfiguration(null, null);

        loadLocalData();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // onActivityResumed is the only callback that writes this field, so it holds the
                // most recently resumed activity.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

        });
    }

    private void loadLocalData() {
        // The defaults apply when nothing has been stored yet: a fresh install counts as a first
        // launch and as logged out.
        isFirst = SharePreferenceUtil.getBoolean("isFirst", true);
        isLogin = SharePreferenceUtil.getBoolean("isLogin", false);
        sMobile = SharePreferenceUtil.getString("account", "");
        // The device id is created once, as a random UUID with its hyphens removed (32 hex
        // characters), and is then stored so that later launches reuse it.
        if (SharePreferenceUtil.contains("deviceId")) {
            deviceId = SharePreferenceUtil.getString("deviceId", "");
        } else {
            deviceId = UUID.randomUUID().toString().replaceAll("-", "");
            SharePreferenceUtil.put("deviceId", deviceId);
        }
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static Boolean getIsFirst() {
        return isFirst;
    }

    public static void setIsFirst(Boolean isFirst) {
        // 将值储存在本地
        App.isFirst = isFirst;
        // booleanValue() unboxes the flag, so a null argument throws here after the field has
        // already been assigned.
        SharePreferenceUtil.put("isFirst", isFirst.booleanValue());
    }

    public static Boolean getIsLogin() {
        return isLogin;
    }

    public static void setIsLogin(Boolean isLogin) {
        // 将值储存在本地
        App.isLogin = isLogin;
        SharePreferenceUtil.put("isLogin", isLogin.booleanValue());
    }

    public static void updateUserInfo() {
        HashMap<String, String> params = new HashMap<>();

        // The parameter map is sent empty. A stored user is overwritten only when the response's
        // data.status is "1"; any other status leaves the stored information unchanged.
        HttpUtils.getInstance().post(Constants.URL_USER_INFO, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject object = JSONObject.parseObject(response);
                JSONObject data = object.getJSONObject("data");
                String status = data.getString("status"); // 是否有效登录
                if ("1".equals(status)) { // 登录有效 返回用户信息
                    JSONObject userObject = data.getJSONObject("user");
                    setLoginState(userObject);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showShort(sContext, "登出异常，请重新尝试");
            }
        });
    }

    /**
     * 设置个人信息
     */
    public static void setLoginState(JSONObject userObject) {
        // 将用户信息储存到本地
        SharePreferenceUtil.put("nickname", userObject.getString("nickname"));
        // The account is the phone number, and it is also copied into sMobile below so that
        // in-memory reads match the stored value.
        SharePreferenceUtil.put("account", userObject.getString("account"));
        SharePreferenceUtil.put("appToken", userObject.getString("appToken"));
        SharePreferenceUtil.put("userId", userObject.getString("id"));
        SharePreferenceUtil.put("user", userObject.toJSONString());
        sMobile = userObject.getString("account");
    }

    /**
     * 清除个人信息
     */
    public static void setLogoutState() {
        // 删除存储在本地的用户信息
        SharePreferenceUtil.remove("nickname");
        // Removes the stored fields and the phone number kept in memory; the isLogin flag is
        // changed separately by setIsLogin.
        SharePreferenceUtil.remove("account"); // 用户手机号
        sMobile = "";
        SharePreferenceUtil.remove("appToken");
        SharePreferenceUtil.remove("userId");
        SharePreferenceUtil.remove("user");
    }

    /**
     * 登出
     */
    public static void logout(Context context) {
        // The order is: stop playback, remove the stored user fields, store isLogin false, then
        // return to IndexActivity.
        PlayerManager.getInstance().stop(); // 停止播放器
        setLogoutState();
        setIsLogin(false);
        AppUtil.startMainActivityToTopStack(context, IndexActivity.class, 0);
    }

}
