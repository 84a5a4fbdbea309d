/*
 * Base activity that sets a theme, wraps its content in a SwipeBackLayout and switches the window
 * between opaque and translucent as the swipe gesture changes state. onCreate applies the theme
 * before super.onCreate and builds the layout with its listener, and onPostCreate attaches it once
 * the content exists. The static helpers reach non-public Activity conversion methods by
 * reflection and swallow every failure, so where they fail the window keeps its current
 * translucency. Back navigation goes through Utils.finish or Utils.finishCover unless
 * isBackPressed is set.
 */
package com.raldazo.icartoon.base;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.log.util.LogUtil;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.ui.circle.CircleChooseActivity;
import com.raldazo.icartoon.ui.circle.CircleSearchTopicActivity;
import com.raldazo.icartoon.ui.im.PrivateChatActivity;
import com.raldazo.icartoon.ui.mine.MySignActivity;
import com.raldazo.icartoon.ui.task.UserGradeUpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.imagepicker.ImageGridActivity;
import com.raldazo.icartoon.view.imagepicker.ImagePreviewDelActivity;
import com.raldazo.icartoon.view.swipe.SwipeBackLayout;

import java.lang.reflect.Method;

/**
 * Activity的基类，把SwipeBackLayout嵌套在BaseActivity中
 */
public abstract class SwipeBackActivity extends BaseActivity {

    /**
     * Null after onDestroy; the swipe listener checks for that before using it.
     */
    protected SwipeBackLayout mSwipeBackLayout;
    /**
     * True makes both back methods use the default Activity behaviour instead of the Utils
     * helpers.
     */
    protected boolean isBackPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, because the theme has to be in place before the window
        // and views are created.
        initTheme();
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
        // Translucent activities stay translucent throughout; others start opaque with a white
        // background and only switch during a swipe.
        if (isTranslucentActivity()) {
            convertActivityToTranslucent(context);
            mSwipeBackLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            mSwipeBackLayout.setBackgroundColor(Color.WHITE);
        }
        mSwipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
                // For opaque activities, state 0 restores the opaque window and white background,
                // and state 1 makes the window translucent and the layout transparent so the
                // activity underneath can show through while dragging.
                if (!isTranslucentActivity() && mSwipeBackLayout != null) {
                    if (state == 0) {
                        LogUtil.e("onScrollStateChange" + state);
                        convertActivityFromTranslucent(context);
                        mSwipeBackLayout.setBackgroundColor(Color.WHITE);
                    } else if (state == 1) {
                        convertActivityToTranslucent(context);
                        LogUtil.e("onScrollStateChange" + state);
                        mSwipeBackLayout.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                LogUtil.e("onEdgeTouch" + edgeFlag);
            }

            @Override
            public void onScrollOverThreshold() {
                LogUtil.e("onScrollOverThreshold");
            }
        });
        mSwipeBackLayout.setEdgeTrackingEnabled(1);
        mSwipeBackLayout.setEnableGesture(true);
    }

    /**
     * 根据页面类型设置主题
     */
    protected void initTheme() {
        if (isThemeFull()) {
            this.setTheme(R.style.AppTheme_Full_Back);
        } else if (isThemeMain()) {
            this.setTheme(R.style.AppTheme_Main_Back);
        } else {
            // On the Iym platform the listed screens keep AppTheme_Back and every other screen
            // gets AppTheme_Main_Back; on other platforms AppTheme_Back is the default.
            if (PlatformBean.isIym()){
                if (this instanceof BookInputActivity
                        ||this instanceof UserGradeUpActivity
                        ||this instanceof MySignActivity
                        ||this instanceof ImagePreviewDelActivity
                        ||this instanceof ImageGridActivity
                        ||this instanceof CircleChooseActivity
                        ||this instanceof CircleSearchTopicActivity
                        ||this instanceof PrivateChatActivity) {
                    this.setTheme(R.style.AppTheme_Back);
                }else {
                    this.setTheme(R.style.AppTheme_Main_Back);
                }
            }else {
                this.setTheme(R.style.AppTheme_Back);
            }

        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            // Attaching after onCreate lets the layout wrap the content the subclass set there; on
            // failure the error is printed and the activity runs without swipe-back.
            mSwipeBackLayout.attachToActivity(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected boolean isTranslucentActivity() {
        return false;
    }

    public void finishSwipe() {
        // Needs mSwipeBackLayout, so it only works between onCreate and onDestroy.
        mSwipeBackLayout.scrollToFinishActivity();
    }

    @Override
    public void onBackPressed() {
        if (isBackPressed) {
            super.onBackPressed();
        } else {
            Utils.finish(context);
        }
    }

    public void onBackPressedCover() {
        if (isBackPressed) {
            super.onBackPressed();
        } else {
            Utils.finishCover(context);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSwipeBackLayout = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    /**
     * Converts a translucent Activity to an opaque one by calling the hidden
     * convertFromTranslucent method via reflection.
     */
    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            // Any reflection failure is ignored, which leaves the window unchanged.
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }
    }

    public static void convertActivityToTranslucent(Activity activity) {
        // From API 21 the convertToTranslucent signature also takes ActivityOptions, so each
        // platform range gets its own helper.
        if (Build.VERSION.SDK_INT >= 21) {
            convertActivityToTranslucentAfterL(activity);
        } else {
            convertActivityToTranslucentBeforeL(activity);
        }
    }

    /**
     * Calling the convertToTranslucent method on platforms before Android 5.0
     */
    public static void convertActivityToTranslucentBeforeL(Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // The listener type is a nested Activity class matched by simple name, the last match
            // wins, and null is passed as the listener.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            method.invoke(activity, new Object[]{
                    null
            });
        } catch (Throwable t) {
        }
    }

    /**
     * Calling the convertToTranslucent method on platforms after Android 5.0
     */
    private static void convertActivityToTranslucentAfterL(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        try {
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            // The activity's current ActivityOptions are read so they can be handed back to the
            // conversion call.
            Object options = getActivityOptions.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {
        }
    }


}
