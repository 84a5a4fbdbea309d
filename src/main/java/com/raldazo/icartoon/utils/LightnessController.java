/*
 * Static helpers for screen brightness. They work at two levels: the system-wide brightness value
 * and auto/manual mode in Settings.System, and the brightness override on a single activity window
 * through WindowManager.LayoutParams.screenBrightness. getLightness and setLightness(int) convert
 * between a 0–255 scale and the window's 0.0–1.0 scale, using getBrightnessMax to normalise the
 * system value. getMaskAlpha maps the same 0–255 scale to a translucent black colour string for a
 * dimming overlay. The class holds no state, so calls can be made in any order.
 */
package com.raldazo.icartoon.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.core.math.MathUtils;

/**
 * 描述：光控制
 */

public class LightnessController {

    /**
     * 判断是否开启了自动亮度调节
     *
     * @param activity
     * @return
     */
    public static boolean isAutoBrightness(Activity activity) {
        ContentResolver aContentResolver = activity.getContentResolver();
        boolean automicBrightness = false;
        try {
            // getInt throws when the mode setting is absent; the catch then leaves the result as
            // false, meaning manual.
            automicBrightness = Settings.System.getInt(aContentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return automicBrightness;
    }

    /**
     * 保存亮度设置状态
     *
     * @param context
     * @param brightness
     */
    public static void saveBrightness(Context context, int brightness) {
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        // Notifying the brightness URI lets any content observer registered on it pick up the new
        // value.
        context.getContentResolver().notifyChange(uri, null);
    }

    /**
     * 开启亮度自动调整
     */
    public static void startAutoBrightness(Activity activity) {
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System
                .SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /**
     * 关闭亮度自动调整
     */
    public static void stopAutoBrightness(Activity activity) {
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System
                .SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 获取当前窗口亮度
     *
     * @param activity
     * @return
     */
    public static int getLightness(Activity activity) {
        // A window that has no override reports -1 here, meaning it follows the system brightness.
        float lightnessFloat = activity.getWindow().getAttributes().screenBrightness;
        try {
            int systemBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System
                    .SCREEN_BRIGHTNESS);
            // The system value is scaled by the device maximum. For example, with a maximum of 255
            // and a system value of 128, this gives about 0.502, which returns as 128. A system
            // value above the maximum leaves the window value in place.
            if (systemBrightness <= getBrightnessMax()) {
                lightnessFloat = systemBrightness * 1f / (float) getBrightnessMax();
            }
            // A missing or zero value falls back to 0.5, which returns as 127.
            if (lightnessFloat == -1 || lightnessFloat <= 0) {
                lightnessFloat = 0.5f;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return (int) (lightnessFloat * 255);
    }

    /**
     * @param activity
     * @param lightnessFloat 设置值 0.0 - 1.0
     */
    public static void setLightness(Activity activity, float lightnessFloat) {
        try {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // The value affects only this activity's window, not the system setting.
            attributes.screenBrightness = lightnessFloat;
            activity.getWindow().setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLightness(Activity activity, int lightness) {
        //0也会造成屏幕全黑，所以设置为1最低
        lightness = lightness <= 0 ? 1 : lightness;
        // For example, 128 becomes 128 / 255 ≈ 0.502 on the window's 0–1 scale.
        setLightness(activity, lightness / 255f);
    }

    /**
     * 最大熄灭度是204,对应的alpha = 255 - 204 = 51
     *
     * @param brightness
     * @return
     */
    public static String getMaskAlpha(int brightness) {
        // Brightness is scaled into 51–254 and inverted into an alpha. For 0: 51 gives alpha 204,
        // so "#cc000000". For 100: 131 gives alpha 124, so "#7c000000". For 254: 254.2 gives alpha
        // 1, so "#01000000".
        double function = ((double) getMaskBrightness(brightness) * 0.8 + 51);
        int alpha = 255 - (int) function;
        String alph = Integer.toHexString(alpha);
        // A single hex digit is zero-padded so the result is always #AARRGGBB, black at that
        // alpha.
        return String.valueOf(alph.length() == 1 ? ("#0" + Integer.toHexString(alpha)) : ("#" + Integer.toHexString(alpha))) + "000000";
    }

    /**
     * 0-254
     *
     * @param brightness
     * @return
     */
    public static int getMaskBrightness(int brightness) {
        // Out-of-range input is clamped, so -5 becomes 0 and 300 becomes 254.
        if (brightness < 0) brightness = 0;
        else if (brightness > 254) brightness = 254;
        return brightness;
    }

    /**
     * Adds a signed delta to the current window brightness. If there is no override, it starts
     * from the normalised system value, or from 0.5.
     */
    private void changeBrightness(Activity activity, float value) {
        float lightnessFloat = activity.getWindow().getAttributes().screenBrightness;
        if (lightnessFloat == -1) {
            try {
                int systemBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System
                        .SCREEN_BRIGHTNESS);
                if (systemBrightness <= getBrightnessMax()) {
                    lightnessFloat = systemBrightness * 1f / (float) getBrightnessMax();
                }
            } catch (Exception e) {
                // 读取失败时沿用窗口亮度
            }
        }
        if (lightnessFloat == -1 || lightnessFloat <= 0) {
            lightnessFloat = 0.5f;
        }
        // The lower bound of 0.01 keeps the window from going fully dark. For example, 0.5 plus
        // 0.6 clamps to 1.0.
        lightnessFloat = MathUtils.clamp(lightnessFloat + value, 0.01f, 1f);
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = lightnessFloat;
        activity.getWindow().setAttributes(attributes);
    }

    private static int getBrightnessMax() {
        try {
            Resources system = Resources.getSystem();
            // This is the framework's configured brightness maximum. If the lookup finds no
            // resource (id 0) or throws, the method returns 255.
            int refId = system.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
            if (refId != 0) {
                return system.getInteger(refId);
            }
        } catch (Exception e) {
            // 取不到系统配置时使用默认最大值
        }
        return 255;
    }
}
