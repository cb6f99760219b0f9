// Stand-in for the unserved OkGo library: a callback that reads the reply as text.
package com.lzy.okgo.callback;

/**
 * The reply body as a String ("" when blank); an error reply's body text reaches onError too.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body() == null ? "" : response.body().string();
    }

    @Override
    public String convertErrorBody(okhttp3.Response response) throws Throwable {
        return convertResponse(response);
    }
}
