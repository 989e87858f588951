/*
 * Loads shopping-list availability, maps it into list items and exposes the items, the screen
 * state, navigation events and an empty flag as LiveData. loadAvailabilities combines the fetched
 * data with searchQuery and fakeProgress, so a store click re-runs the mapping with the latest
 * fetched data. Each mapping records its highlighted store in currentStore. applyChangeStore later
 * saves that store and runs the follow-up steps. User clicks pass through
 * clickFilter.invokeThrottled. A load error shows an error state, and a save error shows a
 * progress interaction whose onInteraction retries the save.
 */
package app.link

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.availability.AvailabilityItem
import app.availability.AvailabilityItem.ProductItemModel.ProductItemClickListener
import app.availability.AvailabilityMapper
import app.content.Store
import app.coroutines.AppDispatchers
import app.di5.GetShoppingListsUseCase
import app.domain.store.SaveStoreUseCase
import app.extensions.asUnit
import app.extensions.unwrapAsFlow
import app.livedata.SingleLiveEvent
import logging.Logger
import app.loyalty3.SetLoyaltyOptInUseCase
import app.navigation3.UrlBuilder
import app.onboarding.ClearNewsfeedCacheUseCase
import progress.ProgressButtonItemModel
import progress.ProgressDefaults
import progress.ViewItem
import progress.ViewStateFactory
import app.progress.state.ProgressState
import app.progress.state.ProgressState.Interaction
import app.progress.ui.ProgressDialogView
import app.throttle.ThrottledInvoker
import app.tracking.AnalyticsScreens
import app.user.di.RefreshUserDataUseCase
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import store.picker.StoreItemModel
import store.picker.StoreItemModel.StoreItemClickListener

internal class AvailabilityViewModel(
    private val changeStore: SaveStoreUseCase,
    private val clearNewsfeedCache: ClearNewsfeedCacheUseCase,
    private val clickFilter: ThrottledInvoker,
    private val getProductListAvailability: GetShoppingListsUseCase,
    private val mapAvailabilities: AvailabilityMapper,
    private val refreshUserData: RefreshUserDataUseCase,
    private val setStoreHintDismissed: SetLoyaltyOptInUseCase,
    private val shopUrlProvider: UrlBuilder,
    private val tracker: ScreenEventTracker,
) : ViewModel(), ProgressButtonItemModel, StoreItemClickListener, ProductItemClickListener, ProgressDialogView {

    /**
     * Written as a side effect of every mapping. While it is null, applyChangeStore returns
     * without doing anything.
     */
    private var currentStore: Store? = null
    private val mutableAvailabilities = MutableLiveData<List<AvailabilityItem>>()
    private val availabilities: LiveData<List<AvailabilityItem>> = mutableAvailabilities
    /**
     * Starts as a progress item so the screen shows loading before the first mapping arrives.
     */
    private val mutableState = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    private val state: LiveData<ViewItem> = mutableState
    /**
     * Link carries a URL to open. Empty is sent on dismiss and after a successful store change.
     */
    private val mutableEvents = SingleLiveEvent<LinkTarget>()
    private val events: LiveData<LinkTarget> = mutableEvents
    private val mutableIsEmpty = MutableLiveData<Boolean>()
    private val isEmpty: LiveData<Boolean> = mutableIsEmpty

    /**
     * Null until a store is clicked, then holds that store's id and is handed to the mapper as the
     * query.
     */
    private val searchQuery = MutableStateFlow<String?>(null)
    /**
     * Each change of this flag makes combine run the mapping again with the new value.
     */
    private val fakeProgress = MutableStateFlow(false)
    /**
     * Kept so that a reload cancels the previous collection and only one combine is active.
     */
    private var loadJob: Job? = null

    init {
        loadAvailabilities()
    }

    fun getAvailabilities(): LiveData<List<AvailabilityItem>> = availabilities
    fun getEvents(): LiveData<LinkTarget> = events
    fun getState(): LiveData<ViewItem> = state
    fun getIsEmpty(): LiveData<Boolean> = isEmpty

    /**
     * Both flows feed the running combine. The list is mapped again with the progress flag set,
     * and mapped again when the new query arrives.
     */
    override fun onStoreItemClick(item: StoreItemModel) {
        triggerFakeProgress()
        searchQuery.value = item.storeId
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            mutableEvents.value = LinkTarget.Link(url)
        }
    }

    fun onDismissClick() {
        clickFilter.invokeThrottled {
            mutableEvents.value = LinkTarget.Empty
        }
    }

    fun trackScreen() {
        tracker.trackScreen(AnalyticsScreens.availability())
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            loadAvailabilities()
        }
    }

    fun onClearCacheClick() {
        clickFilter.invokeThrottled {
            tracker.trackEvent(AnalyticsScreens.clearCache())
            applyChangeStore()
        }
    }

    override fun onProductClick(item: AvailabilityItem.ProductItemModel) {
        clickFilter.invokeThrottled {
            // Products without info text ignore the click and send no event.
            if (item.hasInfoText) {
                mutableEvents.value = LinkTarget.Link(
                    url = shopUrlProvider.productUrl(item.id),
                )
            }
        }
    }

    private fun loadAvailabilities() {
        mutableState.value = ViewItem.ProgressItem()
        // Cancelling first stops the old flow from overwriting items or state after the reload
        // starts.
        loadJob?.cancel()
        loadJob = combine(
            unwrapAsFlow { getProductListAvailability.fetchShoppingLists() },
            searchQuery,
            fakeProgress,
        ) { data, query, isProgress ->
            val result = mapAvailabilities.map(data, query, isProgress, this, this)
            currentStore = result.highlightedStore
            // postValue is needed here because flowOn moves this transform onto the io dispatcher.
            // The flag is true when the result is not the user's store.
            mutableIsEmpty.postValue(!result.isUserStore)
            result.availabilityItemModel
        }
            .flowOn(AppDispatchers.io())
            .onEach {
                // onEach sits downstream of flowOn, so it runs in viewModelScope's context and can
                // set values directly.
                mutableAvailabilities.value = it
                mutableState.value = ViewItem.EmptyItem
            }
            .catch { cause: Throwable ->
                Logger.log(cause)
                // After catch the flow completes. Later query or progress changes are ignored
                // until loadAvailabilities runs again.
                mutableState.value = ViewStateFactory.errorState(this@AvailabilityViewModel)
            }
            .launchIn(viewModelScope)
    }

    private fun triggerFakeProgress() {
        // Example: a store click emits true and then false 200 ms later, giving two mappings with
        // isProgress true and then false.
        viewModelScope.launch(AppDispatchers.io()) {
            fakeProgress.emit(true)
            delay(200L)
            fakeProgress.emit(false)
        }
    }

    //region Progress
    private val _progressState = MutableLiveData<ProgressState>()
    /**
     * Backed by the same LiveData as stateLiveData.
     */
    val progressState: MutableLiveData<ProgressState>
        get() = _progressState
    override val stateLiveData: MutableLiveData<ProgressState>
        get() = _progressState

    /**
     * Any interaction hides the dialog and retries the store change with the current highlighted
     * store.
     */
    override fun onInteraction(interaction: Interaction) {
        clickFilter.invokeThrottled {
            _progressState.value = ProgressState.Hidden
            applyChangeStore()
        }
    }

    private fun applyChangeStore() {
        // Captured once, so a mapping that finishes during the save does not change which store is
        // saved.
        val store = currentStore ?: return

        viewModelScope.launch {
            mutableState.value = ViewItem.ProgressItem()
            withContext(AppDispatchers.io()) {
                // The steps run in this order, each chained onto the previous result with flatMap.
                // The combined result is reduced to a Unit result.
                changeStore.saveStore(store)
                    .flatMap { setStoreHintDismissed.setLoyaltyOptIn(false) }
                    .flatMap { clearNewsfeedCache.clear() }
                    .flatMap { refreshUserData.invoke() }
                    .asUnit()
            }
                .onSuccess { mutableEvents.value = LinkTarget.Empty }
                .onError {
                    // On failure the loading state is cleared and the default interaction is
                    // shown, so onInteraction can retry the save.
                    Logger.log(message = it.toString())
                    mutableState.value = ViewItem.EmptyItem
                    _progressState.value = createDefaultInteraction()
                }
        }
    }

    companion object {
        /**
         * Builds an interaction from ProgressDefaults.defaultData.
         */
        fun createDefaultInteraction(): Interaction = Interaction(ProgressDefaults.defaultData())
    }
    //endregion
}
