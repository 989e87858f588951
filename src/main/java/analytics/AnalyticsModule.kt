/*
 * Registers one AnalyticsTracker in Koin as the singleton AppUpdateListener under trackingKey,
 * bound to the Android application.
 */
package analytics

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import app.tracking2.AppUpdateListener
import app.tracking2.trackingKey

val analyticsModule = module {
    single<AppUpdateListener>(trackingKey) {
        AnalyticsTracker(
            application = androidApplication(),
            appToken = "APP_TOKEN_PLACEHOLDER",
            isProduction = true
        )
    }
}
