/*
 * Keeps the interface table, a string-to-string map, in the ACache from NovelUtils.getACache under
 * one fixed key; setNovelInterfaceApiBean parses and stores it, and getNovelInterfaceApiBean reads
 * it back from the cache on each call, with no static copy.
 */
package com.raldazo.novel.model;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.cache.ACache;
import com.raldazo.icartoon.App;
import com.raldazo.novel.utils.NovelUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 小说接口表，取得后写入小说缓存，下次启动先用缓存的接口表
 */
public class NovelInterfaceApiBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final String CACHE_KEY = "NOVEL_INTERFACE_API";

    public HashMap<String, String> interfaceapi;

    /**
     * Null when there is no cache, the entry is absent, or the stored object is another type.
     */
    public static NovelInterfaceApiBean getNovelInterfaceApiBean() {
        ACache aCache = NovelUtils.getACache(App.getInstance());
        if (aCache != null) {
            Object object = aCache.getAsObject(CACHE_KEY);
            if (object instanceof NovelInterfaceApiBean) {
                return (NovelInterfaceApiBean) object;
            }
        }
        return null;
    }

    /**
     * 解析接口表 json 并写入缓存
     */
    public static NovelInterfaceApiBean setNovelInterfaceApiBean(String data) {
        NovelInterfaceApiBean bean = JSON.parseObject(data, NovelInterfaceApiBean.class);
        // Only a bean with a non-null map is cached, but the parsed bean is returned even when its
        // map is null.
        if (bean != null && bean.interfaceapi != null) {
            ACache aCache = NovelUtils.getACache(App.getInstance());
            if (aCache != null) {
                aCache.put(CACHE_KEY, bean);
            }
        }
        return bean;
    }
}
