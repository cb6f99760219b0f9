/*
 * Sends device commands through ZwHttpUtils using App.userId, and turns device status replies into
 * MONSTER_STATUS events on the default EventBus. This code posts "0" for a missing device id, "2"
 * for online and "3" for offline.
 */
package com.pridatra.talkypen.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.fenbetia.zwsdklib.http.ZwHttpUtils;
import com.fenbetia.zwsdklib.http.ZwOkCallBackAdapter;
import com.pridatra.talkypen.App;
import com.pridatra.talkypen.base.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class MonsterUtils {

    /**
     * Asks the service to play resource on the device identified by App.pcode. The reply is only
     * parsed and logged.
     */
    public static void playResourceOverSpeaker(String resource) {
        ZwHttpUtils.getInstance().playResourceToDevice(App.pcode, App.userId, resource, new ZwOkCallBackAdapter() {
            @Override
            public void onResponse(Object result, Object tag) {
                super.onResponse(result, tag);
                JSONObject.parseObject((String) result);
                Log.e("Monster", JSONObject.toJSONString(result));
            }
        });
    }

    public static void deviceCurrentStatus(String deviceId, ZwOkCallBackAdapter callback) {
        // An empty deviceId posts status "0" at once; the status request below is still sent
        // when a callback waits for its reply.
        if (TextUtils.isEmpty(deviceId)){
            EventBus.getDefault().post(new MessageEvent(MessageEvent.CODE.MONSTER_STATUS, "0"));
            if (callback == null) return;
        }
        // With no caller callback, a default one is used. It posts "2" when data.online is "1" and
        // "3" otherwise, and posts nothing unless code is "success". A caller's own callback
        // replaces this default, so this method then posts no event for the reply.
        callback = callback == null ? new ZwOkCallBackAdapter() {
            @Override
            public void onResponse(Object result, Object tag) {
                super.onResponse(result, tag);
                JSONObject object = JSONObject.parseObject((String) result);
                if ("success".equals(object.getString("code"))) {
                    if ("1".equals(object.getJSONObject("data").getString("online"))){
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.CODE.MONSTER_STATUS, "2"));
                    }else {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.CODE.MONSTER_STATUS, "3"));

                    }
                }
                Log.e("Monster", JSONObject.toJSONString(result));
            }
        } : callback;
        ZwHttpUtils.getInstance().DeviceCurrentStatus(App.userId, deviceId, callback);
    }
}
