/*
 * Stand-in for OkRx2's ObservableResponse (the library is not served by any registry), written
 * from the app's call sites: an Observable that performs the request on the subscribing thread
 * each time it is subscribed and emits its one Response. A network failure arrives as a Response
 * whose isSuccessful() is false, the case every caller answers (e.g. with "check network"), and
 * does not end an interval-driven polling stream.
 */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.Observable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(PostRequest<T> request) {
        return Observable.fromCallable(request::execute);
    }
}
