/*
 * Snapshots the layout and visibility state of a View passed as the first argument of a traced
 * call, when its ViewTraceAnnotation has collectViewState set. The annotation's desc is written
 * first, then each View property on its own line. A null or non-View argument gives a short "is
 * null]" entry instead. Other annotations, or collectViewState false, give "EMTPY".
 */
package com.welbeno.common.sdk.debug.collector;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.welbeno.common.sdk.common.util.AdRenderable;
import com.welbeno.common.sdk.debug.DebugTrace;
import com.welbeno.common.sdk.debug.annotation.ViewTraceAnnotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class ViewStateCollector extends Collector {
    public ViewStateCollector(Collector parent) {
        super(parent);
    }

    @Override
    public String collect(DebugTrace trace, Annotation annotation, Method method, Object[] args, AdRenderable commander) {
        String res = "EMTPY";
        if (annotation != null) {
            if (annotation instanceof ViewTraceAnnotation) {
                ViewTraceAnnotation viewAnnotation = (ViewTraceAnnotation) annotation;
                if (viewAnnotation.collectViewState()) {
                    // Requires args to hold at least one element; the first one is always treated
                    // as the view to inspect, whatever the method's other parameters are.
                    Object arg = args[0];
                    StringBuilder builder = new StringBuilder();
                    builder.append("ViewStateCollector [");
                    builder.append("desc = ").append(viewAnnotation.desc()).append(",");
                    // A null first argument fails instanceof on its own, so the result reads
                    // "ViewStateCollector [desc = <desc>,is null]".
                    if (arg != null && arg instanceof View) {
                        try {
                            View view = (View) arg;
                            Rect rect = new Rect();
                            // Fills rect with the view's visible part in root-view coordinates and
                            // returns false when no part of it is visible, so an off-screen view
                            // shows false with an empty rect.
                            boolean globalVisibleRect = view.getGlobalVisibleRect(rect);
                            int visibility = view.getVisibility();
                            int windowVisibility = view.getWindowVisibility();
                            boolean attachedToWindow = false;
                            // isAttachedToWindow exists only from API 19, so older releases always
                            // report false here.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                attachedToWindow = view.isAttachedToWindow();
                            }
                            ViewGroup.LayoutParams params = view.getLayoutParams();
                            int width = view.getWidth();
                            int height = view.getHeight();
                            float alpha = view.getAlpha();
                            int paddingLeft = view.getPaddingLeft();
                            int paddingTop = view.getPaddingTop();
                            int paddingRight = view.getPaddingRight();
                            int paddingBottom = view.getPaddingBottom();

                            // The rect is written through Rect.toString, giving text such as
                            // "Rect(0, 0 - 1080, 300)".
                            builder.append("getGlobalVisibleRect = ").append(globalVisibleRect).append(",").append(rect).append("\n");
                            // Raw View constants are written: 0 for VISIBLE, 4 for INVISIBLE, 8
                            // for GONE.
                            builder.append("getVisibility = ").append(visibility).append("\n");
                            builder.append("getWindowVisibility = ").append(windowVisibility).append("\n");
                            builder.append("isAttachedToWindow = ").append(attachedToWindow).append("\n");
                            if (params != null) {
                                // Layout sizes can be negative markers: -1 for MATCH_PARENT and -2
                                // for WRAP_CONTENT, unlike the measured getWidth and getHeight
                                // below.
                                builder.append("params.width = ").append(params.width).append(",")
                                        .append("params.height = ").append(params.height)
                                        .append("\n");
                            } else {
                                builder.append("params = null").append("\n");
                            }
                            builder.append("getWidth = ").append(width).append("\n");
                            builder.append("getHeight = ").append(height).append("\n");
                            builder.append("getAlpha = ").append(alpha).append("\n");
                            builder.append("getPaddingLeft = ").append(paddingLeft).append("\n");
                            builder.append("getPaddingTop = ").append(paddingTop).append("\n");
                            builder.append("getPaddingRight = ").append(paddingRight).append("\n");
                            builder.append("getPaddingBottom = ").append(paddingBottom);
                        } catch (Exception e) {
                            e.printStackTrace();
                            builder.append(e.getMessage()).append(",");
                        }
                        res = builder.toString();
                    } else {
                        builder.append("is null").append("]");
                        res = builder.toString();
                    }


                } else {
                    res = "EMTPY";
                }
            }
        }
        return res;
    }


}
