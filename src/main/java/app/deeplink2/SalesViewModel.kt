/*
 * Drives the sales screen by collecting store, user, loyalty-toggle, unread-notification,
 * shopping-list and opening-condition streams into LiveData and a StateFlow, and by turning
 * throttled button clicks into DeepLink navigation events. The init block starts four collectors
 * at once, while loadData starts screen tracking, the shopping-list count and the opening
 * condition. Each restartable collector keeps its Job so it can be cancelled before it is launched
 * again. Upstream work runs on AppDispatchers.io through flowOn, while onEach and catch run in
 * viewModelScope, where the LiveData values are set. A failing stream logs the error, and most
 * write a fallback value, after which that collector stops until it is subscribed again.
 */
package app.deeplink2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.analytics6.notificationAlertEvent
import app.analytics6.profileOverviewEvent
import app.company.GetUserQuery
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import app.deeplinktracking.DeepLinkTracking
import app.di5.GetStoreIdUseCase
import app.di5.StreamShoppingListUseCase
import app.domain.store.StreamFullStoreUseCase
import app.domain.store.StreamMyStoreOpeningConditionUseCase
import app.extensions.mapLiveData
import app.livedata.SingleLiveEvent
import logging.Logger
import app.navigation3.NavigationTarget
import app.navigation3.UrlBuilder
import notification.StreamHasNewUnreadNotificationsUseCase
import opening.MapOpeningCondition
import opening.OpeningConditionResult
import app.push.NotificationChannelChecker
import app.settings.di.HasOfferPermissionShownUseCase
import app.status2.StoreStatus
import app.stores.GetFullStoreQuery
import app.throttle.ThrottledInvoker
import app.tracking3.EventTracker
import app.user.di.ObserveUserUseCase
import de.braletix.app.data.common.CallMode
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import featuretoggle.FeatureToggle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory

class SalesViewModel(
    private val clickFilter: ThrottledInvoker,
    private val featureToggle: FeatureToggle,
    private val getStoreId: GetStoreIdUseCase,
    private val hasOfferPermissionShown: HasOfferPermissionShownUseCase,
    private val mapOpeningCondition: MapOpeningCondition,
    private val notificationChannelChecker: NotificationChannelChecker,
    private val shopUrlProvider: UrlBuilder,
    private val streamFullStore: StreamFullStoreUseCase,
    private val streamHasNewUnreadNotifications: StreamHasNewUnreadNotificationsUseCase,
    private val streamOpeningCondition: StreamMyStoreOpeningConditionUseCase,
    private val streamShoppingList: StreamShoppingListUseCase,
    private val streamUser: ObserveUserUseCase,
    private val tracker: ScreenEventTracker,
    private val trackEvent: EventTracker,
) : ViewModel(), ProgressButtonItemModel {

    /**
     * Holds the Compose-style state shared by the notification badge and the loyalty FAB; each
     * writer copies only its own field through update, so concurrent writers keep each other's
     * changes.
     */
    private val _uiState: MutableStateHolder<SalesScreenState> = MutableStateHolder(SalesScreenState())
    val uiState: StateFlow<SalesScreenState> = _uiState.asStateFlow()

    private val _navigation: SingleLiveEvent<DeepLink> = SingleLiveEvent()
    val navigation: LiveData<DeepLink> = _navigation

    /**
     * Starts in the progress state, so the screen shows loading before the first store emission or
     * error.
     */
    private val _screenState: MutableLiveData<ViewItem> = MutableLiveData(ViewItem.ProgressItem())
    val screenState: LiveData<ViewItem> get() = _screenState

    private val _shoppingListCount: MutableLiveData<String> = MutableLiveData()
    val shoppingListCount: LiveData<String> get() = _shoppingListCount

    /**
     * Seeded with the same EmptyStatus mapping that showOpeningCondition falls back to on error,
     * so observers always have a value.
     */
    private val _openingCondition: MutableLiveData<OpeningConditionResult> =
        MutableLiveData(mapOpeningCondition.map(StoreStatus.EmptyStatus))
    val openingCondition: LiveData<OpeningConditionResult>
        get() = _openingCondition

    /**
     * Only clearBadgeCount writes this, always with 0.
     */
    private val _badgeCount: SingleLiveEvent<Int> = SingleLiveEvent()
    val badgeCount: LiveData<Int> = _badgeCount

    private val _store: MutableLiveData<GetFullStoreQuery.Store> = MutableLiveData()
    /**
     * Derived from _store, so it updates on every store emission and stays empty until the first
     * one.
     */
    val storeName: LiveData<String> = _store.mapLiveData { it.longName }

    /**
     * Kept so that a repeated subscribe call can cancel the previous collector, which prevents two
     * collectors from writing the same LiveData.
     */
    private var shoppingListJob: Job? = null
    private var openingConditionJob: Job? = null
    private var storeJob: Job? = null
    private var userJob: Job? = null
    private var loyaltyJob: Job? = null

    /**
     * Stays null until observeUser first emits; isOfferShoppingAllowed reads it at click time.
     */
    private var user: GetUserQuery.User? = null

    init {
        subscribeLoyaltyEnabled()
        subscribeStore()
        subscribeUser()
        subscribeHasNewUnreadNotifications()
    }

    private fun isNotificationChannelEnabled(): Boolean {
        return notificationChannelChecker.isChannelEnabled(CallMode.DEFAULT)
    }

    private fun isOfferShoppingAllowed(): Boolean {
        // Returns true if the default channel is off, or if the user is known and has email
        // communication disabled. For example, channel on with a null user or a null flag gives
        // false || false = false, while channel off gives true whatever the user is.
        return !isNotificationChannelEnabled() || (user?.isEmailCommunicationEnabled?.not() ?: false)
    }

    private fun showOpeningCondition() {
        // Called from loadData, so each call replaces the old collector instead of adding one.
        openingConditionJob?.cancel()
        openingConditionJob = streamOpeningCondition
            .stream()
            .distinctUntilChanged()
            .flowOn(AppDispatchers.io)
            .onEach { _openingCondition.value = mapOpeningCondition.map(it) }
            .catch {
                Logger.error(it.toString())
                // After catch the flow completes, so no further opening conditions arrive until
                // showOpeningCondition runs again.
                _openingCondition.value = mapOpeningCondition.map(StoreStatus.EmptyStatus)
            }.launchIn(viewModelScope)
    }

    private fun subscribeHasNewUnreadNotifications() {
        // Has no stored Job and is started only from init, so it runs once for the ViewModel's
        // lifetime or until it fails.
        streamHasNewUnreadNotifications
            .streamHasNewUnread()
            .flowOn(AppDispatchers.io)
            .onEach { _uiState.update { state -> state.copy(isNotificationBadgeVisible = it) } }
            .catch {
                Logger.error(it.toString())
                // On failure the badge is hidden rather than left in its last state.
                _uiState.update { state -> state.copy(isNotificationBadgeVisible = false) }
            }
            .launchIn(viewModelScope)
    }

    private fun subscribeLoyaltyEnabled() {
        loyaltyJob?.cancel()
        // The toggle value directly controls FAB visibility, and an error hides the FAB.
        loyaltyJob = featureToggle.streamLoyaltyEnabled()
            .flowOn(AppDispatchers.io)
            .onEach { _uiState.update { uiState ->
                uiState.copy(callOutFabState = uiState.callOutFabState.copy(showFab = it))
            } }
            .catch {
                Logger.error(it.toString())
                _uiState.update { uiState ->
                    uiState.copy(callOutFabState = uiState.callOutFabState.copy(showFab = false))
                }
            }
            .launchIn(viewModelScope)
    }

    private fun subscribeShoppingListSize() {
        shoppingListJob?.cancel()
        shoppingListJob = streamShoppingList
            .invoke()
            .flowOn(AppDispatchers.io)
            .onEach { shoppingList ->
                shoppingList.count { it.isChecked.not() && it.shoppingListData?.fragments?.product != null }
                    .toString()
                    .let {
                        this@SalesViewModel._shoppingListCount.value = it
                    }
            }.catch {
                // Unlike the other streams, an error here writes no fallback, so the last count
                // stays visible.
                Logger.error(it.toString())
            }
            .launchIn(viewModelScope)
    }

    private fun subscribeStore() {
        // Resets to progress before resubscribing, so a retry from the error view shows loading
        // again.
        _screenState.value = ViewItem.ProgressItem()
        storeJob?.cancel()
        storeJob = streamFullStore.streamFullStore().flowOn(AppDispatchers.io)
            .onEach {
                this._store.value = it
                // Any successful emission clears the progress or error view, including one that
                // follows a retry.
                _screenState.value = ViewItem.EmptyItem
            }.catch {
                Logger.error(it.toString())
                // Passes this ViewModel as the ProgressButtonItemModel, so the error view's button
                // calls onClick.
                _screenState.value = ViewStateFactory.errorState(this@SalesViewModel)
            }.launchIn(viewModelScope)
    }

    private fun subscribeUser() {
        userJob?.cancel()
        userJob = streamUser
            .observeUser()
            .flowOn(AppDispatchers.io)
            .onEach { this.user = it }
            .catch { Logger.error(it.toString()) }
            .launchIn(viewModelScope)
    }

    private fun trackSalesScreen() {
        viewModelScope.launch {
            // Only a successful result tracks the screen. A failure is dropped without
            // logging.
            withContext(AppDispatchers.io) { getStoreId.fetchStoreId() }.onSuccess {
                // fetchStoreId returns a Result; the screen is tracked with the store id it holds.
                tracker.trackScreen(DeepLinkTracking.openDeepLink(it))
            }
        }
    }

    /**
     * Retry handler for the error view: restarts the store, user and loyalty collectors, which a
     * failure may have ended. The unread-notification collector is not restarted here.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        // Each navigation and retry action goes through the same ThrottledInvoker, so taps that
        // come close together can be filtered out.
        clickFilter.invokeThrottled {
            subscribeLoyaltyEnabled()
            subscribeStore()
            subscribeUser()
        }
    }

    fun openLoyaltyCard() {
        clickFilter.invokeThrottled {
            tracker.trackEvent(DeepLinkTracking.openLoyaltyCard())
            _navigation.value = DeepLink.Link("shop-deeplink://loyalty/customercard")
        }
    }

    fun openServiceDrilldown() {
        clickFilter.invokeThrottled {
            tracker.trackEvent(DeepLinkTracking.openServiceDrilldown())
            _navigation.value = DeepLink.Link("shop-deeplink://service/drilldown")
        }
    }

    fun openInStoreAdvisor() {
        clickFilter.invokeThrottled {
            tracker.trackEvent(DeepLinkTracking.openInStoreAdvisor())
            _navigation.value = DeepLink.Link("shop-deeplink://service/instoreadvisor")
        }
    }

    fun openProductScanner() {
        clickFilter.invokeThrottled {
            tracker.trackEvent(DeepLinkTracking.openProductScanner())
            _navigation.value = DeepLink.Link("shop-deeplink://service/productscanner")
        }
    }

    fun openNotifications() {
        clickFilter.invokeThrottled {
            trackEvent.track(
                notificationAlertEvent(
                    "shopping",
                    uiState.value.isNotificationBadgeVisible
                )
            )
            _navigation.value = DeepLink.OpenNotifications
        }
    }

    /** Opens the offers page; asks for the offer permission first if it wasn't shown yet and offer shopping is allowed. */
    fun openOffers() {
        clickFilter.invokeThrottled {
            // The permission check is shown only while the permission screen has not yet been
            // shown and isOfferShoppingAllowed is true; otherwise the shop opens directly. Both
            // branches use the same offers page URL, which the permission check receives as its
            // referrer.
            _navigation.value = if (!hasOfferPermissionShown.isShown && isOfferShoppingAllowed()) {
                DeepLink.PermissionCheck(
                    encodedReferrer = shopUrlProvider.pageUrl(NavigationTarget.OFFERS),
                    trackingPrefix = "offer_shopping",
                )
            } else {
                DeepLink.Shop(
                    url = shopUrlProvider.pageUrl(NavigationTarget.OFFERS)
                )
            }
        }
    }

    fun openProfile() {
        clickFilter.invokeThrottled {
            trackEvent.track(profileOverviewEvent("shopping"))
            _navigation.value = DeepLink.OpenProfile
        }
    }

    /**
     * Starts the work that is not begun in init; repeated calls track the screen again and restart
     * the shopping-list and opening-condition collectors.
     */
    fun loadData() {
        trackSalesScreen()
        subscribeShoppingListSize()
        showOpeningCondition()
    }

    fun clearBadgeCount() {
        _badgeCount.value = 0
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            // Forwards any URL from the progress item as a plain link, with no tracking.
            _navigation.value = DeepLink.Link(url)
        }
    }

    fun openLandingPage() {
        clickFilter.invokeThrottled {
            tracker.trackEvent(DeepLinkTracking.openLandingPage())
            _navigation.value = DeepLink.Shop(
                url = shopUrlProvider.pageUrl(NavigationTarget.LANDING_PAGE)
            )
        }
    }

    fun openShoppingList() {
        clickFilter.invokeThrottled {
            tracker.trackEvent(DeepLinkTracking.openShoppingList())
            _navigation.value = DeepLink.Link("shop-deeplink://service/shoppingList")
        }
    }

    fun openStore() {
        clickFilter.invokeThrottled {
            tracker.trackEvent(DeepLinkTracking.openStore())
            _navigation.value = DeepLink.Link("shop-deeplink://sales/store")
        }
    }
}
