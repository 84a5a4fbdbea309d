/*
 * Carries a tracked value together with the set of Tracker classes allowed to handle it. Trackers
 * ask accepts with their own filter class before matching.
 */
package com.welbeno.common.sdk.debug.tracker;

import java.util.ArrayList;

public class TrackFilter<T> {

    public T value;

    /**
     * An empty list means no restriction.
     */
    private ArrayList<Class<? extends Tracker>> allowedTypes = new ArrayList<>();

    public static <T> TrackFilter<T> of(T value) {
        TrackFilter<T> filter = new TrackFilter<>();
        filter.value = value;
        return filter;
    }

    /**
     * Adding a class that is already listed is ignored, so chained include calls keep one entry
     * per class.
     */
    public TrackFilter include(Class<? extends Tracker> type) {
        if (!allowedTypes.contains(type)) {
            allowedTypes.add(type);
        }
        return this;
    }

    public boolean accepts(Class<? extends Tracker> type) {
        if (allowedTypes.size() == 0) {
            return true;
        }
        // A tracker without a filter class passes any filter.
        if (type == null) {
            return true;
        }
        return allowedTypes.contains(type);
    }
}
