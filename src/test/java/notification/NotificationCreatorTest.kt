/*
 * Builds a notification through NotificationCreator and checks its title, text and default
 * call-mode channel. It also checks that its content intent carries the deep link and is bound to
 * the app's own package.
 */
package notification

import android.app.Application
import android.app.Notification
import androidx.test.core.app.ApplicationProvider
import de.braletix.app.data.common.CallMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationCreatorTest {

    @Test
    fun pushNotificationOpensItsTargetInTheApp() {
        val context = ApplicationProvider.getApplicationContext<Application>()

        // No value is given for the fourth argument.
        val notification = NotificationCreator(context)
            .create("Title", "Message", "obi-deeplink://discover", null)

        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Message", notification.extras.getString(Notification.EXTRA_TEXT))
        // The channel id is the string that CallMode.DEFAULT names, read through the same context.
        assertEquals(context.getString(CallMode.DEFAULT.channelIdRes), notification.channelId)
        // The shadow of the PendingIntent gives the Intent it was built from.
        val target = shadowOf(notification.contentIntent).savedIntent
        assertEquals("obi-deeplink://discover", target.dataString)
        // The package is set, so the link opens only in this app.
        assertEquals(context.packageName, target.`package`)
    }
}
