/*
 * Koin definitions for the notification detail and overview view models, kept in a private module
 * that injectNotificationModules loads into the running Koin context. Both view models share the
 * throttled click filter, the work scheduler and the tracker. The overview also gets a read-state
 * saver, an event tracker and a mapper that formats dates with the injected formatter.
 */
package de.braletix.app.notification

import app.di15.throttledInvokerQualifier
import app.di15.dateFormatterQualifier
import app.notification.ui.NotificationOverviewViewModel
import app.notification.ui.NotificationStateFactory
import app.notifications.NotificationDetailViewModel
import app.notifications2.NotificationItemMapper
import app.tracking3.eventTrackerQualifier
import app.tracking3.trackerQualifier
import item.repository.qualifier as itemFetcherQualifier
import notification.clearDescriptor
import notification.fetchDescriptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import work2.workerKey

private val notificationModule = module {
    // The id arrives as a Koin parameter, so callers must pass it when they resolve this view
    // model.
    viewModel { (notificationId: String) ->
        NotificationDetailViewModel(
            clickFilter = get(throttledInvokerQualifier),
            getNotification = get(itemFetcherQualifier),
            notificationId = notificationId,
            tracker = get(trackerQualifier),
            workScheduler = get(workerKey)
        )
    }
    viewModel {
        NotificationOverviewViewModel(
            clickFilter = get(throttledInvokerQualifier),
            getNotifications = get(fetchDescriptor),
            mapContent = NotificationStateFactory(),
            mapNotifications = NotificationItemMapper(get(dateFormatterQualifier)),
            saveReadNotifications = get(clearDescriptor),
            workScheduler = get(workerKey),
            tracker = get(trackerQualifier),
            trackEvent = get(eventTrackerQualifier),
        )
    }
}

/**
 * lazy turns every call after the first load into a no-op.
 */
private val loaded by lazy { loadKoinModules(notificationModule) }

/**
 * Loads the view models of the notification screens into Koin; only the first call loads them.
 */
fun injectNotificationModules() {
    loaded
}
