/*
 * Answers a ViewTraceAnnotation that asks for the view tree with the fixed text "ViewTreeCollector
 * []". It reads neither the arguments nor the method, so the call's view is never inspected. Any
 * other annotation, a null one, or collectViewTree false returns "EMTPY".
 */
package com.welbeno.common.sdk.debug.collector;

import com.welbeno.common.sdk.common.util.AdRenderable;
import com.welbeno.common.sdk.debug.DebugTrace;
import com.welbeno.common.sdk.debug.annotation.ViewTraceAnnotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class ViewTreeCollector extends Collector {
    public ViewTreeCollector(Collector parent) {
        super(parent);
    }

    @Override
    public String collect(DebugTrace trace, Annotation annotation, Method method, Object[] args, AdRenderable commander) {
        String res = "EMTPY";
        if (annotation != null) {
            if (annotation instanceof ViewTraceAnnotation) {
                ViewTraceAnnotation viewAnnotation = (ViewTraceAnnotation) annotation;
                if (viewAnnotation.collectViewTree()) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("ViewTreeCollector [");
                    builder.append("]");
                    res = builder.toString();
                } else {
                    res = "EMTPY";
                }
            }
        }
        return res;
    }


}
