package com.raldazo.icartoon.helper;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 按下时变半透明的点击效果。
 */
public class TouchHelper {

    private static TouchHelper instance;

    private final View.OnTouchListener alphaListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(0.5f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    private TouchHelper() {
    }

    public static synchronized TouchHelper getInstance() {
        if (instance == null) {
            instance = new TouchHelper();
        }
        return instance;
    }

    public void setOnTouchAlphaListener(View view) {
        if (view != null) {
            view.setOnTouchListener(alphaListener);
        }
    }
}
