/*
 * Fresco image request listener whose subclasses must also supply the HTTP headers that request
 * sends.
 */
package com.raldazo.icartoon.net;

import com.facebook.imagepipeline.listener.BaseRequestListener;

import java.util.Map;

/**
 * 图片请求的监听，同时提供这次请求要带的请求头（如 Referer）。
 */
public abstract class CanRequestListener extends BaseRequestListener {

    public abstract Map<String, String> getHeader();
}
