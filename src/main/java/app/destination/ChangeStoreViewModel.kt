/*
 * Runs a store-picking screen. On creation it starts collecting the saved store id and loads the
 * stores offered for the change-store flow. It then filters them by a case-insensitive name query
 * into `stores`, while `state` switches between a progress item, no overlay, or an error or empty
 * item built by StoreErrors. Tapping a store saves it, sets the loyalty opt-in to false, clears
 * the newsfeed cache and refreshes user data, then emits Destination.Home once through `events`.
 * Clicks pass through the throttled invoker, and error buttons are told apart by their tag.
 */
package app.destination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.content.Store
import app.coroutines.AppDispatchers
import app.di5.SavedStoreIdUseCase
import app.domain.store.GetStoresByFilterUseCase
import app.domain.store.SaveStoreUseCase
import app.extensions.isNotNullOrEmpty
import app.extensions.mapLiveData
import app.livedata.SingleLiveEvent
import logging.Logger
import app.loyalty3.SetLoyaltyOptInUseCase
import mapping.StoreListMapper
import app.onboarding.ClearNewsfeedCacheUseCase
import app.shopping.tracking2.storeListEvent
import storelist.StoreItemModel
import app.throttle.ThrottledInvoker
import app.user.di.RefreshUserDataUseCase
import de.braletix.app.data.graphql.type.StoreFlowAction
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItem.EmptyItem
import progress.ViewItem.InteractionItem
import progress.ViewItem.ProgressItem

/**
 * Serves as both the store row listener and the progress button model, so the mapper and
 * StoreErrors are handed this instance.
 */
class ChangeStoreViewModel(
    private val changeStore: SaveStoreUseCase,
    private val clearNewsfeedCache: ClearNewsfeedCacheUseCase,
    private val clickFilter: ThrottledInvoker,
    private val getStoresByFilter: GetStoresByFilterUseCase,
    private val mapStores: StoreListMapper,
    private val refreshUserData: RefreshUserDataUseCase,
    private val setStoreHintDismissed: SetLoyaltyOptInUseCase,
    private val streamStoreId: SavedStoreIdUseCase,
    private val tracker: ScreenEventTracker
) : ViewModel(), ProgressButtonItemModel, StoreItemModel.StoreItemListener {

    private var streamJob: Job? = null
    /**
     * Latest distinct value from the saved-store-id stream, used only for tracking, and still
     * empty until the stream first emits.
     */
    private var storeId = ""

    private val mutableState = MutableLiveData<ViewItem>(ProgressItem())
    val state: LiveData<ViewItem> = mutableState

    /**
     * Null until the first successful load, and applyFilter then shows the empty state.
     */
    private var allStores: List<StoreItemModel>? = null
    /**
     * Raw stores kept so that a clicked row model can be matched back to its Store by id.
     */
    private var allStoreItems: List<Store> = listOf()

    private val _stores = MutableLiveData<List<StoreItemModel>>(emptyList())
    val stores: LiveData<List<StoreItemModel>> = _stores
    private val _filterChangedEvents = SingleLiveEvent<Unit>()
    val filterChangedEvents: LiveData<Unit> = _filterChangedEvents
    private var searchQuery: String? = null

    private val mutableQueryEmpty = MutableLiveData(true)
    val queryEmpty: LiveData<Boolean> = mutableQueryEmpty

    private val mutableEvents = SingleLiveEvent<Destination>()
    val events: LiveData<Destination> = mutableEvents

    init {
        subscribeStreamStoreId()
        loadStores()
    }

    private fun changeStore(storeItemModel: StoreItemModel) {
        val storeToSet = allStoreItems.firstOrNull { it.id == storeItemModel.id }
        // An unknown id only logs and returns, leaving the state and selection as they were.
        val store = storeToSet ?: return Logger.e("Store with id[${storeItemModel.id}] not found")
        viewModelScope.launch {
            mutableState.value = ProgressItem()
            // The four calls are chained with flatMap on the io dispatcher, and only the combined
            // result is inspected afterwards.
            val result = withContext(AppDispatchers.io()) {
                changeStore.saveStore(store)
                    .flatMap { setStoreHintDismissed.setLoyaltyOptIn(false) }
                    .flatMap { clearNewsfeedCache.clear() }
                    .flatMap {
                        // Waits 1.5 seconds before the user data refresh while the progress item
                        // stays visible.
                        delay(1500)
                        refreshUserData()
                    }
            }
            result.onSuccess {
                mutableEvents.value = Destination.Home
            }.onError {
                Logger.e(it.toString())
                // The error item replaces the progress item, and onClick's
                // change_store_error_primary branch retries with selectedStore.
                mutableState.value = StoreErrors.changeStoreError(this@ChangeStoreViewModel)
            }
        }
    }

    private fun loadStores() {
        // Set before launching, so a retry from the error button also shows progress again.
        mutableState.value = ProgressItem()
        viewModelScope.launch {
            val result = withContext(AppDispatchers.io()) {
                getStoresByFilter(StoreFlowAction.CHANGESTORE)
            }
            result.onSuccess { storeItems ->
                allStoreItems = storeItems
                // Passing this as the listener routes row clicks to onStoreClicked.
                allStores = mapStores.toStoreItems(storeItems, this@ChangeStoreViewModel)
                // Reapplies any query typed while the load was still running.
                applyFilter()
            }.onError {
                Logger.e(it.toString())
                mutableState.value = StoreErrors.loadStoresError(this@ChangeStoreViewModel)
            }
        }
    }

    private fun subscribeStreamStoreId() {
        streamJob?.cancel()
        // Cancelling first prevents a second collector, and a caught error only logs and ends the
        // stream.
        streamJob = streamStoreId.getSavedStoreId()
            .distinctUntilChanged()
            .flowOn(AppDispatchers.io())
            .onEach { storeId = it }
            .catch { Logger.e(it.toString()) }
            .launchIn(viewModelScope)
    }

    private fun applyFilter() {
        val query = searchQuery
        // A null query keeps every store, while a query of "ber" keeps "Berlin Mitte" because the
        // match ignores case.
        val filtered = query?.let {
            this.allStores?.filter { store ->
                store.name.contains(it, true)
            }
        } ?: allStores

        _stores.value = filtered ?: emptyList()
        // A non-empty result clears the overlay, and a null or empty result shows the empty-state
        // item.
        mutableState.value = if (filtered.isNotNullOrEmpty()) {
            EmptyItem
        } else {
            StoreErrors.changeStoreEmptyState(this)
        }
    }

    var selectedStore: StoreItemModel? = null

    override fun onStoreClicked(item: StoreItemModel) {
        clickFilter.invokeThrottled {
            // Recorded before saving so that a retry after an error can reuse it.
            selectedStore = item
            changeStore(item)
        }
    }

    /**
     * True while the list is showing with no overlay, or while the change-store empty state is
     * shown.
     */
    val hasEmptyState = state.mapLiveData { viewItem: ViewItem ->
        viewItem is InteractionItem && viewItem.interactionTag == "change_store_empty_state" ||
            viewItem is EmptyItem
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            mutableEvents.value = Destination.Link(url)
        }
    }

    fun clearError() {
        clickFilter.invokeThrottled {
            mutableEvents.value = Destination.Home
        }
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            when (button.tag) {
                "change_store_error_primary" -> {
                    selectedStore?.let { changeStore(it) }
                }
                "load_stores_error_primary" -> {
                    loadStores()
                }
            }
        }
    }

    /**
     * Unlike onQueryTyped, this also updates queryEmpty.
     */
    fun onQueryChanged(query: String?) {
        searchQuery = query
        mutableQueryEmpty.value = query.isNullOrEmpty()
        applyFilter()
        _filterChangedEvents.value = Unit
    }

    fun onQueryTyped(query: String?) {
        searchQuery = query
        applyFilter()
        _filterChangedEvents.value = Unit
    }

    fun trackSelectedStore() {
        // Sends the most recently streamed store id.
        tracker.trackScreen(storeListEvent(storeId))
    }

    /**
     * Neither resets queryEmpty nor fires filterChangedEvents.
     */
    fun clearSearchQuery() {
        searchQuery = null
        applyFilter()
    }

    companion object
}
