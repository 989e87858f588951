/*
 * Builds and posts an incoming-call notification from a stored data entry, then starts the call
 * alert. doWork gets SDK dependencies through CallSdk.withDependencies to build the inner
 * NotificationHandler and fails the work if none are available. The handler reads a string key
 * from the work input, where createInputData puts it. It then takes and removes the matching entry
 * from NotificationDataStore, checks that notifications may be shown, builds the notification,
 * posts it and starts the alert. The entry must be stored under that key before the work runs, or
 * the lookup finds nothing and the work fails.
 */
package de.braletix.call.sdk.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.alert.AlertPlayer
import app.ui3.CallSdk
import logging.LogTags
import logging.Logger
import notification.call.NotificationDataStore
import notification.call.NotificationHelper
import ui.extensions.logError
import ui.extensions.logInfo

/**
 * Worker used to compose call notifications.
 *
 * Pulls notification data from the [NotificationDataStore].
 */
class CallNotificationWorker(
    private val appContext: Context,
    parameters: WorkerParameters
) : CoroutineWorker(appContext, parameters) {

    override suspend fun doWork(): Result {
        // A null handler ends the work with failure, which WorkManager does not retry.
        val handler = createHandler() ?: return Result.failure()
        return handler.handleNotificationKey(inputData.notificationDataKey)
    }

    private fun createHandler(): NotificationHandler? {
        return CallSdk.withDependencies {
            NotificationHandler(
                it.provideLogger(),
                it.provideCallAlert(),
                it.provideNotificationHelper(),
                it.provideNotificationDataStore(),
                NotificationManagerCompat.from(appContext)
            )
        }
    }

    inner class NotificationHandler(
        private val logger: Logger,
        private val callAlert: AlertPlayer,
        private val notificationHelper: NotificationHelper,
        private val notificationDataStore: NotificationDataStore,
        private val notificationManager: NotificationManagerCompat
    ) {
        /**
         * A missing key means the input was not built with createInputData, so nothing can be
         * looked up.
         */
        fun handleNotificationKey(key: String?): Result {
            if (key == null) {
                logger.logError(message = "Notification Work started, but no data key was provided.")
                return Result.failure()
            }
            val notificationData = notificationDataStore.find(key)
            // The entry is removed before the null and permission checks, so it is consumed even
            // when no notification is shown, and a rerun with the same key finds nothing.
            notificationDataStore.remove(key)
            if (notificationData == null) {
                logger.logError(message = "Notification Work started, but no required data was found for key [$key].")
                return Result.failure()
            }
            // This failure is not logged, unlike the two above.
            if (!notificationHelper.canShowNotifications()) {
                return Result.failure()
            }
            logger.logInfo(LogTags.notificationTag, "Starting incoming call notification")
            val notification = notificationHelper.buildNotification(
                context = appContext,
                session = notificationData.expertSession,
                backStackIntent = notificationData.backStackIntent
            )
            // With a fixed id, posting again replaces any notification already shown under it
            // rather than adding another.
            notificationManager.notify(3245, notification)
            // The alert starts only once the notification has been posted.
            callAlert.start()
            return Result.success()
        }
    }

    companion object {
        private const val NOTIFICATION_DATA_KEY = "call_sdk:notification_data_key"

        /**
         * Only the key travels in the work Data, while the notification content stays in
         * NotificationDataStore.
         */
        fun createInputData(notificationDataKey: String): Data = workDataOf(
            NOTIFICATION_DATA_KEY to notificationDataKey
        )

        /**
         * Yields null when the input holds no value under this key.
         */
        private val Data.notificationDataKey get() = getString(NOTIFICATION_DATA_KEY)
    }
}
