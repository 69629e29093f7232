/*
 * Stand-in for OkGo 3.x's StringConvert (the library is not served by any registry), written from
 * the app's call sites: the response body as text.
 */
package com.lzy.okgo.convert;

import java.io.IOException;

import okhttp3.ResponseBody;

public class StringConvert implements Converter<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
