package com.pridatra.talkypen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.pridatra.talkypen.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers for starting screens, the status bar, versions and the SMS code requests.
 */
public class AppUtil {

    /**
     * Seconds the SMS button stays disabled after a code was sent.
     */
    private static final int SMS_COUNT_DOWN = 60;

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * Integer values become int extras, String values string extras and Bundle values bundle
     * extras, each under its own key (for example "dest" and "args").
     */
    public static void startActivityWithParam(Context context, Map<String, Object> params, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    intent.putExtra(entry.getKey(), (int) (Integer) value);
                } else if (value instanceof String) {
                    intent.putExtra(entry.getKey(), (String) value);
                } else if (value instanceof Bundle) {
                    intent.putExtra(entry.getKey(), (Bundle) value);
                }
            }
        }
        context.startActivity(intent);
    }

    /**
     * Starts the screen afresh as the only one of its task: the screens before it (launch, guide,
     * login) are closed, so back leaves the app from there.
     */
    public static void startActivityToTopStack(Context context, Class<?> cls) {
        startMainActivityToTopStack(context, cls, 0);
    }

    /**
     * Like startActivityToTopStack, for the main screen, which then opens on its first tab; flags
     * are added to the intent (0 for none).
     */
    public static void startMainActivityToTopStack(Context context, Class<?> cls, int flags) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | flags);
        context.startActivity(intent);
    }

    /**
     * Lets the content draw under a transparent status bar; the screens put their own fake status
     * bar view there. The status bar icon style set before is kept.
     */
    public static void fullScreen(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * @param colorRes     colour resource of the status bar background
     * @param textColorRes colour resource of the status bar text and icons; a dark colour gives dark
     *                     icons, a light one light icons
     */
    public static void setStatusBarStyle(int colorRes, int textColorRes, Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int textColor = ContextCompat.getColor(activity, textColorRes);
            // Perceived brightness of the text colour, 0..255.
            int brightness = (Color.red(textColor) * 299 + Color.green(textColor) * 587
                    + Color.blue(textColor) * 114) / 1000;
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (brightness < 128) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    public static int dp2px(Context context, int dp) {
        return StringUtil.dp2px(context, dp);
    }

    /**
     * True when the server's version is newer than this app's version name. Versions are compared
     * number by number: "1.10.0" is newer than "1.9.3", and "1.2" equals "1.2.0".
     */
    public static boolean checkNewVersion(Context context, String serverVersion) {
        if (TextUtils.isEmpty(serverVersion)) {
            return false;
        }
        String[] server = serverVersion.trim().split("\\.");
        String[] local = getVersionName(context).trim().split("\\.");
        int length = Math.max(server.length, local.length);
        for (int i = 0; i < length; i++) {
            long s = i < server.length ? versionPart(server[i]) : 0;
            long l = i < local.length ? versionPart(local[i]) : 0;
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    /**
     * The leading digits of one version part; a part without any counts as 0 ("2-beta" is 2).
     */
    private static long versionPart(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Asks the server to send a code to the mobile. When the server answers data.status "1" the
     * button is disabled and counts down ("60s" ... "1s"), and is enabled again with its text at the
     * end; any other answer shows data.msg.
     */
    public static void sendSmsCode(Context context, String mobile, TextView button) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        HttpUtils.getInstance().post(Constants.URL_SMS_SEND, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                if (data != null && "1".equals(data.getString("status"))) {
                    ToastUtil.showShort(context, "验证码已发送");
                    countDown(button);
                } else {
                    ToastUtil.showShort(context, data != null && data.getString("msg") != null
                            ? data.getString("msg") : "验证码发送失败，请重新尝试");
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShort(context, "验证码发送失败，请重新尝试");
            }
        });
    }

    private static void countDown(TextView button) {
        final CharSequence text = button.getText();
        button.setEnabled(false);
        button.setText(SMS_COUNT_DOWN + "s");
        new CountDownTimer(SMS_COUNT_DOWN * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick still shows the full count.
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        }.start();
    }

    /**
     * Asks the server whether the code is the one sent to the mobile; the callback gets the reply
     * as it is (data.status "1" when it matches, data.msg otherwise).
     */
    public static void checkPhoneCode(String mobile, String code, HttpRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        HttpUtils.getInstance().post(Constants.URL_SMS_CHECK, "xdd", params, callback);
    }
}
