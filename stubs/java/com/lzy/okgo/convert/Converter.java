/*
 * Stand-in for OkGo 3.x's Converter (the library is not served by any registry), written from the
 * app's call sites: turns an OkHttp response into the body value a Response carries.
 */
package com.lzy.okgo.convert;

import java.io.IOException;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws IOException;
}
