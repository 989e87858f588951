package navigation

import android.content.Context
import android.content.Intent
import app.call2.CallState
import app.ui3.ErrorUiHelper
import de.braletix.app.CustomerMainActivity

/**
 * The main screen as seen from a call notification: whether a call is running, and the intent of
 * the main screen that the notification puts under the call screen.
 */
class NavigatorWrapper(private val context: Context) {

    fun isInCall(): Boolean = ErrorUiHelper.getNotificationManager()?.getState() is CallState.ActiveCallState

    fun buildIntent(showCallActivity: Boolean, launchFromCallNotification: Boolean): Intent =
        Intent(context, CustomerMainActivity::class.java)
            .putExtra("showCallActivity", showCallActivity)
            .putExtra("launchFromCallNotification", launchFromCallNotification)
}
