package app.data.notification

import app.lifecycle.AppModule.sessionApolloQualifier
import app.prefs.notificationPrefs
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * The repository's qualifier.
 */
val module = TypeQualifier(NotificationRepository::class)

object NotificationModule {
    fun registerDefinitions(koinModule: Module) {
        koinModule.factory { NotificationRemoteSource(get(sessionApolloQualifier)) }
        // Singles, so every screen and worker sees the same stored notifications.
        koinModule.single { NotificationLocalSource(get(notificationPrefs)) }
        koinModule.single(module) { NotificationRepository(get(), get()) }
    }
}
