/* Stand-in for Android-skin-support (skin.support, customised fork): written from this app's calls; loads skin packages (APKs of resources) and re-applies colours and drawables of skin-aware views. */
package skin.support.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Field;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatSupportable;

/**
 * The view factory put in front of an activity's own one: each layout tag is offered to the
 * added skin inflaters, then to the built-in one; a tag none of them makes goes on to the
 * activity's factory (e.g. AppCompat's) and the plain inflater.
 */
public class SkinCompatDelegate implements LayoutInflater.Factory2 {
    private final SkinCompatManager manager;
    private final SkinCompatViewInflater builtIn = new SkinCompatViewInflater();

    private SkinCompatDelegate(SkinCompatManager manager) {
        this.manager = manager;
    }

    public static void install(Activity activity, SkinCompatManager manager) {
        LayoutInflater inflater = activity.getLayoutInflater();
        SkinCompatDelegate delegate = new SkinCompatDelegate(manager);
        if (inflater.getFactory2() instanceof SkinCompatDelegate) {
            return;
        }
        if (inflater.getFactory() == null) {
            inflater.setFactory2(delegate);
            return;
        }
        // A factory is set already (AppCompat sets one before onCreate): clear the "set" mark so
        // that setFactory2 merges ours in front of it.
        try {
            Field factorySet = LayoutInflater.class.getDeclaredField("mFactorySet");
            factorySet.setAccessible(true);
            factorySet.setBoolean(inflater, false);
            inflater.setFactory2(delegate);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Views are then made by the activity's factory; skin-aware ones still follow changes.
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = null;
        for (SkinLayoutInflater inflater : manager.getInflaters()) {
            view = inflater.createView(context, name, attrs);
            if (view != null) {
                break;
            }
        }
        if (view == null) {
            view = builtIn.createView(context, name, attrs);
        }
        if (view instanceof SkinCompatSupportable) {
            manager.addObserver((SkinCompatSupportable) view);
        }
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
