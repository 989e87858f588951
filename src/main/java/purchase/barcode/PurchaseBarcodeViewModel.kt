/*
 * Loads one purchase by purchaseId when created and publishes progress through uiState as Loading,
 * then mapped content or error content. One-off navigation goes out through effects. Init first
 * subscribes to the purchase-enabled toggle, which redirects away when the toggle is off or its
 * stream fails, and then starts the load. onEvent passes each UI event through clickFilter and
 * maps Back and LinkClick to navigation and Reload to a fresh load. Error content carries Reload
 * and LinkClick actions that come back through onEvent.
 */
package purchase.barcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import app.domain.usecase.ProductSearchUseCase
import app.core.result.Failure
import app.info.StateFactory
import app.throttle.ThrottledInvoker
import de.braletix.app.data.network.NetworkFailure
import featuretoggle.FeatureToggle
import store.purchase.PurchaseSummaryMapper
import logging.Logger
import ui.state.ViewState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchaseBarcodeViewModel(
    private val clickFilter: ThrottledInvoker,
    private val featureToggle: FeatureToggle,
    private val getPurchase: ProductSearchUseCase,
    private val mapPurchaseBarcode: PurchaseSummaryMapper,
    private val purchaseId: String
) : ViewModel() {

    private val state = MutableStateHolder(BarcodeUiState())
    val uiState = state.asStateFlow()
    /**
     * No replay or buffer is configured, so a navigation emitted while nothing collects effects is
     * lost.
     */
    private val events = MutableSharedFlow<BarcodeNavigation>()
    val effects = events.asSharedFlow()

    /**
     * The toggle subscription starts before the load, so a disabled toggle can redirect while the
     * purchase is still loading.
     */
    init {
        subscribeIsPurchaseEnabled()
        loadPurchase()
    }

    /**
     * Launching the emit lets non-suspending callers, such as the throttled lambda, trigger
     * navigation.
     */
    private fun navigate(navigation: BarcodeNavigation) {
        viewModelScope.launch {
            events.emit(navigation)
        }
    }

    private fun subscribeIsPurchaseEnabled() {
        featureToggle.streamPurchaseEnabled()
                .flowOn(AppDispatchers.io())
                .onEach {
                    // Only a false value redirects; true leaves the screen as it is.
                    if (!it) {
                        navigate(BarcodeNavigation.Link("app-deeplink://discover"))
                    }
                }
                .catch { cause ->
                    Logger.e(cause.toString())
                    // After catch runs, the toggle flow has ended, so later toggle changes are no
                    // longer observed.
                    navigate(BarcodeNavigation.Link("app-deeplink://discover"))
                }
                .launchIn(viewModelScope)
    }

    /**
     * An unknown-host failure gets a compact state with a Reload action. Any other failure gets an
     * information state whose link clicks become LinkClick events and whose primary action is
     * Reload.
     */
    private fun handleFailure(failure: Failure) {
        val content = when (failure) {
            is NetworkFailure.UnknownHost -> {
                StateFactory.createCompact(
                        true,
                        BarcodeEvent.Action.Reload
                )
            }
            else -> {
                StateFactory.createInformation(
                        mapUrlClickEvent = BarcodeEvent.Action::LinkClick,
                        primaryEvent = BarcodeEvent.Action.Reload
                )
            }
        }
        state.update { it.withUiState(ViewState.Content(BarcodeUiState.BarcodeContent.Error(content))) }
    }

    private fun loadPurchase() {
        // Loading is set synchronously, so a Reload shows progress before the fetch starts.
        state.update { it.withUiState(ViewState.Loading) }

        viewModelScope.launch {
            // The fetch runs on the io dispatcher. The result is then handled back on
            // viewModelScope's dispatcher.
            val result = withContext(AppDispatchers.io()) {
                getPurchase.fetchStore(purchaseId)
            }
            result
                    .onSuccess { purchase -> state.update { it.withUiState(ViewState.Content(mapPurchaseBarcode.toPurchaseSummary(purchase))) } }
                    .onError { failure ->
                        Logger.e(failure.toString())
                        handleFailure(failure)
                    }
        }
    }

    fun onEvent(event: BarcodeEvent) {
        clickFilter.invokeThrottled {
            when (event) {
                BarcodeEvent.Action.Back -> navigate(BarcodeNavigation.Back)
                is BarcodeEvent.Action.LinkClick -> navigate(BarcodeNavigation.Link(event.url))
                // Reload runs the full load sequence again, starting with the Loading state.
                BarcodeEvent.Action.Reload -> loadPurchase()
            }
        }
    }
}
