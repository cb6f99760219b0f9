// Stand-in for the unserved OkGo library: the callback base its requests report to.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Called on the main thread in this order: onStart, then onSuccess (HTTP 2xx and the body
 * converted) or onError, then onFinish. convertResponse and convertErrorBody run on a worker thread.
 */
public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    /**
     * The body of a 2xx reply.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    /**
     * The body handed to onError for a non-2xx reply; none by default.
     */
    public T convertErrorBody(okhttp3.Response response) throws Throwable {
        return null;
    }
}
