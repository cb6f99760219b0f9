// Stand-in for the unserved OkGo library: the outcome handed to its callbacks.
package com.lzy.okgo.model;

/**
 * The converted body (null when there is none), the HTTP status (-1 when no reply came) and, for a
 * failure, its cause.
 */
public class Response<T> {

    private final T body;
    private final int code;
    private final Throwable exception;

    private Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, rawResponse.code(), null);
    }

    public static <T> Response<T> error(T body, okhttp3.Response rawResponse, Throwable exception) {
        return new Response<>(body, rawResponse == null ? -1 : rawResponse.code(), exception);
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
