/*
 * Wraps an object in a java.lang.reflect.Proxy that logs and traces its calls, but only while
 * print logging is enabled; otherwise the object itself is returned unchanged. Calls go through
 * invoke, which forwards each one to the target. For methods carrying TraceAnnotation, it also
 * hands the call to the Collector before and after it runs, and can log how long it took.
 */
package com.welbeno.common.sdk.debug;

import com.welbeno.common.sdk.common.log.Logger;
import com.welbeno.common.sdk.config.AdConfig;
import com.welbeno.common.sdk.debug.annotation.TraceAnnotation;
import com.welbeno.common.sdk.debug.collector.Collector;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AopDebugProxy<T> implements InvocationHandler {
	protected T target;

	private AopDebugProxy() {

	}

	private AopDebugProxy(T object) {
		this.target = object;
		Logger.d("AOPDGGER", "targetObject = " + this.target);
	}

	public T createProxyInstance() {
		// The proxy implements only the interfaces declared directly on the target's concrete
		// class, so callers must use it through one of those.
		return (T) Proxy.newProxyInstance(this.target.getClass().getClassLoader(), this.target.getClass().getInterfaces(), this);
	}

	public static <T> T createProxy(T object, Class<?> parent) {
		T proxy;
		if (AdConfig.getInstance().isPrintLogEnabled()) {
			AopDebugProxy<T> tInvocationHandler = new AopDebugProxy<T>(object);
			proxy = tInvocationHandler.createProxyInstance();
		} else {
			proxy = object;
		}

		return proxy;
	}

	public static <T> T createProxy(T object) {
		// An object whose class declares no interfaces throws ArrayIndexOutOfBoundsException here.
		Class<?> parent = object.getClass().getInterfaces()[0];
		return createProxy(object, parent);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		Object result = null;
		try {
			Logger.d("AOPDGGER", "invoke enter , mname = " + method.getName());
			if (AdConfig.getInstance().isPrintLogEnabled()) {

				// Proxy passes the interface's Method, so the annotation must sit on the interface
				// declaration to be found.
				TraceAnnotation tracingAnnotation = method.getAnnotation(TraceAnnotation.class);
				// 如果被我们的注释标注
				if (tracingAnnotation != null) {
					// Mode 256 marks the call before it runs and 512 after it. A traceMode of 768
					// records both, while 256 records only the entry.
					recordInvocation(tracingAnnotation, 256, method, args, 0);
					long start = System.currentTimeMillis();
					result = method.invoke(target, args);
					long end = System.currentTimeMillis();

					// 输出耗时
					if (tracingAnnotation.printUsedTime()) {
						DebugTrace.instance.log("method(" + method.getName() + ") used time = (" + (end - start) + ")");
					}

					recordInvocation(tracingAnnotation, 512, method, args, 0);

				} else {
					result = method.invoke(target, args);
				}
			} else {
				result = method.invoke(target, args);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			// Unwrapping means callers see the target's own exception rather than the reflection
			// wrapper.
			throw e instanceof InvocationTargetException ? ((InvocationTargetException) e).getCause() : e;
		}
		return result;
	}

	// mode is a bit tested against the annotation's trace mask
	private void recordInvocation(TraceAnnotation annotation, int mode, Method method, Object[] args, long wastedTime) {
		// The record is only collected when the mode bit is set in the annotation's trace mask.
		if (annotation == null || (mode & annotation.traceMode()) == 0) {
			return;
		}

		Collector.getInstance().collect(DebugTrace.instance, annotation, method, args, null);
	}
}
