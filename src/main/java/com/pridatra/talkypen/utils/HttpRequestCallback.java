package com.pridatra.talkypen.utils;

/**
 * Result of an HttpUtils request, delivered on the main thread: the reply body, or a message to show.
 */
public interface HttpRequestCallback {

    void onSuccess(String result);

    void onError(String errorMsg);
}
