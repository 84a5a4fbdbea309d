package com.welbeno.common.sdk.debug.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a traced method whose first argument is a View to report on.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface ViewTraceAnnotation {
    boolean collectViewState() default false;

    boolean collectViewTree() default false;

    String desc() default "";
}
