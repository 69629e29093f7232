/*
 * Stand-in for OkGo 3.x's CallAdapter (the library is not served by any registry), written from
 * the app's call sites: turns a prepared request into the form the caller consumes it in.
 */
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.PostRequest;

public interface CallAdapter<T, R> {
    R adapt(PostRequest<T> request);
}
