/*
 * Registers the user use cases with Koin, each under a qualifier built from its own class, plus a
 * WorkManager worker that receives the settings use case. Every use case is a factory, so each
 * lookup builds a new instance and resolves its repositories at that moment through their own
 * qualifiers. The qualifiers are top-level values so callers can resolve with the same keys.
 */
package app.user.di

import app.analytics5.ScreenEventTracker
import androidx.work.WorkerParameters
import app.data.auth.AuthRepository
import app.data.auth.authRepositoryKey
import app.company2.CompanyRepository
import app.company2.getCompanyQualifier
import de.braletix.app.domain.user.FetchUserSettingsWorker
import app.navigation3.storeQualifier
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import app.data.rating.PlayStoreRatingRepository
import app.data.rating.playStoreRatingQualifier
import app.data.settings.TrackingRepository
import app.data.settings.trackingRepositoryQualifier
import app.tracking3.trackerQualifier
import app.user.UserRepository
import app.user.userQualifier
import app.webshop.WebShopRepository

/**
 * Callers must resolve each use case with the matching qualifier below, since the factories are
 * registered under these keys rather than by type alone.
 */
val fetchUserSettingsQualifier: TypeQualifier = TypeQualifier(FetchUserSettingsUseCase::class)

val getSalutationQualifier: TypeQualifier = (TypeQualifier(GetSalutationUseCase::class))

val getUserQualifier: TypeQualifier = (TypeQualifier(GetUserUseCase::class))

val promptRatingQualifier: TypeQualifier = TypeQualifier(PromptRatingUseCase::class)

val refreshUserDataQualifier: TypeQualifier = TypeQualifier(RefreshUserDataUseCase::class)

/**
 * Kept private, so code outside this file has no shared key for the holder.
 */
private val unusedQualifier: TypeQualifier = TypeQualifier(UnusedRepositoryHolder::class)

val observeUserQualifier: TypeQualifier = TypeQualifier(ObserveUserUseCase::class)

/**
 * Extension on an existing Module, so the caller chooses the module these definitions are added
 * to.
 */
internal fun Module.defineUserModule() {
    factory(qualifier = fetchUserSettingsQualifier) {
        FetchUserSettingsUseCase(
            repository = get<UserRepository>(qualifier = userQualifier)
        )
    }
    // The profile use case is looked up with fetchUserSettingsQualifier, so this must match the factory
    // above or resolution fails.
    worker { (params: WorkerParameters) ->
        val context = androidContext()
        // The use case comes from the container, while the context comes from Koin's Android
        // context and params from the parameters given when the worker is created.
        FetchUserSettingsWorker(
            get<FetchUserSettingsUseCase>(qualifier = fetchUserSettingsQualifier),
            context,
            params
        )
    }

    factory(qualifier = getSalutationQualifier) {
        GetSalutationUseCase(
            repository = get<UserRepository>(qualifier = userQualifier)
        )
    }

    factory(qualifier = getUserQualifier) {
        GetUserUseCase(
            repository = get<UserRepository>(qualifier = userQualifier)
        )
    }
    factory(qualifier = promptRatingQualifier) {
        PromptRatingUseCase(
            authRepository = get<AuthRepository>(qualifier = authRepositoryKey),
            playStoreRatingRepository = get<PlayStoreRatingRepository>(qualifier = playStoreRatingQualifier)
        )
    }
    // Takes four repositories, each under its own qualifier; if any of them has no binding, this
    // factory fails when it runs.
    factory(qualifier = refreshUserDataQualifier) {
        RefreshUserDataUseCase(
            appSettingsRepository = get<TrackingRepository>(qualifier = trackingRepositoryQualifier),
            shopRepository = get<WebShopRepository>(qualifier = storeQualifier),
            tracker = get<ScreenEventTracker>(qualifier = trackerQualifier),
            userRepository = get<UserRepository>(qualifier = userQualifier)
        )
    }
    // The company qualifier comes from a function call made on each resolution, not from a stored
    // value.
    factory(qualifier = unusedQualifier) {
        UnusedRepositoryHolder(
            repository = get<CompanyRepository>(qualifier = getCompanyQualifier())
        )
    }
    factory(qualifier = observeUserQualifier) {
        ObserveUserUseCase(
            userRepository = get<UserRepository>(qualifier = userQualifier)
        )
    }
}
