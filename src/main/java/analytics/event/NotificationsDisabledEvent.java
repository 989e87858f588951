/*
 * Singleton analytics event "notifications_disabled" with no parameters; the private constructor
 * keeps INSTANCE the only instance.
 */
package analytics.event;

public final class NotificationsDisabledEvent extends analytics.event.AnalyticsEvent {
    public static final analytics.event.NotificationsDisabledEvent INSTANCE = new analytics.event.NotificationsDisabledEvent();

    private NotificationsDisabledEvent() {
        super("notifications_disabled", null);
    }
}
