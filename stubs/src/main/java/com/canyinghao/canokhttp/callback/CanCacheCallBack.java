// Stand-in for canokhttp's CanCacheCallBack (library not served): results of a CanOkHttp request,
// delivered on the main thread. onCache gets the stored body, onResponse the body of the answer,
// onFailure(type, httpCode, message) with type 1 = HTTP error, 2 = network error, 3 = other error.
package com.canyinghao.canokhttp.callback;

public interface CanCacheCallBack {

    void onCache(Object result);

    void onResponse(Object result);

    void onFailure(int type, int code, String msg);
}
