/*
 * Builds the incoming-call notification for an expert session and manages its channel and
 * cancellation. buildNotification wires in a decline broadcast, which is shared by the secondary
 * button and the delete action, an accepting intent on the primary button, and a non-accepting
 * intent for the content tap and the full-screen launch. Both activity intents go through
 * buildContentIntent, which places the caller's backStackIntent under the call activity when one
 * is given. The formatted muteText is the channel id in createChannel, buildNotification and
 * canShowNotifications, so all three use the same channel.
 */
package notification.call

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder

import call.navigation.CallStart

import de.braletix.call.sdk.integration.IntegratedCallActivity
import de.braletix.call.sdk.notification.DeclineCallBroadcastReceiver

import expert.remote.ExpertSession

import logging.Logger

import ui.extensions.logInfo

import text.TextFormatter

import w70.LayoutIds
import w70.ViewIds

class NotificationHelper(
    private val logger: Logger,
    private val config: NotificationConfig,
    private val resolveText: TextFormatter,
    private val notificationManager: NotificationManagerCompat,
) {
    /**
     * Returns the notification without posting it; the config texts are resolved anew on each
     * call.
     */
    fun buildNotification(context: Context, session: ExpertSession, backStackIntent: Intent?): Notification {
        val declineCallIntent = DeclineCallBroadcastReceiver.createIntent(context, session)
        val cancelContentIntent = PendingIntent.getBroadcast(context, DECLINE_CALL_REQUEST_CODE, declineCallIntent, PENDING_INTENT_FLAGS)
        // Accept (901) and content (902) both start IntegratedCallActivity and differ only in
        // startAccepted; their distinct request codes keep FLAG_UPDATE_CURRENT from merging them.
        val acceptContentIntent = buildContentIntent(context, ACCEPT_CALL_REQUEST_CODE, session, true, backStackIntent)
        val content = buildContentIntent(context, ACCEPT_CALL_BUTTON_REQUEST_CODE, session, false, backStackIntent)
        val notificationView = RemoteViews(context.packageName, LayoutIds.CALL_LAYOUT)

        notificationView.setTextViewText(ViewIds.IGNORE_TEXT, resolveText.format(config.declineText))
        notificationView.setTextViewText(ViewIds.SPEAKER_TEXT, resolveText.format(config.ignoreText))
        notificationView.setTextViewText(ViewIds.PRIMARY_BUTTON, resolveText.format(config.speakerText))
        notificationView.setTextViewText(ViewIds.SECONDARY_BUTTON, resolveText.format(config.endText))

        // setInt invokes setBackgroundResource, so these config values must be resource ids.
        notificationView.setInt(ViewIds.PRIMARY_BUTTON, "setBackgroundResource", config.accentColor)
        notificationView.setInt(ViewIds.SECONDARY_BUTTON, "setBackgroundResource", config.backgroundRes)

        // The primary button accepts; the secondary button sends the decline broadcast that also
        // fires when the notification is dismissed.
        notificationView.setOnClickPendingIntent(ViewIds.PRIMARY_BUTTON, acceptContentIntent)
        notificationView.setOnClickPendingIntent(ViewIds.SECONDARY_BUTTON, cancelContentIntent)

        // format(...)!! throws if the channel id text resolves to null. Priority 2 is PRIORITY_MAX
        // and "call" is CATEGORY_CALL.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, resolveText.format(config.muteText)!!)
            .setSmallIcon(config.smallIconRes)
            .setContentTitle(resolveText.format(config.declineText))
            .setContentText(resolveText.format(config.ignoreText))
            .setCustomContentView(notificationView)
            .setContentIntent(content)
            .setFullScreenIntent(content, true)
            .setDeleteIntent(cancelContentIntent)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setPriority(2)
            .setCategory("call")
            .setOngoing(true)
            .setAutoCancel(true)

        return builder.build()
    }

    /**
     * Uses a fresh NotificationManagerCompat rather than the injected one, and clears only the
     * notification posted under NOTIFICATION_ID.
     */
    fun cancel(context: Context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }

    /**
     * On Android O and above a missing channel gives null, and null != IMPORTANCE_NONE, so the
     * result is true before createChannel has run.
     */
    fun canShowNotifications(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!notificationManager.areNotificationsEnabled()) {
                false
            } else notificationManager.getNotificationChannel(resolveText.format(config.muteText)!!)?.importance != NotificationManager.IMPORTANCE_NONE

            // If we don't have sdk for android O or above, we don't have channels
        } else notificationManager.areNotificationsEnabled()
    }

    private fun buildFallbackIntent(
        context: Context,
        requestCode: Int,
        expertSession: ExpertSession,
        startAccepted: Boolean
    ): PendingIntent {
        return PendingIntent.getActivity(
            context,
            requestCode,
            buildCallIntent(context, expertSession, startAccepted),
            PENDING_INTENT_FLAGS
        )
    }

    /**
     * Falls back to a single-activity intent when buildStackedIntent returns null, either because
     * no backStackIntent was given or because TaskStackBuilder produced none; the result is
     * non-null either way.
     */
    private fun buildContentIntent(
        context: Context,
        requestCode: Int,
        expertSession: ExpertSession,
        startAccepted: Boolean,
        backStackIntent: Intent?
    ): PendingIntent? {
        var contentIntent = buildStackedIntent(context, requestCode, expertSession, startAccepted, backStackIntent)

        if (contentIntent == null) {
            contentIntent = buildFallbackIntent(context, requestCode, expertSession, startAccepted)
        }

        return contentIntent
    }

    private fun buildStackedIntent(
        context: Context, requestCode: Int,
        expertSession: ExpertSession, startAccepted: Boolean, backStackIntent: Intent?
    ): PendingIntent? {
        if (backStackIntent == null) {
            return null
        }

        val stackedIntent = IntegratedCallActivity.createIntent(context, CallStart(expertSession, startAccepted))
        val taskBuilder: TaskStackBuilder = TaskStackBuilder.create(context)

        logger.logInfo(message = "Adding intent [$backStackIntent] to call intent stack.")
        // backStackIntent goes first so that it sits below the call activity, and going back from
        // the call screen returns to it.
        taskBuilder.addNextIntent(backStackIntent)
        taskBuilder.addNextIntent(stackedIntent)

        return taskBuilder.getPendingIntent(requestCode, PENDING_INTENT_FLAGS)
    }

    private fun buildCallIntent(context: Context, expertSession: ExpertSession, startAccepted: Boolean): Intent {
        return IntegratedCallActivity.createIntent(context, CallStart(expertSession, startAccepted))
    }

    /**
     * Only on Android O and above, this creates a high-importance silent channel named by
     * answerText; earlier versions have no channels, so nothing happens.
     */
    private fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = NotificationManagerCompat.from(context)

            val channel = NotificationChannel(
                resolveText.format(config.muteText),
                resolveText.format(config.answerText),
                NotificationManager.IMPORTANCE_HIGH
            )
            // Silent channel
            channel.setSound(null, null)

            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {
        private const val ACCEPT_CALL_REQUEST_CODE = 901
        private const val DECLINE_CALL_REQUEST_CODE = 900
        private const val ACCEPT_CALL_BUTTON_REQUEST_CODE = 902
        private const val NOTIFICATION_ID = 3245

        /**
         * FLAG_IMMUTABLE keeps holders from altering the wrapped intents; FLAG_UPDATE_CURRENT
         * refreshes extras, such as a new session, on an existing matching PendingIntent.
         */
        private const val PENDING_INTENT_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        /**
         * Builds a short-lived helper solely to run the private createChannel.
         */
        fun show(
            context: Context,
            notificationConfig: NotificationConfig,
            textResolver: TextFormatter,
            notificationManager: NotificationManagerCompat,
            logger: Logger,
        ) {
            NotificationHelper(logger, notificationConfig, textResolver, notificationManager).createChannel(context)
        }
    }
}
