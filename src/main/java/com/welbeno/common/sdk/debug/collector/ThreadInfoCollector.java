/*
 * Describes the thread that runs the traced call when its TraceAnnotation asks for thread info,
 * and returns "EMTPY" otherwise. Thread fields are read first, then the current thread's Looper.
 * The parts are joined into one bracketed string such as "ThreadInfoCollector [id = 1,name =
 * main,...]". Nothing is stored between calls.
 */
package com.welbeno.common.sdk.debug.collector;

import android.os.Build;
import android.os.Looper;

import com.welbeno.common.sdk.common.util.AdRenderable;
import com.welbeno.common.sdk.debug.DebugTrace;
import com.welbeno.common.sdk.debug.annotation.TraceAnnotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class ThreadInfoCollector extends Collector {
    public ThreadInfoCollector(Collector parent) {
        super(parent);
    }

    @Override
    public String collect(DebugTrace trace, Annotation annotation, Method method, Object[] args, AdRenderable commander) {
        // Kept for a null annotation or one of another type, as well as for collectThreadInfo
        // false.
        String res = "EMTPY";
        if (annotation != null) {
            if (annotation instanceof TraceAnnotation) {
                TraceAnnotation traceAnnotation = (TraceAnnotation) annotation;
                if (traceAnnotation.collectThreadInfo()) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("ThreadInfoCollector [");
                    // Any exception from these reads is caught below, so the result still ends
                    // with "]"; only the entries appended before the failure remain, followed by
                    // "Exception = <message>,".
                    try {
                        Thread thread = Thread.currentThread();
                        long id = thread.getId();
                        String name = thread.getName();
                        int priority = thread.getPriority();
                        Thread.State state = thread.getState();
                        boolean alive = thread.isAlive();
                        Thread.UncaughtExceptionHandler excpHandler = thread.getUncaughtExceptionHandler();
                        boolean daemon = thread.isDaemon();
                        builder.append("id = ").append(id).append(",");
                        builder.append("name = ").append(name).append(",");
                        builder.append("priority = ").append(priority).append(",");
                        builder.append("state = ").append(state).append(",");
                        builder.append("alive = ").append(alive).append(",");
                        // A null handler would throw here; the catch then appends the exception
                        // message in place of the remaining entries.
                        builder.append("uncaughtExcpHandler = ").append(excpHandler.getClass().getSimpleName()).append(",");
                        builder.append("isDaemon = ").append(daemon).append(",");

                        // Looper.myLooper returns the looper bound to the current thread, or null
                        // on a thread that never prepared one, which gives "looper = null,".
                        Looper looper = Looper.myLooper();
                        if (looper != null) {
                            builder.append("looper = ").append(looper.toString()).append(",");
                            // MessageQueue.isIdle and Looper.isCurrentThread need API 23, so on
                            // older releases the text ends after the looper entry with its
                            // trailing comma.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                boolean idle = looper.getQueue().isIdle();
                                builder.append("isIdle = ").append(idle).append(",");
                                builder.append("isCurrentThread = ").append(looper.isCurrentThread());
                            }
                        } else {
                            builder.append("looper = null").append(",");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        builder.append("Exception = ").append(e.getMessage()).append(",");
                    }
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
