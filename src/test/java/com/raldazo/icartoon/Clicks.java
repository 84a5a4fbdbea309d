package com.raldazo.icartoon;

import android.view.View;

import java.lang.reflect.Field;

/**
 * ButterKnife's click listeners let one click through and re-enable clicks by a post to the main
 * looper; a test that ends before that post runs (the looper is reset between tests) would leave
 * every later ButterKnife click ignored. This clicks with the gate open.
 */
public final class Clicks {

    private Clicks() {
    }

    public static boolean click(View view) {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return view.performClick();
    }
}
