/* Stand-in for Android-skin-support (skin.support, customised fork): written from this app's calls; loads skin packages (APKs of resources) and re-applies colours and drawables of skin-aware views. */
package skin.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Saved skin settings: whether the night look is on. */
public class SkinPreference {
    private static final String FILE_NAME = "skin-support";
    private static final String KEY_NIGHT = "skin-night";

    private static SkinPreference sInstance;

    private final Context context;
    private final SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private boolean night;

    private SkinPreference(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        pref = context == null ? null : context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        night = pref != null && pref.getBoolean(KEY_NIGHT, false);
    }

    public static void init(Context context) {
        if (sInstance == null || sInstance.pref == null || (context != null && sInstance.context != context.getApplicationContext())) {
            synchronized (SkinPreference.class) {
                sInstance = new SkinPreference(context);
            }
        }
    }

    public static SkinPreference getInstance() {
        if (sInstance == null) {
            init(skin.support.SkinCompatManager.appContext());
        }
        return sInstance;
    }

    public boolean isNight() {
        return night;
    }

    public SkinPreference putNight(boolean night) {
        this.night = night;
        if (pref != null) {
            if (editor == null) {
                editor = pref.edit();
            }
            editor.putBoolean(KEY_NIGHT, night);
        }
        return this;
    }

    public void commitEditor() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
