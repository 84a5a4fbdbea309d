/*
 * Walks a method's parameters alongside the runtime arguments of one call. The Visitor is called
 * once for each annotation on each parameter, so unannotated parameters produce no calls. Each
 * call receives the parameter's index, generic type, full annotation group and argument value.
 */
package com.welbeno.common.sdk.debug.annotation.scan;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class ParameterAnnotationScanner {
    private Method method;
    private Object[] args;

    public ParameterAnnotationScanner(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    public void scan(Visitor visitor) {

        if (visitor == null)
            return;

        Type[] genericParameterTypes = this.method.getGenericParameterTypes();
        Annotation[][] parameterAnnotationsArray = this.method.getParameterAnnotations();

        // args needs at least as many entries as there are parameters. A null args array works
        // only for a method with no parameters, because the loop then never runs.
        int pLen = parameterAnnotationsArray.length;
        int last = pLen - 1;

        for (int i = 0; i < pLen; i++) {
            visitParameter(this.method, i, genericParameterTypes[i], parameterAnnotationsArray[i], this.args[i], i == last, visitor);
        }

    }

    private void visitParameter(Method m, int parameterIndex, Type parameterType, Annotation[] parameterAnnotations, Object arg, boolean isLastParam, Visitor visitor) {

        if (parameterAnnotations != null) {
            for (int j = 0; j < parameterAnnotations.length; j++) {
                // The whole group is passed with each annotation, so a visitor can see its
                // siblings. A parameter with two annotations gives two calls that share the same
                // group array.
                visitor.visit(m, parameterIndex, parameterType, parameterAnnotations, parameterAnnotations[j], arg);
            }
        }

    }

    public interface Visitor {
        public void visit(Method method, int parameterIndex, Type parameterType, Annotation[] groupAnnotations, Annotation parameterAnnotation, Object arg);
    }

}
