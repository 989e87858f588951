/*
 * Prefixes a notification id with "notification." to form its tracking id.
 */
package app.tracking2

public object NotificationTracking {
    public fun notificationTrackingId(id: String): String = "notification.$id"
}
