/*
 * Stand-in for OkGo 3.x's PostRequest (the library is not served by any registry), written from
 * the app's call sites: collects a POST's body (a JSON text or form fields) and how its reply is
 * converted and delivered, and performs it with OkHttp.
 */
package com.lzy.okgo.request;

import android.util.Log;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String mUrl;
    private final FormBody.Builder mForm = new FormBody.Builder();
    private String mJson;
    private Converter<T> mConverter;

    public PostRequest(String url) {
        mUrl = url;
    }

    /** The JSON text becomes the request body. */
    public PostRequest<T> upJson(String json) {
        mJson = json;
        return this;
    }

    /** A form field; the fields are the body when no JSON body is set. */
    public PostRequest<T> params(String key, String value) {
        mForm.add(key, value);
        return this;
    }

    public PostRequest<T> converter(Converter<T> converter) {
        mConverter = converter;
        return this;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /**
     * Performs the POST on the calling thread. A failure to get or read the reply gives a Response
     * with status -1.
     */
    public Response<T> execute() {
        RequestBody body = mJson != null ? RequestBody.create(JSON, mJson) : mForm.build();
        Request request = new Request.Builder().url(mUrl).post(body).build();
        try (okhttp3.Response response = CLIENT.newCall(request).execute()) {
            return new Response<>(response.code(), mConverter.convertResponse(response));
        } catch (IOException e) {
            Log.w("OkGo", "POST " + mUrl + " failed", e);
            return new Response<>(-1, null);
        }
    }
}
