package de.braletix.app.data.notification

import app.core.result.Failure

/**
 * One singleton per notification call, so callers can tell which request failed.
 */
sealed class NotificationFailure : Failure() {

    // Get Notifications
    object GetNotifications : NotificationFailure()

    // Get Notification
    object GetNotification : NotificationFailure()

    // Set Notification Read State
    object SetNotificationReadState : NotificationFailure()
}
