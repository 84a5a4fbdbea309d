/*
 * Pairs an event kind with an interception decision, fixed at construction and read through
 * getters. Both kinds are plain classes of shared constant instances rather than enums. Neither
 * overrides equals or toString, so constants are told apart only by identity, and toString shows
 * their default object text.
 */
package com.welbeno.common.sdk.common.lifecycle;

public class EventIntercept {

    /**
     * The constructor, the only one, always overwrites the INIT and DEFER initializers, even with
     * null arguments.
     */
    private EventType eventType = EventType.INIT;
    private InterceptType intercept = InterceptType.DEFER;


    public EventIntercept(EventType eventType, InterceptType intercept) {
        this.eventType = eventType;
        this.intercept = intercept;
    }

    /**
     * Each constant is a separate instance, so compare them with == against these fields.
     */
    public static class EventType {
        public static final EventType START = new EventType();
        public static final EventType END = new EventType();

        public static final EventType PAUSE = new EventType();
        public static final EventType RESUME = new EventType();
        public static final EventType ERROR = new EventType();
        public static final EventType FINISH = new EventType();
        public static final EventType INIT = new EventType();
    }

    public static class InterceptType {
        public static final InterceptType PASS = new InterceptType();
        public static final InterceptType CONSUME = new InterceptType();
        public static final InterceptType DEFER = new InterceptType();
    }

    public EventType getEventType() {
        return eventType;
    }

    public InterceptType getIntercept() {
        return intercept;
    }

    @Override
    public String toString() {
        return "event = " + eventType + " , intercept = " + intercept;
    }
}
