package com.welbeno.common.sdk.params;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Names of the events the SDK reports, and the extra ones reported only in debug.
 */
public final class EventFormatter {
    private static final List<String> NAMES = Collections.unmodifiableList(Arrays.asList(
            "request", "response", "show", "exposure", "click", "dismiss", "error"));
    private static final List<String> DEBUG_NAMES = Collections.unmodifiableList(Arrays.asList(
            "trace", "crash"));

    private EventFormatter() {
    }

    public static List<String> getNames() {
        return NAMES;
    }

    public static List<String> getDebugNames() {
        return DEBUG_NAMES;
    }
}
