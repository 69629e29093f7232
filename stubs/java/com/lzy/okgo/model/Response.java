/*
 * Stand-in for OkGo 3.x's Response (the library is not served by any registry), written from the
 * app's call sites: the HTTP status and the converted body of one request. A request that got no
 * HTTP reply (network failure) has status -1, so isSuccessful() is false.
 */
package com.lzy.okgo.model;

public class Response<T> {
    private final int mCode;
    private final T mBody;

    public Response(int code, T body) {
        mCode = code;
        mBody = body;
    }

    /** true for an HTTP 2xx status. */
    public boolean isSuccessful() {
        return mCode >= 200 && mCode < 300;
    }

    public T body() {
        return mBody;
    }
}
