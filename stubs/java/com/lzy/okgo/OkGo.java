/*
 * Stand-in for OkGo 3.x's OkGo entry point (the library is not served by any registry), written
 * from the app's call sites: it starts a POST request that OkHttp performs.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
