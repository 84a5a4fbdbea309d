/*
 * A task-completion toast whose text ends in a coloured, clickable link that opens
 * UserTaskNewActivity for the task. The constructor builds the spanned text. show adjusts the
 * toast's hidden window flags by reflection, cancels the previously shown one and displays the new
 * one. On API level 25, hookToast wraps the toast's internal handler in a HandlerProxy before
 * showing. Any failure while building the view falls back to a plain system toast.
 */
package com.raldazo.icartoon.view.toast;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.ui.task.UserTaskNewActivity;
import com.raldazo.icartoon.utils.Utils;

import java.lang.reflect.Field;

public class TaskNewToast {
    /**
     * Static and separate from NewToast's own, so the two kinds of toast do not cancel each other.
     */
    private static Toast lastToast;
    private Toast mToast;
    private CharSequence text;

    private TaskNewToast(Context context, final TaskDataBean.TaskBean bean, int duration) {
        text = "完成任务" + bean.name;
        Context appCon = context.getApplicationContext();
        mToast = new Toast(appCon);
        mToast.setDuration(duration);
        try {
            View v = LayoutInflater.from(appCon).inflate(R.layout.task_new_toast, null);
            // The span start is the length of the base text, so the span covers the space and the
            // suffix. For a base text of 6 characters plus 1 space and a 4-character suffix, the
            // span runs from 6 to 11.
            int packetLength = text.length();
            SpannableString builder = new SpannableString(text + " " + "去领奖>");
            builder.setSpan(new ForegroundColorSpan(appCon.getResources().getColor(R.color.colorPrimary)), packetLength, builder.length()
                    , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Context context = App.getInstance().getApplicationContext();
                    // The task's id is passed under "intent_id". The application context is used
                    // because the toast holds no activity.
                    Intent intent = new Intent(context, UserTaskNewActivity.class);
                    intent.putExtra("intent_id", bean.id);
                    Utils.startActivity(null, context, intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Drops the default link underline, so only the colour marks the link.
                    ds.setUnderlineText(false);
                }
            }, packetLength, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView textView = (TextView) v.findViewById(R.id.tv_toast);
            // Without LinkMovementMethod, the ClickableSpan would never receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.parseColor("#36969696"));
            textView.setText(builder);

            mToast.setView(v);
            try {
                Utils.changeFont(appCon, textView);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } catch (Throwable e) {
            e.printStackTrace();
            // The fallback shows the plain base text with LENGTH_SHORT and no link.
            mToast = Toast.makeText(appCon, text, Toast.LENGTH_SHORT);
        }
    }

    private static void setContextCompat(View mView, Context context) {
        if (Build.VERSION.SDK_INT == 25) {
            try {
                Field mContextField = View.class.getDeclaredField("mContext");
                mContextField.setAccessible(true);
                mContextField.set(mView, context);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static TaskNewToast makeText(Context context, TaskDataBean.TaskBean bean, int duration) {
        return new TaskNewToast(context, bean, duration);
    }

    public void show() {
        try {
            // Reaches through Toast's private mTN to its window parameters. The flags are replaced
            // outright, not combined with the existing ones, and a failure is only logged.
            Object mTN = getField(mToast, "mTN");
            if (mTN != null) {
                Object mParams = getField(mTN, "mParams");
                if (mParams != null && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (TextUtils.isEmpty(text))
                return;
            // Cancels the previous task toast before the new one replaces it as lastToast.
            if (lastToast != null) {
                lastToast.cancel();
                lastToast = null;
            }
            if (mToast != null) {
                hookToast(mToast);
                mToast.show();
                lastToast = mToast;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static Object getField(Object object, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        // Looks only at fields declared on the object's runtime class, not on superclasses, and
        // throws when the field is absent.
        Field field = object.getClass().getDeclaredField(fieldName);
        if (field != null) {
            field.setAccessible(true);
            return field.get(object);
        }
        return null;
    }


    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (mToast != null) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }
    }


    public static void hookToast(Toast toast) {
        // Runs only on API level 25. The TN's handler is swapped for a HandlerProxy, so exceptions
        // from its handleMessage are swallowed. It must run before show to take effect.
        if (Build.VERSION.SDK_INT == 25) {
            try {
                Field mtnField = Toast.class.getDeclaredField("mTN");
                mtnField.setAccessible(true);
                Object mtnInstance = mtnField.get(toast);

                Field mHandlerField = mtnInstance.getClass().getDeclaredField("mHandler");
                mHandlerField.setAccessible(true);
                Handler mHandler = (Handler) mHandlerField.get(mtnInstance);
                mHandlerField.set(mtnInstance, new HandlerProxy(mHandler));
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }
}
