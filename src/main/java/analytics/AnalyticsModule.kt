package analytics

import he0.module
import app.tracking2.AppUpdateListener
import tracker.trackingKey

val analyticsModule = module {
    // Single instance under trackingKey, always configured for production.
    single<AppUpdateListener>(trackingKey) {
        AnalyticsTracker(
            application = jd0.b_2.a(this),
            appToken = "APP_TOKEN_PLACEHOLDER",
            isProduction = true
        )
    }
}
