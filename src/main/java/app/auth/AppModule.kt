/*
 * Registers the auth layer's use cases with Koin so that callers can obtain them by qualifier.
 * Each use case gets a TypeQualifier built from its own class, and register() adds one factory
 * definition per qualifier. Each factory looks up the use case's dependencies under other modules'
 * qualifiers and passes them to its constructor. Because every definition is a factory, each get
 * with one of these qualifiers builds a new use case and runs its lookups again. Koin resolves
 * these lookups only when get is called, so a definition missing from the running Koin application
 * fails at that moment rather than when the module loads.
 */
package app.auth

import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import app.analytics5.ScreenEventTracker
import app.call.CallSdkInitializer
import app.consent5.ConsentMapper
import app.cookie.ShopCookieManager
import app.country.countryRepositoryQualifier as COUNTRY_DATA_MODULE
import app.country.CountryRepository
import app.craft.repositoryQualifier as DB_MODULE
import app.craft.Repository
import app.data.auth.AuthRepository
import app.data.auth.authRepositoryKey
import app.data.bonus.BonusRepository
import app.data.bonus.bonusQualifier as bonusModule
import app.data.content.ContentRepository
import app.data.content.contentRepositoryQualifier
import app.data.experience.AppHintController
import app.data.experience.appHintControllerQualifier
import app.data.favorite.FavoriteRepository
import app.data.favorite.favoriteRepositoryQualifier as favoritesModule
import app.data.feedback.FeedbackRepository
import app.data.feedback.feedbackRepositoryQualifier as feedbackModule
import app.data.file.FileRepository
import app.data.file.fileRepositoryQualifier as fileModule
import app.data.inquiry.InquiryRepository
import app.data.inquiry.inquiryServiceQualifier as inquiryModule
import app.data.interest.UserInterestRepository
import app.data.interest.userInterestRepositoryQualifier
import app.data.notification.NotificationRepository
import app.data.notification.notificationRepositoryQualifier
import app.data.onboarding.OnboardingStore
import app.data.prefs.SettingsRepository
import app.data.prefs.settingsQualifier as settingsModule
import app.data.purchase.PurchaseRepository
import app.data.purchase.purchaseQualifier as purchaseService
import app.data.rating.PlayStoreRatingRepository
import app.data.rating.playStoreRatingQualifier as playStoreRatingModule
import app.data.search.SearchRepository
import app.data.search.searchQualifier as searchService
import app.data.settings.TrackingRepository
import app.data.settings.trackingRepositoryQualifier as trackingRepositoryModule
import app.data.shopping.ShoppingListRepository
import app.data.shopping.shoppingListQualifier as shoppingListModuleQualifier
import app.data.store.StoreRepository
import app.data.store.getQualifier
import app.data.storesearch.STORE_MODULE
import app.data.storesearch.StoreSearchRepository
import app.data.token.PushTokenRepository
import app.data.token.pushTokenRepositoryQualifier as pushModule
import app.evvolia.EvvoLiaRepository
import app.evvolia.evvoLiaQualifier as evvoLiaModule
import app.lifecycle.AppModule.sessionHttpClientQualifier
import app.navigation3.cookieManagerQualifier
import app.lifecycle.AppModule.httpCacheQualifier
import app.push.getNotificationManagerClass
import app.raffle2.RaffleRepository
import app.raffle2.raffleQualifier as raffleDatabaseModule
import app.shop.di.shopQualifier as shopModule
import app.shortcut2.ShortcutPublisher
import app.shortcut2.shortcutQualifier as shortcutModule
import app.tracking2.AppUpdateListener
import app.tracking2.trackingKey as appUpdateListenerModule
import app.tracking3.trackerQualifier
import app.user.UserRepository
import app.user.userQualifier as userProfileModule
import instore.InstoreRepository
import instore.instoreScope as instoreModule
import loyalty.qualifier as LOYALTY_REPOSITORY_MODULE
import loyalty.LoyaltyRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Each qualifier is keyed by the use case's class. Koin matches a lookup to a definition only when
 * the lookup passes the same qualifier, so an unqualified get<LoginStateRefresher>() finds none of the
 * definitions below.
 */
val loginStateRefresherQualifier = TypeQualifier(LoginStateRefresher::class)
/**
 * This value is the qualifier for ConsentMapper, not a mapper. The sendClaimId and updateConsent
 * factories pass it to get to obtain a mapper instance.
 */
val consentMapper = TypeQualifier(ConsentMapper::class)
val authScopesQualifier = TypeQualifier(AuthScopesProvider::class)
val missingBaseDataQualifier = TypeQualifier(MissingBaseDataProvider::class)
val authStatusCheckerQualifier = TypeQualifier(AuthStatusChecker::class)
val authFlagQualifier = TypeQualifier(AuthFlagChecker::class)
val logoutQualifier = TypeQualifier(LogoutUseCase::class)
val authRefreshQualifier = TypeQualifier(AuthRefresh::class)
val saveClaimIdQualifier = TypeQualifier(SaveClaimIdUseCase::class)
val saveCountryAndFetchSettingsQualifier = TypeQualifier(SaveCountryAndFetchSettingsUseCase::class)
val sendClaimIdQualifier = TypeQualifier(SendClaimIdUseCase::class)
val claimIdFlowQualifier = TypeQualifier(ClaimIdFlowUseCase::class)
val loggedInFlowQualifier = TypeQualifier(LoggedInFlowUseCase::class)
val updateConsentQualifier = TypeQualifier(UpdateConsentUseCase::class)
val updateUserBaseDataQualifier = TypeQualifier(UpdateUserBaseDataUseCase::class)

/**
 * Koin module for the auth layer.
 * Registers the auth use case classes as factories, each under a type qualifier of its own class.
 */
fun Module.register() {
        // ConsentMapper needs no dependencies. Because this is a factory, every get under
        // consentMapper returns a new mapper, so the two use cases that need one never share it.
        factory(consentMapper) {
            ConsentMapper()
        }

        factory(loginStateRefresherQualifier) {
            // The auth use cases that wrap AuthRepository all look it up under authRepositoryKey.
            // Whether they share one repository instance depends on how that definition is
            // registered, not on these factories.
            val authRepository = get<AuthRepository>(authRepositoryKey)
            LoginStateRefresher(authRepository)
        }

        // The factories for AuthScopesProvider, MissingBaseDataProvider, AuthStatusChecker,
        // LoggedInFlowUseCase and AuthFlagChecker all follow the same pattern: one AuthRepository
        // lookup passed to a single-argument constructor.
        factory(authScopesQualifier) {
            val authRepository = get<AuthRepository>(authRepositoryKey)
            AuthScopesProvider(authRepository)
        }

        factory(missingBaseDataQualifier) {
            val authRepository = get<AuthRepository>(authRepositoryKey)
            MissingBaseDataProvider(authRepository)
        }

        factory(authStatusCheckerQualifier) {
            val authRepository = get<AuthRepository>(authRepositoryKey)
            AuthStatusChecker(authRepository)
        }

        factory(loggedInFlowQualifier) {
            val authRepository = get<AuthRepository>(authRepositoryKey)
            LoggedInFlowUseCase(authRepository)
        }

        factory(authFlagQualifier) {
            val authRepository = get<AuthRepository>(authRepositoryKey)
            AuthFlagChecker(authRepository)
        }

        // Logout has by far the widest dependency set in this module. The block makes 34 Koin
        // lookups and one WorkManager call, which gives 35 constructor arguments. If any one of
        // those definitions is absent, the whole resolution under logoutQualifier fails, even
        // though the other auth use cases can still be built.
        factory(logoutQualifier) {
            val trackingRepository = get<TrackingRepository>(trackingRepositoryModule)
            val authRepository = get<AuthRepository>(authRepositoryKey)
            val bonusRepository = get<BonusRepository>(bonusModule)
            val contentRepository = get<ContentRepository>(contentRepositoryQualifier)
            val appUpdateListener = get<AppUpdateListener>(appUpdateListenerModule)
            val countryRepository = get<CountryRepository>(COUNTRY_DATA_MODULE)
            // Repository is looked up under DB_MODULE, an alias of app.craft.repositoryQualifier.
            // Search for that original name when locating the definition.
            val repository = get<Repository>(DB_MODULE)
            val favoriteRepository = get<FavoriteRepository>(favoritesModule)
            val feedbackRepository = get<FeedbackRepository>(feedbackModule)
            val fileRepository = get<FileRepository>(fileModule)
            val evvoLiaRepository = get<EvvoLiaRepository>(evvoLiaModule)
            // httpCacheQualifier and sessionHttpClientQualifier are imported from the AppModule
            // object in app.lifecycle. That is a different object from the AppModule declared at
            // the end of this file.
            val httpCache = get<Cache>(httpCacheQualifier)
            val inquiryRepository = get<InquiryRepository>(inquiryModule)
            val instoreRepository = get<InstoreRepository>(instoreModule)
            val loyaltyRepository = get<LoyaltyRepository>(LOYALTY_REPOSITORY_MODULE)
            // The qualifier comes from calling getNotificationManagerClass() each time this
            // factory runs. The other lookups use qualifier values that are already held in vals
            // or imports.
            val notificationManager = get<NotificationManagerCompat>(getNotificationManagerClass())
            val notificationRepository = get<NotificationRepository>(notificationRepositoryQualifier)
            val cookieManager = get<ShopCookieManager>(cookieManagerQualifier)
            val okHttpClient = get<OkHttpClient>(sessionHttpClientQualifier)
            // OnboardingStore is looked up with shopModule, an alias of the shop package's
            // shopQualifier. It is not looked up with a qualifier from an onboarding package.
            val onboardingStore = get<OnboardingStore>(shopModule)
            val playStoreRatingRepository = get<PlayStoreRatingRepository>(playStoreRatingModule)
            val purchaseRepository = get<PurchaseRepository>(purchaseService)
            val raffleRepository = get<RaffleRepository>(raffleDatabaseModule)
            // This is the only lookup in the module that passes no qualifier. It therefore matches
            // only a CallSdkInitializer definition that was registered without one.
            val callSdkInitializer = get<CallSdkInitializer>()
            val searchRepository = get<SearchRepository>(searchService)
            val shoppingListRepository = get<ShoppingListRepository>(shoppingListModuleQualifier)
            val shortcutPublisher = get<ShortcutPublisher>(shortcutModule)
            // StoreRepository's qualifier is produced by calling getQualifier() at resolution
            // time, rather than read from a value.
            val storeRepository = get<StoreRepository>(getQualifier())
            val storeSearchRepository = get<StoreSearchRepository>(STORE_MODULE)
            val pushTokenRepository = get<PushTokenRepository>(pushModule)
            val tracker = get<ScreenEventTracker>(trackerQualifier)
            val appHintController = get<AppHintController>(appHintControllerQualifier)
            val userInterestRepository = get<UserInterestRepository>(userInterestRepositoryQualifier)
            val userRepository = get<UserRepository>(userProfileModule)
            // This instance is obtained through WorkManager.getInstance rather than from Koin, and it is called
            // again on every resolution. It receives the application context, not whichever
            // context androidContext() holds.
            val workManager = WorkManager.getInstance(androidContext().applicationContext)
            // The arguments are positional, so they must stay in the order of LogoutUseCase's
            // constructor parameters. When a dependency is added or removed, change the lookup
            // above and this argument list together.
            LogoutUseCase(trackingRepository, authRepository, bonusRepository, contentRepository, appUpdateListener, countryRepository, repository, favoriteRepository, feedbackRepository, fileRepository, evvoLiaRepository, httpCache, inquiryRepository, instoreRepository, loyaltyRepository, notificationManager, notificationRepository, cookieManager, okHttpClient, onboardingStore, playStoreRatingRepository, purchaseRepository, raffleRepository, callSdkInitializer, searchRepository, shoppingListRepository, shortcutPublisher, storeRepository, storeSearchRepository, pushTokenRepository, tracker, appHintController, userInterestRepository, userRepository, workManager)
        }

        // AuthRefresh, SaveClaimIdUseCase and ClaimIdFlowUseCase are built the same way: a single
        // AuthRepository taken from authRepositoryKey.
        factory(authRefreshQualifier) {
            val authRepository = get<AuthRepository>(authRepositoryKey)
            AuthRefresh(authRepository)
        }

        factory(saveClaimIdQualifier) {
            val authRepository = get<AuthRepository>(authRepositoryKey)
            SaveClaimIdUseCase(authRepository)
        }

        // This is one of the use cases that does not touch AuthRepository. It combines the country
        // repository that logout also receives with the settings repository.
        factory(saveCountryAndFetchSettingsQualifier) {
            val countryRepository = get<CountryRepository>(COUNTRY_DATA_MODULE)
            val settingsRepository = get<SettingsRepository>(settingsModule)
            SaveCountryAndFetchSettingsUseCase(countryRepository, settingsRepository)
        }

        factory(sendClaimIdQualifier) {
            // SendClaimIdUseCase and UpdateConsentUseCase resolve the same three dependencies in
            // the same order. Each construction still gets its own ConsentMapper, because the
            // mapper definition is a factory.
            val mapper = get<ConsentMapper>(consentMapper)
            val settingsRepository = get<SettingsRepository>(settingsModule)
            val userRepository = get<UserRepository>(userProfileModule)
            SendClaimIdUseCase(mapper, settingsRepository, userRepository)
        }

        factory(claimIdFlowQualifier) {
            val authRepository = get<AuthRepository>(authRepositoryKey)
            ClaimIdFlowUseCase(authRepository)
        }

        factory(updateConsentQualifier) {
            val mapper = get<ConsentMapper>(consentMapper)
            val settingsRepository = get<SettingsRepository>(settingsModule)
            val userRepository = get<UserRepository>(userProfileModule)
            // The mapper is passed first, then settings, then user. A swap here would be caught
            // only if the constructor's parameter types differ.
            UpdateConsentUseCase(mapper, settingsRepository, userRepository)
        }

        // UpdateUserBaseDataUseCase depends only on UserRepository, resolved under the
        // userProfileModule alias that the logout and consent factories also use.
        factory(updateUserBaseDataQualifier) {
            val userRepository = get<UserRepository>(userProfileModule)
            UpdateUserBaseDataUseCase(userRepository)
        }
}

/**
 * The logout use case's qualifier as the member that the profile module names.
 */
object AppModule {
    /**
     * This returns the same TypeQualifier object as logoutQualifier, so a get with it resolves the
     * LogoutUseCase factory registered above. No second definition is involved.
     */
    fun getAppRepositoryKey(): TypeQualifier = logoutQualifier
}
