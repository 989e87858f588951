/*
 * Supplies ACTION-type TrackingDetail values: two fixed details shared as static constants, and
 * two built per call that carry a caller's integer as their third argument.
 */
package app.tracking2;

import de.braletix.app.data.graphql.type.AnalyticsEventType;
import tracking.TrackingDetail;

public final class AnalyticsEvents {
    public static final AnalyticsEvents INSTANCE = new AnalyticsEvents();

    public static final TrackingDetail firstEvent = new TrackingDetail(AnalyticsEventType.ACTION, "524", "1");
    public static final TrackingDetail secondEvent = new TrackingDetail(AnalyticsEventType.ACTION, "523", "1");

    private AnalyticsEvents() {

    }

    /**
     * The integer is turned into text by String.valueOf, so createPrimaryEvent(7) yields a detail
     * holding "532" and "7"; a negative value keeps its minus sign, as in "-7".
     */
    public static TrackingDetail createPrimaryEvent(int identifier) {
        return new TrackingDetail(AnalyticsEventType.ACTION, "532", String.valueOf(identifier));
    }

    public static TrackingDetail createSecondaryEvent(int identifier) {
        return new TrackingDetail(AnalyticsEventType.ACTION, "533", String.valueOf(identifier));
    }

    public final TrackingDetail getFirstEvent() {
        return firstEvent;
    }

    public final TrackingDetail getSecondEvent() {
        return secondEvent;
    }
}
