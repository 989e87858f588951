/*
 * Builds tracking objects for the care reminders permission screen: one screen view and three
 * click events, all under the careplan.permission key.
 */
package careplan

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen

/** Tracking of the care reminders permission screen. */
object NavigatorWrapper {
    private const val permission = "careplan.permission"

    fun screenViewEvent(): TrackingScreen = TrackingScreen(permission)

    fun enableClickEvent(): TrackingEvent = TrackingEvent("$permission.enable.clicked")

    fun emailPermissionEvent(): TrackingEvent = TrackingEvent("$permission.email.clicked")

    /**
     * The notification button's event uses the "push" segment.
     */
    fun notificationPermissionEvent(): TrackingEvent = TrackingEvent("$permission.push.clicked")
}
