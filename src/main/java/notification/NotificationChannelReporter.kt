/*
 * Logs analytics events about whether the app may post notifications and, on newer platforms,
 * which channels the user has switched off. Each call to reportChannelImportance sends one
 * enabled-or-disabled event, then at most one channel event.
 */
package notification

import analytics.event.FirebaseAnalyticsTracker
import analytics.event.NotificationChannelsDisabledEvent
import analytics.event.NotificationsDisabledEvent
import analytics.event.NotificationsEnabledEvent
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * Reports whether notifications are enabled and, from Android O on,
 * the names of all notification channels that are disabled.
 */
class NotificationChannelReporter(
    private val analytics: FirebaseAnalyticsTracker,
    private val notificationManager: NotificationManagerCompat,
) {

    fun reportChannelImportance() {
        // anyDisabled is true when notifications are off for the whole app, so exactly one of the
        // two events below is logged.
        val anyDisabled = notificationManager.areNotificationsEnabled().not()
        if (!anyDisabled) {
            analytics.logEvent(NotificationsEnabledEvent.INSTANCE)
        } else {
            analytics.logEvent(NotificationsDisabledEvent.INSTANCE)
        }
        // Notification channels exist only from API 26, so older devices stop after the app-level
        // event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val disabledChannels = notificationManager.notificationChannels
                .filter { it.importance == NotificationManager.IMPORTANCE_NONE }
                .map { it.name.toString() }
            // An empty list logs nothing, so the channel event appears only when at least one
            // channel has importance NONE.
            if (disabledChannels.isNotEmpty()) {
                analytics.logEvent(NotificationChannelsDisabledEvent(disabledChannels))
            }
        }
    }
}
