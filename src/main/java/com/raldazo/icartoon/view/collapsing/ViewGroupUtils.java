package com.raldazo.icartoon.view.collapsing;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** Geometry of views inside a parent. */
public class ViewGroupUtils {

    /**
     * Sets out to the bounds of descendant in the coordinates of parent (moves, scrolls and
     * transformations of the views in between applied).
     */
    public static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        RectF rect = new RectF(0, 0, descendant.getWidth(), descendant.getHeight());
        View view = descendant;
        while (view != parent) {
            Matrix matrix = view.getMatrix();
            if (!matrix.isIdentity()) {
                matrix.mapRect(rect);
            }
            rect.offset(view.getLeft(), view.getTop());
            ViewParent p = view.getParent();
            if (!(p instanceof View)) {
                break;
            }
            View parentView = (View) p;
            rect.offset(-parentView.getScrollX(), -parentView.getScrollY());
            view = parentView;
        }
        out.set(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }
}
