// Stand-in for canping's utils.PingDNSUtils (library not served): a reachability check of a host:
// resolves it, then opens a TCP connection to port 443 (or 80) of each address, reporting each
// step and the result to the listener on the main thread.
package com.canyinghao.canping.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.canyinghao.canping.LDNetDiagnoService.LDNetDiagnoListener;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class PingDNSUtils {

    private static final int TIMEOUT_MS = 5000;

    public static void trace(Context context, final String host, final LDNetDiagnoListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final StringBuilder log = new StringBuilder();
                boolean ok = false;
                try {
                    long start = System.currentTimeMillis();
                    InetAddress[] addresses = InetAddress.getAllByName(host);
                    line(main, listener, log, "DNS " + host + ": " + (System.currentTimeMillis() - start) + "ms");
                    for (InetAddress address : addresses) {
                        line(main, listener, log, "  " + address.getHostAddress());
                    }
                    for (InetAddress address : addresses) {
                        for (int port : new int[]{443, 80}) {
                            long t = System.currentTimeMillis();
                            try (Socket socket = new Socket()) {
                                socket.connect(new InetSocketAddress(address, port), TIMEOUT_MS);
                                line(main, listener, log, "connect " + address.getHostAddress() + ":" + port + " "
                                        + (System.currentTimeMillis() - t) + "ms");
                                ok = true;
                                break;
                            } catch (Exception e) {
                                line(main, listener, log, "connect " + address.getHostAddress() + ":" + port + " failed: " + e.getMessage());
                            }
                        }
                        if (ok) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    line(main, listener, log, "DNS " + host + " failed: " + e.getMessage());
                }
                final boolean result = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.OnNetDiagnoFinished(result, log.toString());
                    }
                });
            }
        }, "PingDNSUtils").start();
    }

    private static void line(Handler main, final LDNetDiagnoListener listener, StringBuilder log, final String text) {
        log.append(text).append('\n');
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.OnNetDiagnoUpdated(text);
            }
        });
    }
}
