/* Stand-in for Android-skin-support (skin.support, customised fork): written from this app's calls; loads skin packages (APKs of resources) and re-applies colours and drawables of skin-aware views. */
package skin.support;

/** Told after a view has taken the colours of a new skin (or of the default one). */
public interface OnSkinChangeListener {
    void onChange();
}
