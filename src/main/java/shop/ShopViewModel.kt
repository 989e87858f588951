package shop

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics5.TrackingEvent
import app.coroutines.AppDispatchers
import app.deeplink3.AllowedUrlPatternsHolder
import app.di5.AddProductToShoppingListUseCase
import app.di5.AddProductsToShoppingListUseCase
import app.di5.GetInstoreAvailabilityUseCase
import app.di5.GetProductIdFromUrlUseCase
import app.di5.GetStoreIdUseCase
import app.di5.LocalCacheClearUseCase
import app.di5.RemoveProductUseCase
import app.di5.ShoppingListContainsUseCase
import app.extensions.isShopHost
import app.input2.ProductInput
import app.livedata.SingleLiveEvent
import app.navigation3.UrlBuilder
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.tracking3.EventTracker
import de.braletix.app.domain.shop.GetProductsForCookieUseCase
import de.braletix.app.shop.domain.work.SetObiStoreIdWorker
import de.braletix.app.shop.ui.webshop.WebViewAction
import de.braletix.app.shop.ui.webshop.tracking.Intention
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import fab.expert.ExpertFab
import fab.expert.ExpertFabListener
import featuretoggle.FeatureToggle
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.StreamHasNewUnreadNotificationsUseCase
import okhttp3.Cache
import progress.ProgressButtonItemModel
import progress.ViewItem
import work2.WorkScheduler

/**
 * The web shop screen: loads the shop page in the WebView, keeps the buttons for the product shown
 * (add to / remove from the shopping list), routes links the shop must not open itself and keeps the
 * WebView state while the user visits other screens.
 */
class ShopViewModel(
    private val addProductToShoppingListUseCase: AddProductToShoppingListUseCase,
    private val addProductsToShoppingListUseCase: AddProductsToShoppingListUseCase,
    private val apiCache: Cache,
    private val areProductsInShoppingListUseCase: ShoppingListContainsUseCase,
    expertChatFab: ExpertFab,
    featureToggle: FeatureToggle,
    private val getInstoreAvailabilityUseCase: GetInstoreAvailabilityUseCase,
    private val getProductIdFromUrlUseCase: GetProductIdFromUrlUseCase,
    private val getProductsForCookieUseCase: GetProductsForCookieUseCase,
    private val removeProductFromShoppingListUseCase: RemoveProductUseCase,
    private val localCacheClearUseCase: LocalCacheClearUseCase,
    private val urlBuilder: UrlBuilder,
    notificationUseCase: StreamHasNewUnreadNotificationsUseCase,
    private val getStoreIdForRefreshUseCase: GetStoreIdUseCase,
    private val helperHolder: AllowedUrlPatternsHolder,
    private val workScheduler: WorkScheduler,
    private val deepLink: String,
    private val eventTracker: EventTracker,
) : ViewModel(), ProgressDialogView, ProgressButtonItemModel, ExpertFabListener {

    val expertFabHandler: ExpertFab = expertChatFab

    val state: StateFlow<ShopScreenState> = notificationUseCase.streamHasNewUnread()
        .map { ShopScreenState(isNotificationBadgeVisible = it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ShopScreenState())

    val isInquiryEnabled: LiveData<Boolean> = featureToggle.streamInquiryEnabled().asLiveData()
    /** The divider and the expert fab show while inquiries are enabled. */
    val inquiryLive: LiveData<Boolean> get() = isInquiryEnabled
    val instoreContainerLive: LiveData<Boolean> get() = isInquiryEnabled

    private val currentUrl = MutableLiveData<String?>()
    private val pageLoading = MutableLiveData(true)
    /** The open-in-browser button shows once a page is open and is usable while none loads. */
    val shoppingListLoadingLive: LiveData<Boolean> = currentUrl.map { it != null }
    val inquiryLoadingLive: LiveData<Boolean> = pageLoading.map { !it }

    private var productId: String? = null
    private var productLookup: Job? = null
    private val inShoppingList = MutableLiveData<Boolean?>(null)
    private val availableInStore = MutableLiveData(false)
    /** Add button of a product the store has, add button of one it lacks, remove button. */
    val storeLoadingLive: LiveData<Boolean> = addVisible(inStore = true)
    val inquiryEnabledState: LiveData<Boolean> = addVisible(inStore = false)
    val cartLoadingLive: LiveData<Boolean> = inShoppingList.map { it == true }

    private val dialogState = MutableLiveData<ViewItem>(ViewItem.EmptyItem)
    val dialogStateLive: LiveData<ViewItem> = dialogState

    override val stateLiveData = MutableLiveData<ProgressState>()
    val interactionLive: LiveData<ProgressState> get() = stateLiveData

    private val navigationEvents = SingleLiveEvent<ShopAction>()
    val navigationEventsLive: LiveData<ShopAction> = navigationEvents
    private val events = SingleLiveEvent<WebViewAction>()
    val eventsLive: LiveData<WebViewAction> = events
    private val refreshTrigger = SingleLiveEvent<Unit>()
    val refreshTriggerLive: LiveData<Unit> = refreshTrigger
    private val reloadTrigger = SingleLiveEvent<Unit>()
    val reloadTriggerLive: LiveData<Unit> = reloadTrigger
    private val showCallOut = MutableLiveData(false)
    /** The expert call-out shows at the top of a page and hides once the page scrolls. */
    val showCallOutLive: LiveData<Boolean> = showCallOut

    private var webViewState: Bundle? = null
    private var urlLoaded = false

    private fun addVisible(inStore: Boolean): LiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            val update = { value = inShoppingList.value == false && availableInStore.value == inStore }
            addSource(inShoppingList) { update() }
            addSource(availableInStore) { update() }
        }

    /**
     * Restores the page kept while another screen was open, or logs in to the shop and loads the
     * shop URL the screen was opened with.
     */
    fun updateUrlAndNavigate() {
        val savedState = webViewState
        if (savedState != null) {
            webViewState = null
            events.value = WebViewAction.RestoreState(savedState)
            return
        }
        if (urlLoaded) return
        urlLoaded = true
        viewModelScope.launch {
            localCacheClearUseCase.login()
            events.value = WebViewAction.LoadUrl(deepLink.ifBlank { urlBuilder.getBaseUrl() })
        }
    }

    fun saveWebViewState(state: Bundle) {
        webViewState = state
    }

    /** Forgets the kept page and drops the app's cached answers, which the shop may have changed. */
    fun clearWebViewState() {
        webViewState = null
        viewModelScope.launch {
            withContext(AppDispatchers.io) { runCatching { apiCache.evictAll() } }
        }
    }

    /** Sets the user's store in the shop again in the background once the shop closes. */
    fun setStoreIdWorker() {
        viewModelScope.launch {
            getStoreIdForRefreshUseCase.fetchStoreId().onSuccess { storeId ->
                workScheduler.enqueue(
                    SetObiStoreIdWorker::class,
                    SetObiStoreIdWorker.buildInputData(storeId),
                    WorkScheduler.defaultRetryPolicy,
                    true
                )
            }
        }
    }

    fun onRetry() {
        dialogState.value = ViewItem.EmptyItem
        reloadTrigger.value = Unit
    }

    fun onDismissDialog() {
        navigationEvents.value = ShopAction.Back
    }

    fun onPrimaryActionClicked() {
        navigationEvents.value = ShopAction.Dismiss
    }

    fun onSecondaryActionClicked() {
        navigationEvents.value = ShopAction.Refresh
    }

    fun onCartCountChanged(scrollY: Int) {
        val atTop = scrollY == 0
        if (showCallOut.value != atTop) showCallOut.value = atTop
    }

    override fun onExpertFabClick() {
        val url = currentUrl.value ?: deepLink
        navigationEvents.value = ShopAction.InquiryLink(source = url, subject = productId.orEmpty())
    }

    fun onOpenInBrowser() {
        navigationEvents.value = ShopAction.ExternalBrowser(currentUrl.value ?: deepLink)
    }

    fun onAddClick() {
        val id = productId ?: return
        eventTracker.track(TrackingEvent(Intention.ADD.toTrackingId()))
        viewModelScope.launch {
            addProductToShoppingListUseCase(id)
                .onSuccess { inShoppingList.value = true }
                .onError { dialogState.value = ShopViewFactory.createView(this@ShopViewModel) }
        }
    }

    fun onProductRemoved() {
        val id = productId ?: return
        eventTracker.track(TrackingEvent(Intention.REMOVE.toTrackingId()))
        viewModelScope.launch {
            removeProductFromShoppingListUseCase.removeProduct(id)
                .onSuccess { inShoppingList.value = false }
                .onError { dialogState.value = ShopViewFactory.createView(this@ShopViewModel) }
        }
    }

    /** A page starts loading: a product page gets its shopping-list and in-store state. */
    fun onPageFinished(url: String?) {
        pageLoading.value = true
        currentUrl.value = url
        productId = null
        inShoppingList.value = null
        productLookup?.cancel()
        if (url == null) return
        productLookup = viewModelScope.launch {
            getProductIdFromUrlUseCase.getProductIdFromUrl(url).onSuccess { id ->
                productId = id
                availableInStore.value = getInstoreAvailabilityUseCase.checkInstoreAvailability(id)
                    .fold({ it }, { false })
                inShoppingList.value = areProductsInShoppingListUseCase(id)
            }
        }
    }

    /** A page has loaded: the refresh spinner stops and the web shopping list joins the app's. */
    fun onResume() {
        pageLoading.value = false
        refreshTrigger.value = Unit
        showCallOut.value = true
        viewModelScope.launch {
            getProductsForCookieUseCase.invoke(GetProductsForCookieUseCase.Type.SHOPPINGLIST).onSuccess { products ->
                if (products.isNotEmpty()) {
                    addProductsToShoppingListUseCase(products.map { ProductInput(it.productId, it.quantity) })
                }
            }
        }
    }

    fun onWebViewError(description: String) {
        pageLoading.value = false
        refreshTrigger.value = Unit
        dialogState.value = ShopViewFactory.createView(this)
    }

    /**
     * True where the app handles the link itself: app deep links open their screen, links the
     * settings block open in the browser, and pages outside the shop open in a custom tab.
     */
    fun shouldOverrideUrl(url: String): Boolean {
        val action = when {
            url.startsWith(DEEP_LINK_SCHEME) -> ShopAction.Link(url)
            helperHolder.isAllowedObiService(url) -> ShopAction.ExternalBrowser(url)
            !url.isShopHost() && !helperHolder.isObiServiceRestricted(url) -> ShopAction.CustomTab(url)
            else -> null
        }
        action?.let { navigationEvents.value = it }
        return action != null
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        onRetry()
    }

    override fun onUrlClick(url: String) {
        navigationEvents.value = ShopAction.Link(url)
    }

    override fun onInteraction(interaction: ProgressState.Interaction) {
        stateLiveData.value = ProgressState.Hidden
    }

    private companion object {
        const val DEEP_LINK_SCHEME = "obi-deeplink://"
    }
}
