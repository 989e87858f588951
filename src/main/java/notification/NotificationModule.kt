/*
 * Registers the notification use cases, the channel reporter and two background workers with Koin.
 * Each use case is bound under a TypeQualifier built from its own class. The workers look up their
 * use cases by those same qualifiers, so if a qualifier changes here, the lookups must change with
 * it. Every binding in declareModules is a factory, so each lookup builds a new instance.
 */
package notification

import analytics.event.FirebaseAnalyticsTracker
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkerParameters
import app.di15.analyticsQualifier
import de.braletix.app.domain.notification.work.FetchNotificationsWorker
import de.braletix.app.domain.notification.work.SetNotificationReadStateWorker
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * These are shared top-level values so that the worker definitions below ask for exactly the
 * binding registered under them.
 */
val fetchDescriptor = TypeQualifier(NotificationsLoader::class)
val clearDescriptor = TypeQualifier(ClearNotificationsUseCase::class)
val setReadDescriptor = TypeQualifier(SetNotificationReadStateUseCase::class)
val streamUnreadDescriptor = TypeQualifier(StreamHasNewUnreadNotificationsUseCase::class)

val channelReporterDescriptor = TypeQualifier(NotificationChannelReporter::class)

fun Module.declareModules() {
    factory(fetchDescriptor) {
        NotificationsLoader(
            repository = get(app.data.notification.module),
        )
    }
    factory(clearDescriptor) {
        ClearNotificationsUseCase(
            repository = get(app.data.notification.module),
        )
    }
    factory(setReadDescriptor) {
        SetNotificationReadStateUseCase(
            repository = get(app.data.notification.module),
        )
    }
    factory(streamUnreadDescriptor) {
        StreamHasNewUnreadNotificationsUseCase(
            repository = get(app.data.notification.module),
        )
    }
    factory(channelReporterDescriptor) {
        val analytics: FirebaseAnalyticsTracker = get(analyticsQualifier)
        // The manager is built from the application context, not from the context of the scope
        // that makes the request.
        val notificationManager = NotificationManagerCompat.from(androidApplication().applicationContext)
        NotificationChannelReporter(analytics, notificationManager)
    }

    // The WorkerParameters come in as a destructured injection parameter, supplied when
    // WorkManager creates the worker.
    worker { (workerParams: WorkerParameters) ->
        FetchNotificationsWorker(
            getNotifications = get(fetchDescriptor),
            context = androidContext(),
            workerParams = workerParams,
        )
    }

    // The read-state use case is resolved by setReadDescriptor, the same qualifier its factory is
    // registered under.
    worker { (workerParams: WorkerParameters) ->
        SetNotificationReadStateWorker(
            setReadState = get(setReadDescriptor),
            context = androidContext(),
            workerParams = workerParams,
        )
    }
}
