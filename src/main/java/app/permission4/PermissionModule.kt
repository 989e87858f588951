/*
 * Registers the permission components in a Koin module: the email updater as a factory, the worker
 * that uses it, a mapper, and the deep link resolver as a single instance. The worker gets its
 * WorkerParameters as a parameter when it is created, and it looks up the updater by the same
 * updaterType qualifier the updater is declared under.
 */
package app.permission4

import androidx.work.WorkerParameters
import app.auth.loggedInFlowQualifier as providerHubKey
import app.common.consentQualifier
import app.di15.uriCodecQualifier
import app.di3.contentClearQualifier
import app.push.getNotificationChannelCheckerClass
import app.user.di.observeUserQualifier
import app.user.di.refreshUserDataQualifier
import app.user.userQualifier
import app.mapping.PermissionMapper
import permissionkeys.PermissionMapperKeys
import de.braletix.app.domain.permission.UpdateEmailCommunicationWorker
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Both qualifiers are built from class types, and every lookup must pass these same values to
 * resolve the declarations below.
 */
val resolverType = named<PermissionDeepLinkResolver>()

val updaterType = named<UserEmailUpdater>()

internal fun Module.declareComponents() {
    factory<UserEmailUpdater>(updaterType) {
        UserEmailUpdater(
            mapUserOptIns = get(consentQualifier),
            userRepository = get(userQualifier)
        )
    }

    worker<UpdateEmailCommunicationWorker> { (params: WorkerParameters) ->
        UpdateEmailCommunicationWorker(
            clearNewsfeedCache = get(contentClearQualifier),
            context = androidContext(),
            refreshUserData = get(refreshUserDataQualifier),
            updateEmailCommunication = get(updaterType),
            workerParams = params
        )
    }

    factory(PermissionMapperKeys.permissionMapperQualifier) { PermissionMapper() }

    // Kept single because each resolver starts its own user subscription in init, so one instance
    // shares one cached user.
    single<PermissionDeepLinkResolver>(resolverType) {
        PermissionDeepLinkResolver(
            encoding = get(uriCodecQualifier),
            notificationChannelChecker = get(getNotificationChannelCheckerClass()),
            streamIsAuthorized = get(providerHubKey),
            streamUser = get(observeUserQualifier)
        )
    }
}
