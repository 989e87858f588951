/*
 * Runs a store-details screen. On creation it follows the saved store id, and for each id it
 * combines the store's details with its opening info, publishing them through LiveData while a
 * progress, empty or error ViewItem shows the loading state. User actions go through the throttled
 * invoker, record analytics where relevant, and post navigation requests to eventsLive. The retry
 * button restarts the subscription after cancelling the previous job. Actions that need store data
 * do nothing until a store has arrived.
 */
package mystore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.Store
import app.coroutines.AppDispatchers
import app.deeplink3.DeepLinks
import app.di5.GetStoreIdUseCase
import app.di5.SavedStoreIdUseCase
import app.extensions.mapLiveData
import app.extensions.unwrapAsFlow
import app.modules2.StreamOpeningInfoUseCase
import app.modules2.StoreInfoFetcher
import app.analytics5.ScreenEventTracker
import app.shopping.tracking2.callStoreClickedEvent
import app.shopping.tracking2.changeStoreClickedEvent
import app.shopping.tracking2.mapClickedEvent
import app.shopping.tracking2.planRouteClickedEvent
import app.shopping.tracking2.servicesClickedEvent
import app.shopping.tracking2.storeEvent
import app.stores.OpeningInfoQuery
import app.throttle.ThrottledInvoker
import de.braletix.app.style.ui.hint.HintView
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mapping.HintMapper
import app.livedata.SingleLiveEvent
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import logging.Logger

class MyStoreViewModel(
    private val clickFilter: ThrottledInvoker,
    private val streamOpeningInfo: StreamOpeningInfoUseCase,
    private val getStore: StoreInfoFetcher,
    private val getStoreId: GetStoreIdUseCase,
    private val mapHint: HintMapper,
    private val streamStoreId: SavedStoreIdUseCase,
    private val tracker: ScreenEventTracker
) : ViewModel(), ProgressButtonItemModel, HintView.HintData.Listener {

    /**
     * Starts as a progress item so the screen shows loading before the first emission.
     */
    private val stateLive = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    val state: LiveData<ViewItem> = stateLive

    private val events = SingleLiveEvent<MyStoreNavigation>()
    val eventsLive: LiveData<MyStoreNavigation> = events

    private val storeInfoState = MutableLiveData<Store>()
    private val hintState = MutableLiveData<HintView.HintData?>()
    val hint: LiveData<HintView.HintData?> = hintState
    /**
     * True only when the mapper produced a hint for the current opening info.
     */
    val hintVisible: LiveData<Boolean> = hint.mapLiveData { it != null }

    val storeName: LiveData<String?> = storeInfoState.mapLiveData { it.longName }
    val streetLine: LiveData<String?> = storeInfoState.mapLiveData { it.street }
    /**
     * Joins zip and city with a space, for example zip 12345 and city Town give "12345 Town".
     */
    val cityLine: LiveData<String?> = storeInfoState.mapLiveData { "${it.zip} ${it.city}" }
    val detailLine: LiveData<String?> = storeInfoState.mapLiveData { it.phone }

    /**
     * Starts as an empty list rather than null, so observers receive a list before data loads.
     */
    private val productsState = MutableLiveData<List<OpeningInfoQuery.OpeningTime>?>(emptyList())
    val products: LiveData<List<OpeningInfoQuery.OpeningTime>?> = productsState

    private var subscriptionJob: Job? = null

    init {
        subscribeStore()
    }

    private fun subscribeStore() {
        stateLive.value = ViewItem.ProgressItem()

        // Cancelling first keeps a retry from leaving two collectors writing the same LiveData.
        subscriptionJob?.cancel()
        // flatMapLatest drops the streams for an old id when a new id arrives. combine emits only
        // after both sources have emitted, then again whenever either emits. flowOn moves only the
        // upstream work to the io dispatcher, so onEach and catch write LiveData in
        // viewModelScope's main context.
        subscriptionJob = streamStoreId.getSavedStoreId()
            .flatMapLatest { storeId ->
                combine(
                    unwrapAsFlow { getStore.fetchStoreInfo(storeId) },
                    streamOpeningInfo.observeOpeningInfo(storeId)
                ) { store, openingInfo -> store to openingInfo }
            }
            .flowOn(AppDispatchers.io())
            .onEach { (store, openingInfo) ->
                storeInfoState.value = store
                // Passing this as the listener routes hint clicks back to onUrlClick and
                // onButtonClicked.
                hintState.value = mapHint.toHintView(openingInfo.notice, this)
                productsState.value = openingInfo.openingTimes
                // Hides the progress and error states once content is present.
                stateLive.value = ViewItem.EmptyItem
            }
            .catch { error ->
                Logger.AppLogSink.error(error.toString())
                // catch also sees failures thrown in onEach. The flow ends here, so no further
                // updates arrive until onClick resubscribes.
                stateLive.value = ViewStateFactory.errorState(this@MyStoreViewModel)
            }
            .launchIn(viewModelScope)
    }

    private fun trackScreen() {
        viewModelScope.launch {
            // The id is fetched off the main thread, and a failed result skips tracking.
            val storeIdResult = withContext(AppDispatchers.io()) { getStoreId.fetchStoreId() }
            storeIdResult.onSuccess { tracker.trackScreen(storeEvent(it)) }
        }
    }

    fun onOpenStoreSearch() = clickFilter {
        events.value = MyStoreNavigation.Back
    }

    fun onDialPhone() = clickFilter {
        tracker.trackEvent(callStoreClickedEvent())
        // Does nothing while no store has loaded yet.
        storeInfoState.value?.let { events.value = MyStoreNavigation.PhoneCall(it.phone) }
    }

    fun onChangeStore() = clickFilter {
        tracker.trackEvent(changeStoreClickedEvent())
        events.value = MyStoreNavigation.Url("storeapp-deeplink://internal/store/change")
    }

    fun onOpenStoreDetails() = clickFilter {
        tracker.trackEvent(mapClickedEvent())
        storeInfoState.value?.let { events.value = MyStoreNavigation.Url(DeepLinks.pelneNoLink()) }
    }

    /**
     * Only the retry button of the error state reaches this, and it restarts loading from the
     * progress state.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) = clickFilter {
        subscribeStore()
    }

    fun onOpenDirections() = clickFilter {
        tracker.trackEvent(planRouteClickedEvent())
        storeInfoState.value?.let { store ->
            events.value = MyStoreNavigation.MapAddress("${store.street}, ${store.zip} ${store.city}")
        }
    }

    fun reportScreenView() = trackScreen()

    fun onOpenRoute() = clickFilter {
        tracker.trackEvent(servicesClickedEvent())
        storeInfoState.value?.let { events.value = MyStoreNavigation.Url(DeepLinks.instoreServicesLink(it.id)) }
    }

    override fun onUrlClick(url: String) = clickFilter {
        events.value = MyStoreNavigation.Url(url)
    }

    /**
     * This handler is not throttled, unlike onUrlClick, and a null url posts no event.
     */
    override fun onButtonClicked(url: String?) {
        url?.let { events.value = MyStoreNavigation.Url(it) }
    }
}
