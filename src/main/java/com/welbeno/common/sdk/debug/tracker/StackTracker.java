/*
 * A tracker whose matches logs the filter's value at debug level and returns true for every filter
 * it is given.
 */
package com.welbeno.common.sdk.debug.tracker;

import com.welbeno.common.sdk.common.log.Logger;

/**
 * Records the call descriptions sent by StackCollector.
 */
public class StackTracker extends Tracker {

    public StackTracker(Tracker parent) {
        super(parent, StackTracker.class);
    }

    @Override
    protected boolean matches(TrackFilter filter) {
        Logger.d("StackTracker", "stack = " + filter.value);
        return true;
    }
}
