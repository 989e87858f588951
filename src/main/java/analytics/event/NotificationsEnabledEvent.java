/*
 * Singleton analytics event "notifications_enabled" with no parameters; the private constructor
 * keeps INSTANCE the only instance.
 */
package analytics.event;

public final class NotificationsEnabledEvent extends analytics.event.AnalyticsEvent {
    public static final analytics.event.NotificationsEnabledEvent INSTANCE = new analytics.event.NotificationsEnabledEvent();

    private NotificationsEnabledEvent() {
        super("notifications_enabled", null);
    }
}
