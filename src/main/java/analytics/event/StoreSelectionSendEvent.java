/*
 * Singleton analytics event "store_selection_send" with no parameters; all callers share INSTANCE.
 */
package analytics.event;

public final class StoreSelectionSendEvent extends analytics.event.AnalyticsEvent {

    public static final StoreSelectionSendEvent INSTANCE = new StoreSelectionSendEvent();

    private StoreSelectionSendEvent() {
        super("store_selection_send", null);
    }
}
