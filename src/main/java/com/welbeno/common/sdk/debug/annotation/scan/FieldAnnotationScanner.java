/*
 * Hands each annotation on one reflected field to a Visitor, passing null as the second visit
 * argument.
 */
package com.welbeno.common.sdk.debug.annotation.scan;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public class FieldAnnotationScanner {
    private Field field;
    private Object owner;

    public FieldAnnotationScanner(Object owner, Field field) {
        this.field = field;
        this.owner = owner;
    }

    public void scan(Visitor visitor) {

        // A null visitor makes scan do nothing instead of throwing.
        if (visitor == null)
            return;

        Annotation[] annotations = field.getAnnotations();

        for (int i = 0; i < annotations.length; i++) {
            visitor.visit(annotations[i], null);
        }

    }

    public interface Visitor {
        public abstract void visit(Annotation fieldAnnotation, Object collector);
    }
}
