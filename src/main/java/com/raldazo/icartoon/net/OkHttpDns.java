/*
 * OkHttp resolver that asks the system resolver first and keeps each host's last non-empty answer
 * in a concurrent map. When a later system lookup throws UnknownHostException, that stored answer
 * is returned instead. One process-wide instance is built lazily under the class lock; the context
 * it receives is turned into the application context but not kept.
 */
package com.raldazo.icartoon.net;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * OkHttp 的域名解析：系统解析成功的结果按域名留存，之后系统解析失败时使用留存的地址。
 */
public class OkHttpDns implements Dns {

    private static OkHttpDns instance;

    private final Map<String, List<InetAddress>> cache = new ConcurrentHashMap<>();

    private OkHttpDns(Context context) {
    }

    public static synchronized OkHttpDns getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpDns(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        try {
            List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
            if (addresses != null && !addresses.isEmpty()) {
                // Stored as its own copy, so the map's entry is not the list object handed back to
                // OkHttp.
                cache.put(hostname, new ArrayList<>(addresses));
            }
            return addresses;
        } catch (UnknownHostException e) {
            List<InetAddress> cached = cache.get(hostname);
            if (cached != null && !cached.isEmpty()) {
                return cached;
            }
            // No earlier answer exists for this host, so the original failure propagates.
            throw e;
        }
    }
}
