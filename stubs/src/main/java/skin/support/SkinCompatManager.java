/* Stand-in for Android-skin-support (skin.support, customised fork): written from this app's calls; loads skin packages (APKs of resources) and re-applies colours and drawables of skin-aware views. */
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import skin.support.app.SkinCompatDelegate;
import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.utils.SkinPreference;
import skin.support.widget.SkinCompatSupportable;

/**
 * Keeps the skin in use. Installs a view factory in every activity so that layout tags are made
 * into skin-aware views by the added inflaters, loads skin packages through the added strategies
 * (in the background) and, after each change, has every skin-aware view re-apply its resources.
 */
public class SkinCompatManager {

    /** A way to find and open the skin package of a given name. */
    public interface SkinLoaderStrategy {
        /** Opens the skin in the background and makes it current; returns its name, or null on failure. */
        String loadSkinInBackground(Context context, String skinName);

        int getType();
    }

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private static volatile SkinCompatManager sInstance;
    private static Context sAppContext;

    private final Context appContext;
    private final SparseArray<SkinLoaderStrategy> strategies = new SparseArray<>();
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final Map<SkinCompatSupportable, Boolean> observers = Collections.synchronizedMap(new WeakHashMap<>());
    private final Map<Activity, Boolean> activities = new WeakHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService loader = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "skin-loader");
        t.setDaemon(true);
        return t;
    });
    private boolean skinStatusBarColorEnable = true;
    private boolean skinWindowBackgroundEnable = true;
    private int loadGeneration;

    private SkinCompatManager(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sAppContext = appContext;
        SkinCompatResources.getInstance().reset();
        SkinPreference.init(appContext);
    }

    /** Sets the manager up for the application: every activity created from now on gets the skin factory. */
    public static SkinCompatManager withoutActivity(Application application) {
        SkinCompatManager manager = init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                manager.activities.put(activity, Boolean.TRUE);
                SkinCompatDelegate.install(activity, manager);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                manager.activities.remove(activity);
            }
        });
        return manager;
    }

    /** The manager of this application (a new application, as in tests, gets a new one). */
    public static SkinCompatManager init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.appContext != app) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null || sInstance.appContext != app) {
                    sInstance = new SkinCompatManager(context);
                }
            }
        }
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        if (sInstance == null) {
            Context context = appContext();
            if (context != null) {
                init(context);
            }
        }
        return sInstance;
    }

    /** The application context; before init, the one of the running application. */
    public static Context appContext() {
        if (sAppContext == null) {
            try {
                sAppContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        return sAppContext;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        strategies.put(strategy.getType(), strategy);
        return this;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return inflaters;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        skinStatusBarColorEnable = enable;
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        skinWindowBackgroundEnable = enable;
        return this;
    }

    public boolean isSkinStatusBarColorEnable() {
        return skinStatusBarColorEnable;
    }

    public boolean isSkinWindowBackgroundEnable() {
        return skinWindowBackgroundEnable;
    }

    /** Remembers a skin-aware view so that it is told of each skin change. */
    public void addObserver(SkinCompatSupportable view) {
        observers.put(view, Boolean.TRUE);
    }

    public void loadSkin(String skinName, int strategy) {
        loadSkin(skinName, null, strategy);
    }

    /** Opens the named skin with the strategy of that type; an empty name means the default skin. */
    public void loadSkin(final String skinName, final SkinLoaderListener listener, int strategy) {
        final SkinLoaderStrategy loaderStrategy = strategies.get(strategy);
        final int generation = ++loadGeneration;
        if (listener != null) {
            listener.onStart();
        }
        if (TextUtils.isEmpty(skinName)) {
            restoreDefaultTheme();
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        if (loaderStrategy == null) {
            if (listener != null) {
                listener.onFailed("没有加载皮肤的方式: " + strategy);
            }
            return;
        }
        loader.execute(() -> {
            String loaded;
            String error = null;
            try {
                loaded = loaderStrategy.loadSkinInBackground(appContext, skinName);
            } catch (Throwable e) {
                loaded = null;
                error = e.getMessage();
            }
            final String result = loaded;
            final String message = error != null ? error : "皮肤资源获取失败";
            mainHandler.post(() -> {
                if (generation != loadGeneration) {
                    return;
                }
                if (result == null) {
                    if (listener != null) {
                        listener.onFailed(message);
                    }
                    return;
                }
                notifyUpdateSkin();
                if (listener != null) {
                    listener.onSuccess();
                }
            });
        });
    }

    /** Back to the app's own resources; every skin-aware view re-applies them. */
    public void restoreDefaultTheme() {
        loadGeneration++;
        SkinCompatResources.getInstance().reset();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyUpdateSkin();
        } else {
            mainHandler.post(this::notifyUpdateSkin);
        }
    }

    /** Has each skin-aware view (on screen in a live activity, or remembered) re-apply its resources. */
    public void notifyUpdateSkin() {
        Set<SkinCompatSupportable> done = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Activity activity : new ArrayList<>(activities.keySet())) {
            if (activity != null && activity.getWindow() != null) {
                View decor = activity.getWindow().peekDecorView();
                if (decor != null) {
                    applyTree(decor, done);
                }
            }
        }
        List<SkinCompatSupportable> remembered;
        synchronized (observers) {
            remembered = new ArrayList<>(observers.keySet());
        }
        for (SkinCompatSupportable view : remembered) {
            if (view != null && done.add(view)) {
                view.applySkin();
            }
        }
    }

    private static void applyTree(View view, Set<SkinCompatSupportable> done) {
        if (view instanceof SkinCompatSupportable && done.add((SkinCompatSupportable) view)) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTree(group.getChildAt(i), done);
            }
        }
    }
}
