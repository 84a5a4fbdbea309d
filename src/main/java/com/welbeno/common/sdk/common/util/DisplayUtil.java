/*
 * Static display helpers for ad views: unique view ids, color alpha scaling, dp-to-pixel
 * conversion, screen size and orientation, activity liveness and status bar height. layoutRect
 * converts dp sizes and margins to pixels and anchors a box to a screen corner, using
 * AdClientContext's display width and height. DurationTracker is a mutable holder of timestamps
 * and counters whose spans count only when both ends are set.
 */
package com.welbeno.common.sdk.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;

import com.welbeno.common.sdk.client.AdClientContext;
import com.welbeno.common.sdk.common.log.Logger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 广告展示工具类，屏幕宽、高等图像工具方法
 *
 */

public class DisplayUtil {

    static final String TAG = DisplayUtil.class.getSimpleName();

    //view id 计数器，取值范围 1-16777215
    private static final AtomicInteger idCounter = new AtomicInteger(1);

    /**
     * Returns the current counter value and advances it with a compare-and-set loop, retrying if
     * another thread changed it first. Ids run from 1 to 0xFFFFFF and then start again at 1, so 0
     * is never returned, but ids repeat after 16777215 calls.
     */
    public static int generateId() {
        for (;;) {
            final int result = idCounter.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (idCounter.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * 按比例缩放颜色的 alpha 通道
     *
     * @param color   color with alpha
     * @param bgAlpha alpha 0 ~ 1.0f
     * @return
     */
    public static int applyAlpha(int color, float bgAlpha) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // For example, alpha 200 with bgAlpha 0.5 gives 100. bgAlpha must stay within 0 to 1 to
        // keep the result within 0 to 255.
        alpha = Math.round(alpha * bgAlpha);

        return Color.argb(alpha, red, green, blue);
    }

    public static int dpToPx(Context context, double dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, truncated to 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int getDensityDpi(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.densityDpi;
    }

    public static int getScreenWidth(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context ctx) {
        return ctx.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getOrientation(Context ctx) {
        return ctx.getResources().getConfiguration().orientation;
    }

    public static String getOrientationLabel(Context ctx) {
        int o = getOrientation(ctx);
        // Any orientation that is neither landscape nor portrait, such as undefined, maps to "U".
        if (o == Configuration.ORIENTATION_LANDSCAPE) {
            return "L";
        } else if (o == Configuration.ORIENTATION_PORTRAIT) {
            return "P";
        } else {
            return "U";
        }
    }

    /**
     * A null or non-Activity context counts as alive. An Activity is dead when finishing; on API
     * 17 and later it is also dead when destroyed.
     */
    public static boolean isActivityDead(final Context context) {
        if (null == context) {
            return false;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= 17) {
                // isDestroyed 从 API 17 起可用
                return activity.isDestroyed();
            }
        }

        return false;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // The platform dimen is looked up by name. getIdentifier gives 0 when it is absent, so the
        // height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        Logger.log("getStatusBarHeight", result + "");
        return result;
    }

    /**
     * 根据给定的宽高和边距来构造具体显示位置Rect <br/>
     * 支持四角定点显示：左上、左下、右上、右下
     *
     * @param width   宽度 dp
     * @param height  高度 dp
     * @param margin  上下边距
     * @param hMargin 左右边距
     * @param gravity 显示边位置
     * @return
     */
    public static Rect layoutRect(int width, int height, int margin, int hMargin, int gravity) {
        Context context = AdClientContext.getClientContext();

        width = dpToPx(context, width);
        height = dpToPx(context, height);

        int left = 0;
        // Only when all the LEFT bits are set is the box placed at the left margin; otherwise it
        // hugs the right edge. For example, displayWidth 1080, density 2, width 100 dp and hMargin
        // 10 dp give left = 1080 - 20 - 200 = 860 and right = 1060.
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            left = dpToPx(context, hMargin);
        } else {
            left = AdClientContext.displayWidth - dpToPx(context, hMargin) - width;
        }
        int right = left + width;

        int top = 0;
        // With all the BOTTOM bits set, the box sits margin pixels above the bottom edge; any
        // other vertical gravity puts it margin pixels below the top.
        if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            top = AdClientContext.displayHeight - dpToPx(context, margin) - height;
        } else {
            top = dpToPx(context, margin);
        }

        int bottom = top + height;

        return new Rect(left, top, right, bottom);
    }

    /**
     * 根据给定的宽高和边距来构造具体显示位置Rect <br/>
     * 支持四角定点显示：左上、左下、右上、右下
     *
     * @param width   宽度 dp
     * @param height  高度 dp
     * @param margin  上下边距
     * @param gravity 显示边位置
     * @return
     */
    public static Rect layoutRect(int width, int height, int margin, int gravity) {
        // Applies the same margin horizontally and vertically.
        return layoutRect(width, height, margin, margin, gravity);
    }

    /**
     * Public, unsynchronized fields. A zero timestamp means unset.
     */
    public static class DurationTracker {
        public long startTime = 0;
        public long endTime =0;
        public long loadStart =0;
        public long loadEnd =0;
        public long markerStart = 0;
        public long markerEnd=0;
        public int pendingCount;
        public int errorCount=0;
        public int retryCount;
        public DurationTracker(){
            reset();
        }
        public long getFirstSpan() {
            long span = 0;
            // Returns 0 unless both ends are set, so an unfinished interval never yields a
            // negative span.
            if(startTime != 0 && endTime != 0) {
                span = endTime - startTime;
            }
            return span;
        }

        public long getSecondSpan() {
            long span = 0;
            if(loadStart != 0 && loadEnd != 0) {
                span = loadEnd - loadStart;
            }
            return span;
        }

        /**
         * markerStart and markerEnd are not cleared here.
         */
        public void reset(){
            startTime = 0;
            endTime =0;
            loadStart =0;
            loadEnd =0;
            pendingCount =0 ;
            errorCount=0;
            retryCount =0 ;
        }
    }
}
