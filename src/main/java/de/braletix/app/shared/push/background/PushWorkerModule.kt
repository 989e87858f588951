/*
 * Declares the Koin definitions for two WorkManager workers and a notification creator. They are
 * loaded once, on the first call to loadPushWorkers, through a lazy property. Each worker receives
 * its WorkerParameters as a resolution parameter from Koin's worker factory.
 */
package de.braletix.app.shared.push.background

import androidx.work.WorkerParameters
import app.push.getExpertSessionClass
import di.linkQualifier
import navigation.NavigatorWrapper
import notification.NotificationCreator
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

private val pushWorkerModule = module {
    factory { NotificationCreator(androidContext()) }
    worker { (parameters: WorkerParameters) ->
        DisplayNotificationWorker(get(linkQualifier), get(), androidContext(), parameters)
    }
    // This worker builds its navigator wrapper directly from the application context instead of
    // resolving one from Koin.
    worker { (parameters: WorkerParameters) ->
        CheckShowCallNotificationWorker(
            androidContext(),
            get(getExpertSessionClass()),
            NavigatorWrapper(androidContext()),
            parameters
        )
    }
}

private val loaded by lazy { loadKoinModules(pushWorkerModule) }

/**
 * Loads the workers that show push notifications into Koin; only the first call loads them.
 */
fun loadPushWorkers() {
    loaded
}
