package app.data.notification

import app.lifecycle.AppModule.sessionApolloQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/** The qualifier of [NotificationRepository], under the names its callers use. */
val notificationRepositoryQualifier = TypeQualifier(NotificationRepository::class)
val module = notificationRepositoryQualifier

object NotificationModule {
    /**
     * One repository for the app, so the unread state that the local source keeps is shared.
     */
    fun registerDefinitions(module: Module) {
        module.single(notificationRepositoryQualifier) {
            NotificationRepository(NotificationLocalSource(), NotificationRemoteSource(get(sessionApolloQualifier)))
        }
    }
}
