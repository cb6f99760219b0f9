/*
 * Reads the user id from a JSON server reply, accepting it only when the reply's code is
 * "success".
 */
package com.pridatra.talkypen.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseUtil {





    /**
     * Returns "" when the code is anything else, when "userid" is absent, or when the text is not
     * valid JSON.
     */
    public static String parseUserId(String httpResult){
        String userId="";
        try {
            JSONObject json=new JSONObject(httpResult);
            if(isSuccess(json)){
                userId = json.optString("userid");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userId;
    }

    /**
     * 判断当前是否是正确的状态
     */
    private static boolean isSuccess(JSONObject json) {
        return "success".equals(json.optString("code"));
    }
}
