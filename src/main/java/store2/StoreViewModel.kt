/*
 * Backs a single store's detail screen. It combines a one-shot store fetch with a stream of
 * opening info for storeId and publishes the results as LiveData. The screen state starts as
 * progress, becomes EmptyItem after each combined emission, or becomes an error state whose retry
 * subscribes again. Click handlers run through clickFilter, record analytics where needed and emit
 * one-off ViewEvents.
 */
package store2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.content.Store
import app.coroutines.AppDispatchers
import app.extensions.mapLiveData
import app.extensions.unwrapAsFlow
import app.modules2.StreamOpeningInfoUseCase
import app.modules2.StoreInfoFetcher
import app.shopping.tracking2.callStoreClickedEvent
import app.shopping.tracking2.planRouteClickedEvent
import app.shopping.tracking2.storeEvent
import app.stores.OpeningInfoQuery
import app.throttle.ThrottledInvoker
import de.braletix.app.style.ui.hint.HintView.HintData
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*
import mapping.HintMapper
import app.livedata.SingleLiveEvent
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import logging.Logger

internal class StoreViewModel(
    private val clickFilter: ThrottledInvoker,
    private val getStore: StoreInfoFetcher,
    private val mapHint: HintMapper,
    private val storeId: String,
    private val streamOpeningInfo: StreamOpeningInfoUseCase,
    private val tracker: ScreenEventTracker,
) : ViewModel(),
    ProgressButtonItemModel,
    HintData.Listener {

    /**
     * Holds the running collection so a retry can cancel it first; it is null until the first
     * subscribe.
     */
    private var subscription: Job? = null

    private val _state = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    val stateLive: LiveData<ViewItem> = _state

    private val _events = SingleLiveEvent<ViewEvent>()
    val eventsLive: LiveData<ViewEvent> = _events

    private val _store = MutableLiveData<Store>()
    /**
     * Each value is recomputed from the latest Store, so zip "10115" and city "Berlin" give "10115
     * Berlin". The three fields below carry longName, phone and street respectively.
     */
    val storeNameLive: LiveData<String> = _store.mapLiveData { "${it.zip} ${it.city}" }
    val storePhoneLive: LiveData<String> = _store.mapLiveData { it.longName }
    val storeStreetLive: LiveData<String> = _store.mapLiveData { it.phone }
    val storeCityLive: LiveData<String> = _store.mapLiveData { it.street }

    private val _hint = MutableLiveData<HintData?>()
    val hintLive: LiveData<HintData?> = _hint
    /**
     * True whenever the hint mapper returned a non-null hint.
     */
    val hasHint: LiveData<Boolean> = hintLive.mapLiveData { it != null }

    private val _stores = MutableLiveData<List<OpeningInfoQuery.OpeningTime>>(emptyList())
    val storesLive: LiveData<List<OpeningInfoQuery.OpeningTime>> = _stores

    init {
        subscribeStore()
    }

    private fun subscribeStore() {
        // Resetting to progress makes a retry show loading again.
        _state.value = ViewItem.ProgressItem()
        // Cancelling first keeps two collections from writing the same LiveData.
        subscription?.cancel()
        // Pairs the fetched store with its streamed opening info
        subscription = combine(
            unwrapAsFlow { getStore.fetchStoreInfo(storeId) },
            streamOpeningInfo.observeOpeningInfo(storeId)
        ) { store, it ->
            store to it
        }
            .flowOn(AppDispatchers.background())
            .onEach { result ->
                val (store, info) = result
                _store.value = store
                // Passes this view model as the hint's listener, so the hint's callbacks come back
                // here.
                _hint.value = mapHint.toHintView(info.notice, this)
                _stores.value = info.openingTimes
                // EmptyItem replaces progress, and the content comes from the other LiveData.
                _state.value = ViewItem.EmptyItem
            }
            .catch {
                Logger.error(it.toString())
                // Any failure in the fetch or the stream ends collection. The error state gets
                // this view model, whose onClick resubscribes.
                _state.value = ViewStateFactory.errorState(this@StoreViewModel)
            }
            .launchIn(viewModelScope)
    }

    fun onDetailsClick() = clickFilter {
        _events.value = ViewEvent.Details
    }

    fun onRouteClick() = clickFilter {
        tracker.trackEvent(callStoreClickedEvent())
        // No event is emitted until a store has loaded. Route carries the store's phone.
        with(_store.value) {
            if (this != null) {
                _events.value = ViewEvent.Route(phone)
            }
        }
    }

    fun onAddressClick() = clickFilter {
        tracker.trackEvent(planRouteClickedEvent())
        with(_store.value) {
            if (this != null) {
                // Street "Main St 1", zip "10115" and city "Berlin" give "Main St 1, 10115
                // Berlin".
                _events.value = ViewEvent.Address("$street, $zip $city")
            }
        }
    }

    fun trackScreen() {
        // Not called inside this class, so the caller decides when the screen is tracked.
        tracker.trackScreen(storeEvent(storeId))
    }

    override fun onClick(button: ProgressView2ItemModel.Button) = clickFilter {
        subscribeStore()
    }

    override fun onUrlClick(url: String) {
        clickFilter {
            _events.value = ViewEvent.Url(url)
        }
    }

    override fun onButtonClicked(url: String?) {
        // Unlike onUrlClick, this is not throttled. A null url emits nothing.
        if (url != null) {
            _events.value = ViewEvent.Url(url)
        }
    }
}
