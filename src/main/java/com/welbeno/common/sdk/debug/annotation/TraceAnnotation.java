package com.welbeno.common.sdk.debug.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an interface method traced by AopDebugProxy. traceMode holds the bits 256 (before the
 * call) and 512 (after it).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TraceAnnotation {
    boolean collectStack() default false;

    boolean collectThreadInfo() default false;

    boolean printUsedTime() default false;

    int traceMode() default 256 | 512;
}
