package app.auth

import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import app.analytics5.ItemBinder
import app.call.CallSdkInitializer
import app.consent5.ConsentMapper
import app.cookie.ShopCookieManager
import app.country.module as COUNTRY_DATA_MODULE
import app.country.CountryRepository
import app.craft.repositoryQualifier as DB_MODULE
import app.craft.Repository
import app.data.auth.AuthRepository
import app.data.auth.controllerKey
import app.data.bonus.BonusRepository
import app.data.bonus.bonusQualifier as bonusModule
import app.data.content.ContentRepository
import app.data.content.contentRepositoryQualifier as LINK_REPOSITORY
import app.data.experience.AppHintController
import app.data.experience.storeQualifier as hintStoreModule
import app.data.favorite.FavoriteRepository
import app.data.favorite.favoriteRepositoryQualifier as favoritesModule
import app.data.feedback.FeedbackRepository
import app.data.feedback.feedbackScope as feedbackModule
import app.data.file.FileRepository
import app.data.file.fileRepositoryQualifier as fileModule
import app.data.inquiry.InquiryRepository
import app.data.inquiry.inquiryServiceQualifier as inquiryModule
import app.data.interest.UserInterestRepository
import app.data.interest.evvoLiaRepositoryQualifier as homeDataModule
import app.data.notification.NotificationRepository
import app.data.notification.module as notificationManagerModule
import app.data.onboarding.OnboardingStore
import app.data.prefs.SettingsRepository
import app.data.prefs.settingsQualifier as settingsModule
import app.data.purchase.PurchaseRepository
import app.data.purchase.purchaseQualifier as purchaseService
import app.data.rating.PlayStoreRatingRepository
import app.data.rating.sessionQualifier as playStoreRatingModule
import app.data.search.SearchRepository
import app.data.search.searchQualifier as searchService
import app.data.settings.TrackingRepository
import app.data.settings.trackingStoreClass as trackingRepositoryModule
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
import app.lifecycle.AppModule.sessionHttpClientQualifier as cookieSession
import app.navigation3.cookieManagerQualifier
import app.lifecycle.AppModule.httpCacheQualifier as qualifier
import app.push.getNotificationManagerClass
import app.raffle2.RaffleRepository
import app.raffle2.raffleQualifier as raffleDatabaseModule
import app.shop.di.shopQualifier as shopModule
import app.shortcut2.ShortcutPublisher
import app.shortcut2.shortcutQualifier as shortcutModule
import app.tracking2.AppUpdateListener
import app.tracking2.trackingKey as appUpdateListenerModule
import app.tracking3.trackerQualifier as module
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
 * the lookup passes the same qualifier, so an unqualified get<AuthLogout>() finds none of the
 * definitions below.
 */
val sessionManager = TypeQualifier(AuthLogout::class)
val consentMapper = TypeQualifier(ConsentMapper::class)
val profileStore = TypeQualifier(AuthScopesProvider::class)
val syncService = TypeQualifier(MissingBaseDataProvider::class)
val cacheStore = TypeQualifier(AuthStatusChecker::class)
val downloadManager = TypeQualifier(AuthFlagChecker::class)
val appRepository = TypeQualifier(LogoutUseCase::class)
val listenerHub = TypeQualifier(AuthRefresh::class)
val channelStore = TypeQualifier(UserIdSetter::class)
val profileService = TypeQualifier(SaveCountryAndFetchSettingsUseCase::class)
val syncRepository = TypeQualifier(SendClaimIdUseCase::class)
val cacheManager = TypeQualifier(ClaimIdFlowUseCase::class)
val providerHub = TypeQualifier(LoggedInFlowUseCase::class)
val analyticsRecorder = TypeQualifier(UpdateConsentUseCase::class)
val workerQueue = TypeQualifier(RegisterUserUseCase2::class)

/**
 * Koin module for the auth layer.
 * Registers the auth use case classes as factories, each under a type qualifier of its own class.
 */
fun Module.register() {
        // Every definition here is a factory, so each get() builds a fresh instance and resolves
        // its dependencies at that moment. A missing definition surfaces only when that use case
        // is first requested. The ConsentMapper built here is the one SendClaimIdUseCase and
        // UpdateConsentUseCase receive through the consentMapper qualifier.
        factory(consentMapper) {
            ConsentMapper()
        }

        factory(sessionManager) {
            // The auth use cases that wrap AuthRepository all look it up under controllerKey.
            // Whether they share one repository instance depends on how that definition is
            // registered, not on these factories.
            val sessionManager = get<AuthRepository>(controllerKey)
            AuthLogout(sessionManager)
        }

        factory(profileStore) {
            val sessionManager = get<AuthRepository>(controllerKey)
            AuthScopesProvider(sessionManager)
        }

        factory(syncService) {
            val sessionManager = get<AuthRepository>(controllerKey)
            MissingBaseDataProvider(sessionManager)
        }

        factory(cacheStore) {
            val sessionManager = get<AuthRepository>(controllerKey)
            AuthStatusChecker(sessionManager)
        }

        factory(providerHub) {
            val sessionManager = get<AuthRepository>(controllerKey)
            LoggedInFlowUseCase(sessionManager)
        }

        factory(downloadManager) {
            val sessionManager = get<AuthRepository>(controllerKey)
            AuthFlagChecker(sessionManager)
        }

        // LogoutUseCase pulls in every repository and app-wide component listed here. Its
        // arguments on the constructor call are positional, so they must stay in the constructor's
        // parameter order. All the dependencies are resolved each time this factory runs.
        factory(appRepository) {
            val repository = get<TrackingRepository>(trackingRepositoryModule)
            val repository2 = get<AuthRepository>(controllerKey)
            val repository3 = get<BonusRepository>(bonusModule)
            val repository4 = get<ContentRepository>(LINK_REPOSITORY)
            val tracker = get<AppUpdateListener>(appUpdateListenerModule)
            val repository5 = get<CountryRepository>(COUNTRY_DATA_MODULE)
            val repository6 = get<Repository>(DB_MODULE)
            val repository7 = get<FavoriteRepository>(favoritesModule)
            val repository8 = get<FeedbackRepository>(feedbackModule)
            val repository9 = get<FileRepository>(fileModule)
            val repository10 = get<EvvoLiaRepository>(evvoLiaModule)
            val lifecycleComponent = get<Cache>(qualifier)
            val repository11 = get<InquiryRepository>(inquiryModule)
            val repository12 = get<InstoreRepository>(instoreModule)
            val repository13 = get<LoyaltyRepository>(LOYALTY_REPOSITORY_MODULE)
            val notificationManager = get<NotificationManagerCompat>(getNotificationManagerClass())
            val repository14 = get<NotificationRepository>(notificationManagerModule)
            val cookieManager = get<ShopCookieManager>(cookieManagerQualifier)
            val okHttpClient = get<OkHttpClient>(cookieSession)
            val repository15 = get<OnboardingStore>(shopModule)
            val tracker2 = get<PlayStoreRatingRepository>(playStoreRatingModule)
            val repository16 = get<PurchaseRepository>(purchaseService)
            val manager = get<RaffleRepository>(raffleDatabaseModule)
            // This is the only lookup in this module without a qualifier. It resolves only if
            // CallSdkInitializer is registered without one too; otherwise Koin throws when
            // LogoutUseCase is requested, not at startup.
            val diHelper = get<CallSdkInitializer>()
            val repository17 = get<SearchRepository>(searchService)
            val shoppingListEntityToProductConverter = get<ShoppingListRepository>(shoppingListModuleQualifier)
            val dynamicShortcutManager = get<ShortcutPublisher>(shortcutModule)
            val storeRepository = get<StoreRepository>(getQualifier())
            val repository18 = get<StoreSearchRepository>(STORE_MODULE)
            val repository19 = get<PushTokenRepository>(pushModule)
            val collectApiManager = get<ItemBinder>(module)
            val reference = get<AppHintController>(hintStoreModule)
            val repository20 = get<UserInterestRepository>(homeDataModule)
            val repository21 = get<UserRepository>(userProfileModule)
            // This instance is obtained through WorkManager.getInstance rather than from Koin, and it is called
            // again on every resolution. It receives the application context, not whichever
            // context androidContext() holds.
            val instance = WorkManager.getInstance(androidContext().applicationContext)
            LogoutUseCase(repository, repository2, repository3, repository4, tracker, repository5, repository6, repository7, repository8, repository9, repository10, lifecycleComponent, repository11, repository12, repository13, notificationManager, repository14, cookieManager, okHttpClient, repository15, tracker2, repository16, manager, diHelper, repository17, shoppingListEntityToProductConverter, dynamicShortcutManager, storeRepository, repository18, repository19, collectApiManager, reference, repository20, repository21, instance)
        }

        factory(listenerHub) {
            val sessionManager = get<AuthRepository>(controllerKey)
            AuthRefresh(sessionManager)
        }

        factory(channelStore) {
            val sessionManager = get<AuthRepository>(controllerKey)
            UserIdSetter(sessionManager)
        }

        factory(profileService) {
            // This uses the same CountryRepository qualifier as LogoutUseCase. Both use cases
            // therefore resolve to whatever that single definition provides.
            val repository = get<CountryRepository>(COUNTRY_DATA_MODULE)
            val repository2 = get<SettingsRepository>(settingsModule)
            SaveCountryAndFetchSettingsUseCase(repository, repository2)
        }

        factory(syncRepository) {
            // ConsentMapper is resolved through this module's own qualifier. A ConsentMapper
            // registered elsewhere without the qualifier is not used here.
            val mapper = get<ConsentMapper>(consentMapper)
            val repository = get<SettingsRepository>(settingsModule)
            val repository2 = get<UserRepository>(userProfileModule)
            SendClaimIdUseCase(mapper, repository, repository2)
        }

        factory(cacheManager) {
            val sessionManager = get<AuthRepository>(controllerKey)
            ClaimIdFlowUseCase(sessionManager)
        }

        factory(analyticsRecorder) {
            val mapper = get<ConsentMapper>(consentMapper)
            val repository = get<SettingsRepository>(settingsModule)
            val repository2 = get<UserRepository>(userProfileModule)
            UpdateConsentUseCase(mapper, repository, repository2)
        }

        factory(workerQueue) {
            // Unlike the other small auth use cases, this one is built on UserRepository rather
            // than AuthRepository.
            val sessionManager = get<UserRepository>(userProfileModule)
            RegisterUserUseCase2(sessionManager)
        }
}

/**
 * The logout use case's qualifier as the member that the profile module names.
 */
object AppModule {
    fun getAppRepositoryKey(): TypeQualifier = appRepository
}
