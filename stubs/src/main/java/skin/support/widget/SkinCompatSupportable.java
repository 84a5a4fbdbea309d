/* Stand-in for Android-skin-support (skin.support, customised fork): written from this app's calls; loads skin packages (APKs of resources) and re-applies colours and drawables of skin-aware views. */
package skin.support.widget;

/** A view that takes its colours and drawables from the current skin. */
public interface SkinCompatSupportable {
    void applySkin();
}
