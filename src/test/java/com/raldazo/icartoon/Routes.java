package com.raldazo.icartoon;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/**
 * On a device ARouter finds the generated route tables by scanning the APK's dex files, which
 * Robolectric has not got: this hands it the app's route roots, as the scan would.
 */
public final class Routes {

    private static final String[] ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app_kmh",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
    };

    private Routes() {
    }

    public static void install() throws Exception {
        // ARouter keeps the application of its first init: each test has a new one, so routes
        // started without an activity (navigation() with no context) must go from this test's.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        for (String root : ROOTS) {
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            ((IRouteRoot) Class.forName(root).getDeclaredConstructor().newInstance()).loadInto(groups);
            for (Class<? extends IRouteGroup> group : groups.values()) {
                ARouter.getInstance().addRouteGroup(group.getDeclaredConstructor().newInstance());
            }
        }
        // ARouter.init fetches its interceptor service (from arouter-api's own table) right after
        // the scan; with the tables now known it is fetched again, as on a device.
        java.lang.reflect.Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
    }
}
