/*
 * Starts App Center for this application with the given app secret, enabling the Analytics and
 * Crashes services.
 */
package analytics2

import android.app.Application
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.AppCenter

fun Application.startAppCenter() {
    AppCenter.start(
        this,
        "<APP_CENTER_APP_SECRET>",
        Analytics::class.java, Crashes::class.java
    )
}
