/*
 * Declares one Koin singleton per app lifecycle observer, each under a TypeQualifier made from the
 * observer's own class, and offers one function per observer that builds that same qualifier for
 * lookup. Collaborators are resolved the same way through own, so each must be registered
 * elsewhere under a qualifier of its class, or resolution fails when the singleton is first
 * created. Most observers take a parameter named isAuthorized beside their loaders. The install
 * referrer source is also declared here, wrapping the referrer client.
 */
package de.braletix.app.observer

import app.auth.AuthFlagChecker
import app.auth.LoginStateRefresher
import app.auth.AuthStatusChecker
import app.auth.SaveClaimIdUseCase
import app.awareness2.GetAwarenessDialogsUseCase
import app.data.favorite.FavoriteRepository
import app.data.inquiry.InquiryRepository
import app.data.thread.ThreadRepository
import app.di5.FetchShoppingListUseCase
import app.di5.SavedStoreIdUseCase
import app.domain.store.FetchFullStoreUseCase
import app.domain.store.FetchStoreSectionsUseCase
import app.domain.store.FetchStoresUseCase
import app.loyalty3.FetchCouponsUseCase
import app.loyalty3.FetchCustomerCardUseCase
import app.modules2.FetchOpeningInfoUseCase
import app.onboarding.GetRequiredOnboardingUseCase
import app.push.GetExpertSessionUseCase
import app.referrer.InstallReferrerSource
import app.settings.SettingsFetcher
import app.tracking2.AppUpdateListener
import app.tracking2.trackingKey
import app.tracking3.SettingsWrapper
import app.user.di.GetUserUseCase
import app.user.di.FetchUserSettingsUseCase
import app.user.di.PromptRatingUseCase
import authactivity.AuthActivityInfo
import com.android.installreferrer.api.InstallReferrerClient
import notification.NotificationsLoader
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module
import purchase.FetchPurchasesUseCase

/**
 * The lifecycle observers that CustomerObiApp registers, one instance each, under the qualifier of
 * their own class. Their collaborators are looked up under the qualifier of the collaborator's class,
 * as the feature modules register them; the conversion tracker under the tracking key.
 */
object ObserverDefinitions {

    /**
     * Each single is built on first lookup and then shared, so the app gets one instance per
     * observer.
     */
    fun module(): Module = module {
        single(activityStateObserverQualifier()) { ActivityStateObserver() }
        single(authGuardActivityCallbacksQualifier()) {
            // Neither collaborator's type is written out: own takes it from the constructor
            // parameter it fills and uses that class as the qualifier.
            AuthGuardActivityCallbacks(isAuthorized = own(), authActivityInfo = own())
        }
        single(adjustObserverQualifier()) {
            // The conversion tracker is looked up as an AppUpdateListener under trackingKey, not
            // under its class like the other collaborators.
            AdjustObserver(streamTrackingEnabled = own<SettingsWrapper>(), conversionTracker = get<AppUpdateListener>(trackingKey))
        }
        single(callObserverQualifier()) {
            // androidContext needs the context given when Koin was started; without it this
            // singleton cannot be built.
            CallObserver(androidContext(), getExpertSession = own<GetExpertSessionUseCase>(), isAuthorized = own<AuthStatusChecker>())
        }
        // The install referrer comes from the Play Store's referrer service, through its client.
        single(TypeQualifier(InstallReferrerSource::class)) {
            // Registered under its own class so that the claim id observer's own lookup finds it.
            InstallReferrerSource(InstallReferrerClient.newBuilder(androidContext()).build())
        }
        single(claimIdObserverQualifier()) {
            // The parser's type is inferred from the ClaimIdObserver parameter, so whatever that
            // type is must be registered under its class.
            ClaimIdObserver(
                getReferrerUrl = own<InstallReferrerSource>(),
                isInitialStartup = own<AuthFlagChecker>(),
                parseClaimId = own(),
                saveClaimId = own<SaveClaimIdUseCase>(),
            )
        }
        single(dialogObserverQualifier()) { DialogObserver(getAwarenessDialogs = own<GetAwarenessDialogsUseCase>()) }
        single(expertNotificationsCountObserverQualifier()) {
            ExpertNotificationsCountObserver(
                isAuthorized = own<AuthStatusChecker>(),
                inquiryRepository = own<InquiryRepository>(),
                threadRepository = own<ThreadRepository>(),
            )
        }
        single(favoriteObserverQualifier()) {
            FavoriteObserver(isAuthorized = own<AuthStatusChecker>(), repository = own<FavoriteRepository>())
        }
        single(loyaltyObserverQualifier()) {
            LoyaltyObserver(
                fetchCustomerCard = own<FetchCustomerCardUseCase>(),
                fetchCoupons = own<FetchCouponsUseCase>(),
                isAuthorized = own<AuthStatusChecker>(),
            )
        }
        single(notificationObserverQualifier()) {
            NotificationObserver(getNotifications = own<NotificationsLoader>(), isAuthorized = own<AuthStatusChecker>())
        }
        single(onboardingObserverQualifier()) {
            OnboardingObserver(getOnboarding = own<GetRequiredOnboardingUseCase>(), getUser = own<GetUserUseCase>())
        }
        single(purchasesObserverQualifier()) {
            PurchasesObserver(fetchPurchases = own<FetchPurchasesUseCase>(), isAuthorized = own<AuthStatusChecker>())
        }
        single(settingsObserverQualifier()) { SettingsObserver(fetchSettings = own<SettingsFetcher>()) }
        single(shoppingListObserverQualifier()) {
            ShoppingListObserver(fetchShoppingList = own<FetchShoppingListUseCase>(), isAuthorized = own<AuthStatusChecker>())
        }
        single(storeObserverQualifier()) {
            // Like StoreSectionsObserver, it takes the saved store id use case in addition to its
            // loaders and the authorization check.
            StoreObserver(
                fetchFullStore = own<FetchFullStoreUseCase>(),
                fetchStores = own<FetchStoresUseCase>(),
                fetchOpeningInfo = own<FetchOpeningInfoUseCase>(),
                isAuthorized = own<AuthStatusChecker>(),
                streamStoreId = own<SavedStoreIdUseCase>(),
            )
        }
        single(storeSectionsObserverQualifier()) {
            StoreSectionsObserver(
                fetchStoreSections = own<FetchStoreSectionsUseCase>(),
                isAuthorized = own<AuthStatusChecker>(),
                streamStoreId = own<SavedStoreIdUseCase>(),
            )
        }
        single(userSessionObserverQualifier()) {
            // Unlike most observers, it gets a login state refresher instead of the authorization
            // check, paired with the rating prompt use case passed as the session counter.
            UserSessionObserver(checkAuthorized = own<LoginStateRefresher>(), increaseUserSessionsCount = own<PromptRatingUseCase>())
        }
        single(userSettingsObserverQualifier()) {
            UserSettingsObserver(fetchUserSettings = own<FetchUserSettingsUseCase>(), isAuthorized = own<AuthStatusChecker>())
        }
    }

    /**
     * Resolves T under TypeQualifier(T::class); reified so the class is known at each call site,
     * where T is either written out or inferred from the parameter it fills.
     */
    private inline fun <reified T : Any> Scope.own(): T = get(TypeQualifier(T::class))

    /**
     * Each function builds a new qualifier from the same class used in module, so code that
     * fetches an observer with it matches the registration.
     */
    fun activityStateObserverQualifier(): Qualifier = TypeQualifier(ActivityStateObserver::class)
    fun authGuardActivityCallbacksQualifier(): Qualifier = TypeQualifier(AuthGuardActivityCallbacks::class)
    fun adjustObserverQualifier(): Qualifier = TypeQualifier(AdjustObserver::class)
    fun callObserverQualifier(): Qualifier = TypeQualifier(CallObserver::class)
    fun claimIdObserverQualifier(): Qualifier = TypeQualifier(ClaimIdObserver::class)
    fun dialogObserverQualifier(): Qualifier = TypeQualifier(DialogObserver::class)
    fun expertNotificationsCountObserverQualifier(): Qualifier = TypeQualifier(ExpertNotificationsCountObserver::class)
    fun favoriteObserverQualifier(): Qualifier = TypeQualifier(FavoriteObserver::class)
    fun loyaltyObserverQualifier(): Qualifier = TypeQualifier(LoyaltyObserver::class)
    fun notificationObserverQualifier(): Qualifier = TypeQualifier(NotificationObserver::class)
    fun onboardingObserverQualifier(): Qualifier = TypeQualifier(OnboardingObserver::class)
    fun purchasesObserverQualifier(): Qualifier = TypeQualifier(PurchasesObserver::class)
    fun settingsObserverQualifier(): Qualifier = TypeQualifier(SettingsObserver::class)
    fun shoppingListObserverQualifier(): Qualifier = TypeQualifier(ShoppingListObserver::class)
    fun storeObserverQualifier(): Qualifier = TypeQualifier(StoreObserver::class)
    fun storeSectionsObserverQualifier(): Qualifier = TypeQualifier(StoreSectionsObserver::class)
    fun userSessionObserverQualifier(): Qualifier = TypeQualifier(UserSessionObserver::class)
    fun userSettingsObserverQualifier(): Qualifier = TypeQualifier(UserSettingsObserver::class)
}
