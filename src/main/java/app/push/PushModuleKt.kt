/*
 * Registers the push-related classes in a Koin module, each under a TypeQualifier built from its
 * class. The getters expose those qualifiers so other modules can look up the same definitions.
 * Every definition is a factory, so each lookup builds a new instance. The worker definition lets
 * WorkManager create RefreshPushTokenWorker with the refresh use case injected. Definitions
 * resolved through get(...), such as those under authRepositoryKey and
 * pushTokenRepositoryQualifier, must be registered somewhere in the same Koin application, or
 * resolving these factories fails.
 */
package app.push

import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkerParameters
import app.data.auth.authRepositoryKey
import de.braletix.app.domain.push.work.RefreshPushTokenWorker
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import app.data.token.pushTokenRepositoryQualifier
import parsing.PushPayloadParser
import qualifiers.PushParserKey

private val expertSessionClass = TypeQualifier(GetExpertSessionUseCase::class)
private val notificationChannelCheckerClass = TypeQualifier(NotificationChannelChecker::class)
private val notificationManagerClass = TypeQualifier(NotificationManagerCompat::class)
private val pushTokenProviderClass = TypeQualifier(PushTokenProvider::class)
private val refreshPushTokenUseCaseClass = TypeQualifier(RefreshPushTokenUseCase::class)
private val pushTokenUploadUseCaseClass = TypeQualifier(PushTokenUploadUseCase::class)

fun getExpertSessionClass(): TypeQualifier {
    return expertSessionClass
}

fun getNotificationChannelCheckerClass(): TypeQualifier {
    return notificationChannelCheckerClass
}

fun getNotificationManagerClass(): TypeQualifier {
    return notificationManagerClass
}

fun getPushTokenProviderClass(): TypeQualifier {
    return pushTokenProviderClass
}

fun getRefreshPushTokenUseCaseClass(): TypeQualifier {
    return refreshPushTokenUseCaseClass
}


fun getPushTokenUploadUseCaseClass(): TypeQualifier {
    return pushTokenUploadUseCaseClass
}

/**
 * Must be applied to a Module that is loaded into Koin before any of these qualifiers are looked
 * up.
 */
fun Module.registerDefinitions() {
    factory(expertSessionClass) { GetExpertSessionUseCase() }
    factory(PushParserKey) { PushPayloadParser() }
    // Both arguments come from the application context, so the checker holds no Activity
    // reference.
    factory(notificationChannelCheckerClass) {
        NotificationChannelChecker(
            androidApplication(),
            NotificationManagerCompat.from(androidApplication())
        )
    }
    factory(notificationManagerClass) { NotificationManagerCompat.from(androidContext()) }
    factory(pushTokenProviderClass) { PushTokenProvider() }
    // The qualifiers passed to get(...) must be the exact ones used at registration. A different
    // qualifier for the same type would not resolve.
    factory(refreshPushTokenUseCaseClass) {
        RefreshPushTokenUseCase(
            authRepository = get(authRepositoryKey),
            pushTokenProvider = get(getPushTokenProviderClass()),
            pushTokenRepository = get(pushTokenRepositoryQualifier)
        )
    }
    factory(pushTokenUploadUseCaseClass) {
        PushTokenUploadUseCase(
            pushTokenRepository = get(pushTokenRepositoryQualifier),
            authRepository = get(authRepositoryKey)
        )
    }
    // WorkManager passes WorkerParameters at creation time, and they are taken from the definition
    // parameters instead of being resolved from Koin.
    worker { (parameters: WorkerParameters) ->
        RefreshPushTokenWorker(
            get(getRefreshPushTokenUseCaseClass()),
            androidContext(),
            parameters
        )
    }
}
