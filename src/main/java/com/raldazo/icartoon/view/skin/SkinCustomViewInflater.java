/*
 * Maps selected tag names met during layout inflation to skin-aware replacements, and returns null
 * for any other name so no view is created here.
 */
package com.raldazo.icartoon.view.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;
import skin.support.widget.SkinCanRecyclerViewEmpty;

public class SkinCustomViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        View view = null;
        // Checked before the switch and returned at once.
        if (name.equals("com.facebook.drawee.view.SimpleDraweeView")) {
            view = new SkinSimpleDraweeView(context, attrs);
            return view;
        }
        // A plain "TextView" and its AppCompat class name both yield SkinCompatTextView, and the
        // two refresh and recycler layouts get their skin-enabled subclasses.
        switch (name){
            case "com.canyinghao.canrefresh.CanRefreshLayout":
                view = new SkinCanRefreshView(context, attrs);
                break;
            case "com.canyinghao.canrecyclerview.RecyclerViewEmpty":
                view = new SkinCanRecyclerViewEmpty(context, attrs);
                break;
            case "TextView":
            case "androidx.appcompat.widget.AppCompatTextView":
                view = new SkinCompatTextView(context, attrs);
                break;
            default:
                break;
        }
        return view;
    }
}
