/*
 * Runs as a JUnit test, or standalone through main, which runs the class with JUnitCore, prints
 * each failure's trace and sets the exit status. The test asks the package manager for activities
 * of the app's own package matching MAIN/LAUNCHER and builds the first one through setup and
 * visible. It advances the main looper by two seconds, logs any dialog that is showing, and writes
 * the window to a PNG through ScreenKit.shot.
 */
package com.raldazo.icartoon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way a launcher does, on Robolectric (this build's Android host): resolves the
 * MAIN/LAUNCHER activity from the manifest, creates the application, launches the activity and
 * saves what it shows as target/start.png. Run with `mvn -q test-compile exec:java@start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /**
     * The exit status is 0 only when every test passed, so a calling script can check the result.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only the first match is used. If the manifest declared none, get(0) throws and the run
        // fails.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        System.out.println("launching " + name);
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(launcher, main).setup().visible().get();
        // Advances the looper clock two seconds and runs tasks that fall due in that time, so
        // delayed splash steps or dialogs posted meanwhile show up in the picture.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog " + dialog.getClass().getName());
        }
        // ScreenKit.shot also draws the latest showing dialog, centred, so the dialog logged above
        // appears in start.png.
        ScreenKit.shot(activity.getWindow().getDecorView(), "start");
        System.out.println("showing " + activity.getClass().getName() + ", saved target/start.png");
    }
}
