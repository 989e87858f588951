/*
 * Ends an incoming-call alert: it stops the playing alert first, then cancels the call
 * notification.
 */
package notification.call

import android.content.Context
import app.alert.AlertPlayer

class CallAlertDismisser(
    private val context: Context,
    private val callAlert: AlertPlayer,
    private val notificationHelper: NotificationHelper,
) {
    fun dismiss() {
        callAlert.stop()
        notificationHelper.cancel(context)
    }
}
