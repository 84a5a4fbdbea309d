/*
 * Pairs an OkHttp call with its URL and records the creation time in milliseconds when
 * constructed.
 */
package com.raldazo.icartoon.model;

import okhttp3.Call;

/**
 * 请求结构
 */

public class CallBean {
    public Call call;
    public String url;
    public long callTime;

    public CallBean(Call call, String url) {
        this.call = call;
        this.url = url;
        callTime = System.currentTimeMillis();
    }
}
