package app.notification.ui

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen
import tracking.TrackingDetail

/** Tracking of the notification overview: the screen, its counts and a tap on a notification. */
internal object NotificationTrackingEvents {

    fun screenView(): TrackingScreen = TrackingScreen("notification_overview")

    fun countEvent(count: Int, unreadCount: Int): TrackingScreen = TrackingScreen(
        "notification_overview.count",
        listOf(
            TrackingDetail(key = "notifications", value = count.toString()),
            TrackingDetail(key = "unread", value = unreadCount.toString()),
        ),
    )

    fun clickEvent(): TrackingEvent = TrackingEvent("notification_overview.notification.clicked")
}
