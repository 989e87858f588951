/*
 * Builds a new TrackingEvent on each call, with a fixed event name and an empty parameter list.
 */
package app.analytics4;

import app.analytics5.TrackingEvent;

public final class StoreServicesAnalytics {

    public static final TrackingEvent showAllClickEvent() {
        return new TrackingEvent("shopping.store.services.show_all.clicked", java.util.Collections.emptyList());
    }
}
