/*
 * Base for a chain of trackers that each decide, through matches, whether a TrackFilter concerns
 * them. A tracker starts disabled and only evaluates matches after enable() is called and the
 * filter admits its filterClass. accept then hands the filter to the parent, so every tracker up
 * the chain sees it.
 */
package com.welbeno.common.sdk.debug.tracker;

public abstract class Tracker {
    protected final String name = "Tracker";
    /**
     * Shared no-op tracker: it has no parent and is never enabled here, so its accept returns
     * false.
     */
    public static Tracker EMPTY = new Tracker(null, null) {
        @Override
        protected boolean matches(TrackFilter filter) {
            return false;
        }
    };

    protected Tracker parent;
    protected boolean enabled = false;

    /**
     * Null makes TrackFilter.accepts return true, so such a tracker sees filters of any type.
     */
    protected Class<? extends Tracker> filterClass = null;

    public Tracker(Tracker parent, Class<? extends Tracker> filterClass) {
        this.parent = parent;
        this.filterClass = filterClass;
    }

    public Tracker enable() {
        this.enabled = true;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }


    protected abstract boolean matches(TrackFilter filter);

    public boolean accept(TrackFilter filter) {
        boolean match = false;
        // A disabled tracker, or one whose class the filter excludes, skips matches and leaves
        // match false.
        if (this.isEnabled() && filter.accepts(this.filterClass)) {
            match = this.matches(filter);
        }
        // When chained, the parent's result is returned instead of this tracker's.
        return parent != null ? parent.accept(filter) : match;
    }

}
