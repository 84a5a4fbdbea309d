/*
 * Reports a traced method call to the SDK tracker chain when its annotation is a TraceAnnotation
 * with collectStack set and the SDK is enabled. It builds a short label from the method name and
 * argument count, wraps it in a TrackFilter limited to StackTracker, and passes it to the tracker
 * from AdClientContext. The returned string only signals whether the report was sent.
 */
package com.welbeno.common.sdk.debug.collector;

import com.welbeno.common.sdk.client.AdClientContext;
import com.welbeno.common.sdk.common.util.AdRenderable;
import com.welbeno.common.sdk.config.AdConfig;
import com.welbeno.common.sdk.debug.DebugTrace;
import com.welbeno.common.sdk.debug.annotation.TraceAnnotation;
import com.welbeno.common.sdk.debug.tracker.StackTracker;
import com.welbeno.common.sdk.debug.tracker.TrackFilter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class StackCollector extends Collector {

    public StackCollector(Collector parent) {
        super(parent);
    }

    @Override
    public String collect(DebugTrace trace, Annotation annotation, Method method, Object[] args, AdRenderable commander) {
        // Stays "EMTPY" for a null or non-TraceAnnotation annotation, and also when collectStack
        // is set but the SDK is disabled.
        String res = "EMTPY";
        if (annotation != null) {
            if (annotation instanceof TraceAnnotation) {
                TraceAnnotation traceAnnotation = (TraceAnnotation) annotation;
                if (traceAnnotation.collectStack()) {
                    if (AdConfig.getInstance().isSdkEnabled()) {
                        // For a method named load called with two arguments the label is
                        // "load(2)"; a null args array counts as 0.
                        String data = method.getName() + "(" + (args == null ? 0 : args.length) + ")";
                        AdClientContext.getSdkTracker()
                                .accept(TrackFilter.of(data).include(StackTracker.class));
                        res = "StackCollector_OK";
                    }
                } else {
                    res = "EMTPY";
                }
            }
        }
        return res;
    }
}
