// Stand-in for canokhttp's CanCallManager (library not served): the running calls of CanOkHttp by
// tag, so a screen or a download can cancel its own.
package com.canyinghao.canokhttp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CanCallManager {

    private static final List<Object[]> CALLS = new ArrayList<>();

    static synchronized void add(Object tag, Call call) {
        if (tag != null) {
            CALLS.add(new Object[]{tag, call});
        }
    }

    static synchronized void remove(Object tag, Call call) {
        for (int i = CALLS.size() - 1; i >= 0; i--) {
            if (CALLS.get(i)[1] == call) {
                CALLS.remove(i);
            }
        }
    }

    /** Cancels the calls whose tag equals the given one. */
    public static synchronized void cancelCallByTag(Object tag) {
        for (int i = CALLS.size() - 1; i >= 0; i--) {
            Object[] entry = CALLS.get(i);
            if (entry[0].equals(tag)) {
                ((Call) entry[1]).cancel();
                CALLS.remove(i);
            }
        }
    }

    /** Cancels the calls tagged with an instance of the given (activity) class. */
    public static synchronized void cancelCallByActivityDestroy(Class<?> cls) {
        for (int i = CALLS.size() - 1; i >= 0; i--) {
            Object[] entry = CALLS.get(i);
            if (entry[0].getClass() == cls) {
                ((Call) entry[1]).cancel();
                CALLS.remove(i);
            }
        }
    }
}
