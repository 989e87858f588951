/*
 * Tears down a session in one suspend call. It resets and disables tracking, cancels tagged
 * background work, clears the push token if still logged in, and logs out of the auth repository.
 * It then calls 25 more repositories, mostly clear or cache-reset methods, before wiping HTTP
 * caches, notifications and shortcuts. The class keeps no state beyond its injected collaborators,
 * so each invoke repeats the whole sequence. All steps run in order on the calling coroutine with
 * no error handling.
 */
package app.auth

import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import app.analytics5.ScreenEventTracker
import app.call.CallSdkInitializer
import app.cookie.ShopCookieManager
import app.core.result.Result as Result2
import app.country.CountryRepository
import app.craft.Repository
import app.data.auth.AuthRepository
import app.data.bonus.BonusRepository
import app.data.content.ContentRepository
import app.data.experience.AppHintController
import app.data.favorite.FavoriteRepository
import app.data.feedback.FeedbackRepository
import app.data.file.FileRepository
import app.data.inquiry.InquiryRepository
import app.data.interest.UserInterestRepository
import app.data.notification.NotificationRepository
import app.data.onboarding.OnboardingStore
import app.data.purchase.PurchaseRepository
import app.data.rating.PlayStoreRatingRepository
import app.data.search.SearchRepository
import app.data.settings.TrackingRepository
import app.data.shopping.ShoppingListRepository
import app.data.store.StoreRepository
import app.data.storesearch.StoreSearchRepository
import app.data.token.PushTokenRepository
import app.evvolia.EvvoLiaRepository
import app.raffle2.RaffleRepository
import app.shortcut2.ShortcutPublisher
import app.tracking2.AppUpdateListener
import app.user.UserRepository
import instore.InstoreRepository
import loyalty.LoyaltyRepository
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Every constructor dependency is used, in invoke or in clearHttpCache. Parameter order has no
 * effect on cleanup order, which invoke alone fixes.
 */
class LogoutUseCase(
    private val appSettingsRepository: TrackingRepository,
    private val authRepository: AuthRepository,
    private val bonusRepository: BonusRepository,
    private val contentRepository: ContentRepository,
    private val conversionTracker: AppUpdateListener,
    private val countryRepository: CountryRepository,
    private val craftRepository: Repository,
    private val favoriteRepository: FavoriteRepository,
    private val feedbackRepository: FeedbackRepository,
    private val fileRepository: FileRepository,
    private val evvoLiaRepository: EvvoLiaRepository,
    private val httpCache: Cache,
    private val inquiryRepository: InquiryRepository,
    private val instoreRepository: InstoreRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val notificationManager: NotificationManagerCompat,
    private val notificationRepository: NotificationRepository,
    private val obiCookieManager: ShopCookieManager,
    private val okHttpClient: OkHttpClient,
    private val onboardingRepository: OnboardingStore,
    private val playStoreRatingRepository: PlayStoreRatingRepository,
    private val purchaseRepository: PurchaseRepository,
    private val raffleRepository: RaffleRepository,
    private val resetCallSdk: CallSdkInitializer,
    private val searchRepository: SearchRepository,
    private val shoppingListRepository: ShoppingListRepository,
    private val shortcutProvider: ShortcutPublisher,
    private val storeRepository: StoreRepository,
    private val storeSearchRepository: StoreSearchRepository,
    private val tokenRepository: PushTokenRepository,
    private val tracker: ScreenEventTracker,
    private val userExperienceRepository: AppHintController,
    private val userInterestRepository: UserInterestRepository,
    private val userRepository: UserRepository,
    private val workManager: WorkManager
) {
    // Evicts every entry of the injected OkHttp Cache one URL at a time. Cache.urls() returns a
    // mutable iterator whose remove() deletes the current entry. next() must come first because
    // remove() acts on the element last returned. On an empty cache the loop body never runs.
    private fun clearHttpCache() {
        val urls = httpCache.urls()
        while (urls.hasNext()) {
            urls.next()
            urls.remove()
        }
    }

    // Never inspects any step's outcome and returns Success once every call has returned. An
    // exception from any call stops the sequence and leaves the later steps undone.
    suspend operator fun invoke(): Result2<Unit> {
        conversionTracker.reset()
        tracker.setEnabled(false)
        // Only work requests carrying this exact tag are cancelled; work enqueued without it keeps
        // running after logout.
        workManager.cancelAllWorkByTag("cancelable-on-logout")
        resetCallSdk.initialize()

        // This check runs before authRepository.logout() below, so it sees the login state as it
        // was when logout began. If invoke is called while logged out, the push token is left
        // alone.
        if (authRepository.isLoggedIn()) {
            tokenRepository.clear()
        }

        // When the client was built without a cache, cache is null and this step does nothing;
        // otherwise all of that client's cached responses are removed.
        okHttpClient.cache?.evictAll()

        authRepository.logout()
        appSettingsRepository.clearAll()
        bonusRepository.clearCache()
        contentRepository.clearDashboardFeed()
        countryRepository.deleteCountry()
        craftRepository.sync()
        favoriteRepository.clear()
        feedbackRepository.clear()
        fileRepository.clearFiles()
        evvoLiaRepository.clearSelections()
        inquiryRepository.resetAllData()
        instoreRepository.refreshSections()
        loyaltyRepository.clearCache()
        notificationRepository.clearLocal()
        obiCookieManager.clear()
        onboardingRepository.clear()
        playStoreRatingRepository.clear()
        purchaseRepository.clear()
        raffleRepository.clearCache()
        searchRepository.clearSearchHistory()
        shoppingListRepository.clear()
        storeRepository.clear()
        storeSearchRepository.clearSelectedStore()
        userExperienceRepository.clear()
        userInterestRepository.clearSteps()
        userRepository.clearCache()

        // Runs after the repository resets and empties the separately injected httpCache entry by
        // entry.
        clearHttpCache()
        // Cancels every notification this app has posted, including ones shown before logout
        // began.
        notificationManager.cancelAll()
        shortcutProvider.removeShortcuts()

        return Result2.Success(Unit)
    }
}
