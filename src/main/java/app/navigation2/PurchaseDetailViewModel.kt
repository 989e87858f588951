/*
 * Drives a purchase detail screen: on creation it watches the purchase-enabled flag and loads one
 * purchase by its id, publishing rows, a screen state and deep-link events through LiveData.
 * Loading shows a progress state, fetches on the IO dispatcher, then either maps the data into
 * rows, shows the empty state and calls clear on the viewed use case, or logs and shows an error
 * state. Every click handler goes through clickFilter.invokeThrottled before it emits an event or
 * reloads.
 */
package app.navigation2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.coroutines.AppDispatchers
import app.deeplink3.DeepLinks
import app.domain.usecase.ClearCacheUseCase
import app.domain.usecase.ProductSearchUseCase
import app.receipt.OrderItemModel
import app.receipt.PurchaseListener
import app.receipt.events.detailsScreenEvent
import app.throttle.ThrottledInvoker
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import featuretoggle.FeatureToggle
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata.SingleLiveEvent
import logging.Logger
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import store.purchase.PurchaseDetailMapper

/**
 * The target both when the flag turns false and when the flag stream fails.
 */
private const val DISCOVER_DEEPLINK = "shop-deeplink://discover"

class PurchaseDetailViewModel(
    private val clickFilter: ThrottledInvoker,
    private val featureToggle: FeatureToggle,
    private val getPurchase: ProductSearchUseCase,
    private val mapPurchase: PurchaseDetailMapper,
    private val purchaseId: String,
    private val setPurchaseDetailViewed: ClearCacheUseCase,
    private val tracker: ScreenEventTracker
) : ViewModel(),
    PurchaseListener,
    ProgressButtonItemModel {

    /**
     * Starts as an empty list, so observers get a value before the first load finishes.
     */
    private val _purchases = MutableLiveData<List<OrderItemModel>>(emptyList())
    val purchases: LiveData<List<OrderItemModel>>
        get() = _purchases

    /**
     * Carries navigation requests; a retry sends DeepLink.Empty rather than a link.
     */
    private val _deepLinkEvents = SingleLiveEvent<DeepLink>()
    val events: LiveData<DeepLink>
        get() = _deepLinkEvents

    /**
     * Starts in the progress state, so the screen shows loading before any result arrives.
     */
    private val _state = MutableLiveData<ViewItem>(
        ViewItem.ProgressItem()
    )
    val state: LiveData<ViewItem>
        get() = _state

    init {
        subscribeIsPurchaseEnabled()
        loadPurchase()
    }

    private fun subscribeIsPurchaseEnabled() {
        // flowOn moves only the upstream flag stream to IO, so onEach and catch run in
        // viewModelScope on the main dispatcher, where setting LiveData values is allowed.
        featureToggle.streamPurchaseEnabled()
            .flowOn(AppDispatchers.io())
            .onEach {
                // if it became disabled -> redirect to discover
                if (!it) {
                    _deepLinkEvents.value = DeepLink.Link(DISCOVER_DEEPLINK)
                }
            }
            .catch {
                // catch ends the collection, so after a stream error the flag is no longer
                // watched.
                Logger.log("$it")
                _deepLinkEvents.value = DeepLink.Link(DISCOVER_DEEPLINK)
            }
            .launchIn(viewModelScope)
    }

    private fun loadPurchase() {
        // Resets to progress, so a reload started from the error state shows loading again.
        _state.value = ViewItem.ProgressItem()

        viewModelScope.launch {
            withContext(AppDispatchers.io()) {
                getPurchase.fetchStore(purchaseId)
            }.onSuccess { data ->
                _purchases.value = mapPurchase.buildRows(data, this@PurchaseDetailViewModel)
                _state.value = ViewItem.EmptyItem
                // Called only after a successful fetch.
                setPurchaseDetailViewed.clear()
            }.onError {
                Logger.log("$it")
                // This view model is passed as the button model, and its onClick reloads the
                // purchase.
                _state.value = ViewStateFactory.errorState(this@PurchaseDetailViewModel)
            }
        }
    }

    fun trackView() {
        tracker.trackScreen(detailsScreenEvent())
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            _deepLinkEvents.value = DeepLink.Link(url)
        }
    }

    fun onRetryClick() {
        clickFilter.invokeThrottled {
            _deepLinkEvents.value = DeepLink.Empty
        }
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            loadPurchase()
        }
    }

    override fun onArticleClicked(item: OrderItemModel.ArticleItemModel) {
        clickFilter.invokeThrottled {
            // An article with a null targetUrl emits nothing.
            item.targetUrl?.let { _deepLinkEvents.value = DeepLink.Link(it) }
        }
    }

    override fun onGroupAction() {
        clickFilter.invokeThrottled {
            // The link is built from the same purchaseId that loadPurchase fetched.
            _deepLinkEvents.value = DeepLink.Link(DeepLinks.purchaseBarcodeLink(purchaseId))
        }
    }
}
