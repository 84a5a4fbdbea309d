/*
 * Application-wide lifecycle callback. It keeps every created Activity in activityStack, newest
 * last, until that Activity is destroyed, and counts started activities in appCount to tell
 * foreground from background. When the count goes back from 0 to 1 after a long enough absence,
 * the started BaseActivity receives onWakeUp. Resume and pause of a BaseActivity drive a single
 * page-view record: resume starts one under the name from getClassName, pause ends and reports it,
 * and the ended page id becomes the next page's source. Each resume also reapplies the saved
 * brightness as an overlay on the decor view.
 */
package com.raldazo.icartoon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.MainActivity;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.LightnessController;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.KMHMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈与前后台状态：记录打开的 Activity，统计前台页面数，回到前台时通知 onWakeUp，
 * 上报页面曝光（common_pv），并给页面加夜间遮罩。
 */
public class AppCallBack implements Application.ActivityLifecycleCallbacks {

    /**
     * The overlay is found again in the decor view by this tag; BaseActivity.nightViewBringToFront
     * looks it up with the same value.
     */
    public static final String NIGHT_MASK_TAG = "night_mask_view";

    /**
     * Ordered by creation and changed only in onActivityCreated and onActivityDestroyed, so an
     * Activity the system brings forward keeps its old position.
     */
    private final List<Activity> activityStack = new ArrayList<>();
    /**
     * 处于 started 状态的页面数，0 表示应用在后台
     */
    public int appCount;
    /**
     * Time at which appCount last dropped to 0; 0 means no background period is pending, so the
     * first start after launch never triggers onWakeUp.
     */
    private long backgroundTime;

    /**
     * Record of the page on screen, or null between a pause and the next resume.
     */
    private UmengCommonPvBean currentPvBean;
    /**
     * 上一个结束的页面，作为下一个页面的来源页（离开页面时当前页已结束）
     */
    private String lastPageId = "";

    public AppCallBack() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        appCount++;
        // Example: with wakeup_time 30, leaving at 0 ms and returning at 31000 ms gives away 31000
        // >= 30000, so onWakeUp runs; returning at 20000 ms does not.
        if (appCount == 1 && backgroundTime > 0) {
            // 后台停留超过配置的时长（秒）才算唤醒
            long away = System.currentTimeMillis() - backgroundTime;
            // Reset before the check, so a short absence is not carried over to a later start.
            backgroundTime = 0;
            if (away >= Constants.wakeup_time * 1000 && activity instanceof BaseActivity) {
                try {
                    ((BaseActivity) activity).onWakeUp();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Reapplied on every resume, so a brightness changed on another page reaches pages that
        // come back to the front.
        int brightness = PreferenceUtil.getInt("SAVE_MASK_BRIGHTNESS", 255, activity);
        setNightMask(activity, brightness);
        if (activity instanceof BaseActivity) {
            // Starts a new page-view record unless this page name is already current; see
            // addFragment.
            addFragment(getClassName(activity), ((BaseActivity) activity).getUmengCommonPvBean(), true);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Ends the record with no goto page; the next resume then takes this page as its source
        // through lastPageId.
        if (activity instanceof BaseActivity) {
            endPage(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        appCount--;
        // Clamped at 0 so a stop without a matching start cannot drive the count negative.
        if (appCount <= 0) {
            appCount = 0;
            backgroundTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Entries are removed only here, so finishing activities stay in the stack until
        // destroyed; getTopNoFinishActivity and getTopLifeActivity filter them out for that
        // reason.
        activityStack.remove(activity);
    }

    public int getAppCount() {
        return appCount;
    }

    public List<Activity> getActivityStack() {
        return activityStack;
    }

    public Activity getTopActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        // The most recently created entry, which may already be finishing.
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * 栈顶的下一个页面
     */
    public Activity getTopSecondActivity() {
        if (activityStack.size() < 2) {
            return null;
        }
        return activityStack.get(activityStack.size() - 2);
    }

    /**
     * 栈中最上面一个没有在关闭的页面
     */
    public Activity getTopNoFinishActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 栈中最上面一个没有关闭也没有销毁的页面
     */
    public Activity getTopLifeActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    public boolean isHasMain() {
        for (Activity activity : activityStack) {
            if (activity instanceof MainActivity || activity instanceof KMHMainActivity) {
                return true;
            }
        }
        return false;
    }

    public boolean isHasWeb() {
        for (Activity activity : activityStack) {
            if (activity instanceof WebActivity && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMainActivity(BaseActivity activity) {
        return activity instanceof MainActivity || activity instanceof KMHMainActivity;
    }

    /**
     * 页面统计用的名字：有当前 Fragment 时用 Fragment 的名字
     */
    public static String getClassName(Activity activity) {
        if (activity == null) {
            return "";
        }
        // When a BaseActivity has a current fragment, the fragment's name is used, so page views
        // are keyed by the fragment on show.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            BaseFragment fragment = baseActivity.getCurrentFragment();
            if (fragment != null) {
                return fragment.getClassName();
            }
            return baseActivity.getClassName();
        }
        return activity.getClass().getName();
    }

    /**
     * 最近一个阅读页的漫画 id 和章节 id
     */
    public String[] getLastPageComicId() {
        // Searches from the newest entry and stops at the first ReadActivity; it returns
        // {comic_id, chapter_id}, or null when that one lacks either bean, even if an older
        // ReadActivity has both.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity instanceof ReadActivity) {
                ReadActivity readActivity = (ReadActivity) activity;
                ComicBean comicBean = readActivity.getComicBean();
                ReadBean readBean = readActivity.getCurrentReadBean();
                if (comicBean != null && readBean != null) {
                    return new String[]{comicBean.comic_id, readBean.chapter_id};
                }
                return null;
            }
        }
        return null;
    }

    /**
     * 关闭主页以外的页面，主页切到 index 对应的标签
     */
    public void goToMainActivity(int index) {
        // Loops over a copy, so later removals from activityStack cannot disturb the iteration.
        List<Activity> list = new ArrayList<>(activityStack);
        Activity main = null;
        for (Activity activity : list) {
            if (activity instanceof MainActivity || activity instanceof KMHMainActivity) {
                main = activity;
                continue;
            }
            // Every non-main Activity is finished; no main Activity is finished, and when several
            // exist, the last one met is the one switched.
            activity.finish();
        }
        if (main == null || main.isFinishing()) {
            return;
        }
        // Worked example for the swap: index 0 becomes 2, 2 becomes 0, and 1 stays 1.
        if (main instanceof KMHMainActivity) {
            // 与 DegradeServiceImpl 相同：0 和 2 对调
            int fragmentIndex = index == 0 ? 2 : (index == 2 ? 0 : index);
            ((KMHMainActivity) main).setCurrentItem(fragmentIndex);
        } else {
            ((MainActivity) main).setCurrentItem(index);
        }
    }

    /**
     * 打开应用的启动页
     */
    public static void launchApp(Context context) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                // NEW_TASK allows starting from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 调整夜间遮罩，作用于所有打开的页面
     */
    public void changeNightView(Activity activity, int brightness) {
        for (Activity item : activityStack) {
            setNightMask(item, brightness);
        }
        // The caller's Activity also gets the overlay when it is not in the stack.
        if (activity != null && !activityStack.contains(activity)) {
            setNightMask(activity, brightness);
        }
    }

    private void setNightMask(Activity activity, int brightness) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            View mask = decor.findViewWithTag(NIGHT_MASK_TAG);
            // At a mask brightness of 254 or more no overlay is kept: an existing one is removed
            // and none is created.
            if (LightnessController.getMaskBrightness(brightness) >= 254) {
                if (mask != null) {
                    decor.removeView(mask);
                }
                return;
            }
            // Created once per window and found by its tag afterwards; it is not clickable or
            // focusable, so touches reach the views beneath it.
            if (mask == null) {
                mask = new View(activity);
                mask.setTag(NIGHT_MASK_TAG);
                mask.setClickable(false);
                mask.setFocusable(false);
                decor.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Color.parseColor throws on a string it cannot parse, and the catch below absorbs
            // that, leaving the page without an updated overlay.
            mask.setBackgroundColor(Color.parseColor(LightnessController.getMaskAlpha(brightness)));
            // Raised after each update so that views added to the decor later do not cover it.
            mask.bringToFront();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /* ---------- 页面曝光统计 ---------- */

    /**
     * Fragment 变为可见时调用，页面名不同才算进入新页面
     */
    public void addFragment(String className, UmengCommonPvBean bean, boolean isVisibleToUser) {
        if (TextUtils.isEmpty(className)) {
            return;
        }
        // Repeated calls for the page that is already current are ignored, so its enter_time is
        // not reset.
        if (currentPvBean != null && className.equals(currentPvBean.current_page_id)) {
            return;
        }
        startPage(className, bean);
    }

    private void startPage(String className, UmengCommonPvBean bean) {
        // The source is the page still current if one is open, otherwise the last page that was
        // ended.
        String sourcePage = lastPageId;
        if (currentPvBean != null) {
            sourcePage = currentPvBean.current_page_id;
            // Ends and reports the old record first, with this new page as its goto page.
            endPage(className);
        }
        // The passed bean is reused and changed in place, so a BaseActivity's own
        // UmengCommonPvBean holds these page fields afterwards.
        currentPvBean = bean != null ? bean : new UmengCommonPvBean();
        currentPvBean.current_page_id = className;
        currentPvBean.source_page_id = sourcePage;
        currentPvBean.goto_page_id = null;
        currentPvBean.enter_time = System.currentTimeMillis();
    }

    private void endPage(String gotoPage) {
        UmengCommonPvBean bean = currentPvBean;
        if (bean == null) {
            return;
        }
        // Cleared before reporting, so a second endPage call, such as the next pause, finds
        // nothing and sends nothing.
        currentPvBean = null;
        lastPageId = bean.current_page_id;
        bean.goto_page_id = gotoPage;
        bean.quit_time = System.currentTimeMillis();
        // Seconds as a double: entering at 1000 ms and quitting at 3500 ms gives 2.5.
        bean.view_duration = (bean.quit_time - bean.enter_time) / 1000d;
        try {
            // Report failures are caught so the lifecycle callback carries on.
            UMengHelper.getInstance().onEvent(UMengHelper.COMMON_PV, bean);
            Utils.reportEtrackingPage(bean);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
