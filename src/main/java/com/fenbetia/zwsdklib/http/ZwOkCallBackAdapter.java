/*
 * Both onResponse overloads are empty, so unless a subclass overrides one of them the reply is
 * dropped; errors are ignored unless onError is overridden.
 */
package com.fenbetia.zwsdklib.http;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A ZwOkCallBack that does nothing; callers override only what they handle.
 */
public class ZwOkCallBackAdapter extends ZwOkHttpUtils.ZwOkCallBack {

    @Override
    public void onBefore(Request request, Object tag) {
    }

    @Override
    public void onAfter(Object tag) {
    }

    @Override
    public void onError(Call call, Response response, Exception e, Object tag) {
    }

    @Override
    public void onResponse(Call call, Response response, Object tag) {
    }

    @Override
    public void onResponse(Object response, Object tag) {
    }
}
