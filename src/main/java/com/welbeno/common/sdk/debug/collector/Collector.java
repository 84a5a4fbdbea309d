/*
 * A collector defers to its parent, or reports the "EMTPY" sentinel when it has none. The shared
 * instance, created lazily through a holder class, asks a fixed array of four parentless
 * collectors in order.
 */
package com.welbeno.common.sdk.debug.collector;

import com.welbeno.common.sdk.common.util.AdRenderable;
import com.welbeno.common.sdk.debug.DebugTrace;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Collects debug facts about a traced call. A collector hands the call on to its parent; the
 * shared instance runs every collector and writes each result to the trace.
 */
public class Collector {
    protected final Collector parent;

    public Collector(Collector parent) {
        this.parent = parent;
    }

    public static Collector getInstance() {
        return Holder.INSTANCE;
    }

    public String collect(DebugTrace trace, Annotation annotation, Method method, Object[] args, AdRenderable commander) {
        // A root collector with a null parent yields the sentinel, which the shared instance
        // treats as no result.
        return parent == null ? "EMTPY" : parent.collect(trace, annotation, method, args, commander);
    }

    private static final class Holder {
        static final Collector INSTANCE = new Collector(null) {
            private final Collector[] all = {new StackCollector(null), new ThreadInfoCollector(null),
                    new ViewStateCollector(null), new ViewTreeCollector(null)};

            @Override
            public String collect(DebugTrace trace, Annotation annotation, Method method, Object[] args, AdRenderable commander) {
                StringBuilder builder = new StringBuilder();
                // Results are logged one by one and joined with no separator, in array order.
                for (Collector collector : all) {
                    String res = collector.collect(trace, annotation, method, args, commander);
                    if (!"EMTPY".equals(res)) {
                        trace.log(res);
                        builder.append(res);
                    }
                }
                // An empty builder means every collector gave the sentinel, so the sentinel is
                // returned rather than an empty string.
                return builder.length() == 0 ? "EMTPY" : builder.toString();
            }
        };
    }
}
