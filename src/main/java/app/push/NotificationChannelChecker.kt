/*
 * Decides whether a given inquiry can rely on call notifications. Only CALL inquiries are checked
 * against the system notification settings, and every other inquiry type passes.
 */
package app.push

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import de.braletix.app.data.common.CallMode
import de.braletix.app.data.inquiry.model.InquiryChannel
import app.inquiry.form.InquiryFormData

class NotificationChannelChecker(
    private val context: Context,
    private val notificationManager: NotificationManagerCompat
) {


    fun isEnabledFor(inquiryFormData: InquiryFormData): Boolean {
        return when (inquiryFormData.inquiryType) {
            InquiryChannel.CALL -> isChannelEnabled(CallMode.CALL)
            else -> true
        }
    }

    fun isChannelEnabled(channel: CallMode): Boolean {
        // Android O (API 26) and later have notification channels, so both the app-wide switch and
        // the call channel are checked. Older versions only have the app-wide switch.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!notificationManager.areNotificationsEnabled()) return false
            // The channel is looked up by the channel id string of the call mode.
            val channelId = context.getString(channel.lookupIdRes)
            val notificationChannel = notificationManager.getNotificationChannel(channelId)
            // A channel that was never created gives null here, and null != IMPORTANCE_NONE is
            // true, so a missing channel counts as enabled. Only a channel the user switched off
            // returns false.
            return notificationChannel?.importance != NotificationManagerCompat.IMPORTANCE_NONE
        } else {
            notificationManager.areNotificationsEnabled()
        }
    }
}
