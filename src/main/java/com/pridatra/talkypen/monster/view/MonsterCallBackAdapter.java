/*
 * Wraps each request lifecycle callback of ZwOkCallBackAdapter: each override calls the superclass
 * first, so base behaviour is kept, then writes a debug or error log line.
 */
package com.pridatra.talkypen.monster.view;

import android.util.Log;

import com.fenbetia.zwsdklib.http.ZwOkCallBackAdapter;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class MonsterCallBackAdapter extends ZwOkCallBackAdapter {

    private static final String TAG = "MonsterCallBackAdapter";

    @Override
    public void onBefore(Request request, Object tag) {
        super.onBefore(request, tag);
        // Logs only the HTTP method, not the URL or body.
        Log.d(TAG, "onBefore: " + request.method());
    }

    @Override
    public void onAfter(Object tag) {
        super.onAfter(tag);
        Log.d(TAG, "onAfter: ");
    }

    @Override
    public void onResponse(Object response, Object tag) {
        super.onResponse(response, tag);
        Log.d(TAG, "onResponse Object : " + response.toString());
    }

    @Override
    public void onResponse(Call call, Response response, Object tag) {
        super.onResponse(call, response, tag);
        // Logs the status message of the raw OkHttp response, not its body.
        Log.d(TAG, "onResponse : " + response.message());
    }

    @Override
    public void onError(Call call, Response response, Exception exception, Object tag) {
        super.onError(call, response, exception, tag);
        Log.e(TAG, "onError: " + exception.getLocalizedMessage());
    }

    /**
     * Empty hooks for subclasses to override with progress UI; nothing in this class calls them.
     */
    public void showLoading() {

    }

    public void hideLoading() {

    }
}
