package app.tracking2;

import tracking.TrackingDetail;

public final class AnalyticsEvents {
    public static final AnalyticsEvents INSTANCE = new AnalyticsEvents();

    /**
     * Fixed details built once at class load; the getters below always return these same
     * instances.
     */
    public static final TrackingDetail firstEvent = new TrackingDetail(null, "524", "1", 1, null);
    public static final TrackingDetail secondEvent = new TrackingDetail(null, "523", "1", 1, null);

    private AnalyticsEvents() {

    }

    /**
     * A new detail on every call, with the identifier as text; for example, 42 becomes "42".
     */
    public static TrackingDetail createPrimaryEvent(int identifier) {
        return new TrackingDetail(null, "532", String.valueOf(identifier), 1, null);
    }

    /**
     * Same shape as the primary event, only with a different event code.
     */
    public static TrackingDetail createSecondaryEvent(int identifier) {
        return new TrackingDetail(null, "533", String.valueOf(identifier), 1, null);
    }

    public final TrackingDetail getFirstEvent() {
        return firstEvent;
    }

    public final TrackingDetail getSecondEvent() {
        return secondEvent;
    }
}
