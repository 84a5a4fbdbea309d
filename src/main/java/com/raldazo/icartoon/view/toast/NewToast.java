/*
 * A toast with a custom view whose layout is chosen by platform flag, placed at the top a fifth of
 * the screen down. Any failure while building the view falls back to a plain system toast. show
 * cancels the previously shown instance through a static reference, so at most one of these toasts
 * is tracked at a time.
 */
package com.raldazo.icartoon.view.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

public class NewToast {
    /**
     * Shared across all instances; it holds the toast most recently shown by any NewToast.
     */
    private static Toast lastToast;
    private Toast mToast;
    private CharSequence text;

    private NewToast(Context context, CharSequence text, int duration) {
        this(context, text, duration, false);
    }

    private NewToast(Context context, CharSequence text, int duration, boolean hideBookHasAdd) {
        this.text = text;
        // The application context is used so that the toast keeps no reference to the caller's
        // activity.
        Context appCon = context.getApplicationContext();
        mToast = new Toast(appCon);
        mToast.setDuration(duration);

        try {
            int resLayouId = R.layout.toast_difinition;
            if (PlatformBean.isKmh()) {
                resLayouId = R.layout.toast_difinition_kmh;
            } else if (PlatformBean.isSmh()) {
                resLayouId = R.layout.toast_difinition_smh;
            }

            View v = LayoutInflater.from(appCon).inflate(resLayouId, null);
            TextView has_add = (TextView) v.findViewById(R.id.tv_has_add);
            try {
                Utils.changeFont(appCon, has_add);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView bookName = (TextView) v.findViewById(R.id.tv_book_title);
            Utils.changeFont(appCon, bookName);
            mToast.setView(v);
            // With a screen height of 1920, the y offset is 1920 / 5 = 384 pixels below the top.
            setGravity(Gravity.TOP, 0, AutoLayoutConifg.getInstance().getScreenHeight() / 5);

            // On this platform the separate label is hidden and its string is prefixed to the
            // title, unless hideBookHasAdd is set.
            if (PlatformBean.isKmh()) {
                has_add.setVisibility(View.GONE);
                if (hideBookHasAdd) {
                    bookName.setText(text);
                } else {
                    bookName.setText(appCon.getString(R.string.has_add_2) + " " + text);
                }
            } else {
                if (hideBookHasAdd) {
                    has_add.setVisibility(View.GONE);
                } else {
                    has_add.setVisibility(View.VISIBLE);
                }

                bookName.setText(text);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // The fallback always uses LENGTH_SHORT and drops the custom view and gravity.
            mToast = Toast.makeText(appCon, text, Toast.LENGTH_SHORT);
        }
    }


    public static NewToast makeText(Context context, CharSequence text, int duration) {
        return new NewToast(context, text, duration);
    }

    public static NewToast makeText(Context context, CharSequence text, boolean hideHasAdd) {
        return new NewToast(context, text, Toast.LENGTH_SHORT, hideHasAdd);
    }

    public static void show(CharSequence text, boolean hideHasAdd) {
        Context context = App.getInstance().getApplicationContext();
        new NewToast(context, text, Toast.LENGTH_SHORT, hideHasAdd).show();
    }

    public static void show(int textId, boolean hideHasAdd) {
        Context context = App.getInstance().getApplicationContext();
        String text = context.getString(textId);
        show(text, hideHasAdd);
    }

    public void show() {

        try {
            // Empty or null text shows nothing and leaves the previous toast alone.
            if (TextUtils.isEmpty(text)) {
                return;
            }

            if (lastToast != null) {
                lastToast.cancel();
                lastToast = null;
            }
            if (mToast != null) {


                ZyToast.hookToast(mToast);

                mToast.show();
                // Remembered so the next show can cancel this toast first.
                lastToast = mToast;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (mToast != null) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }
    }
}
