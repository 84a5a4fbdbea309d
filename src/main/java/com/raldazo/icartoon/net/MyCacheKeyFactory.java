/*
 * Lazily created singleton Fresco cache-key factory that rewrites https source URIs to http before
 * keys are built, so both schemes of one address resolve to the same cache entry. Null URIs and
 * other schemes pass through unchanged.
 */
package com.raldazo.icartoon.net;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;

/**
 * 图片缓存的 key：http 与 https 的同一地址共用一份缓存。
 */
public class MyCacheKeyFactory extends DefaultCacheKeyFactory {

    private static MyCacheKeyFactory instance;

    private MyCacheKeyFactory() {
    }

    public static synchronized MyCacheKeyFactory getInstance() {
        if (instance == null) {
            instance = new MyCacheKeyFactory();
        }
        return instance;
    }

    @Override
    protected Uri getCacheKeySourceUri(Uri sourceUri) {
        if (sourceUri != null && "https".equalsIgnoreCase(sourceUri.getScheme())) {
            String uri = sourceUri.toString();
            if (!TextUtils.isEmpty(uri)) {
                return Uri.parse("http" + uri.substring(5));
            }
        }
        return sourceUri;
    }
}
