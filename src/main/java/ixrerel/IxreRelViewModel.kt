/*
 * Drives the participating-stores screen for one intention. It streams stores on the IO
 * dispatcher, maps them to item models with itself as click listener, and keeps the full list so
 * search text can re-filter it locally. applyFilter then sets both the visible list and the screen
 * state. A loyalty toggle stream runs alongside and emits an Error navigation event when the
 * toggle is false or the stream fails. Retry restarts both streams. Clicks run through clickFilter
 * before emitting navigation events.
 */
package ixrerel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.coroutines.AppDispatchers
import app.deeplink3.DeepLinks
import app.extensions.isNotNullOrEmpty
import app.extensions.mapLiveData
import app.loyalty.mapping.StoreListMapper
import app.loyalty3.StreamIxreRelUseCase
import app.throttle.ThrottledInvoker
import de.braletix.app.data.loyalty.intention.ParticipatingStoreIntention
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.livedata.SingleLiveEvent
import featuretoggle.FeatureToggle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import loyalty.tracking.participatingStoreClickEvent
import loyalty.tracking.ixreRelScreen
import jalbenor.ParticipatingStoreItemModel
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory

internal class IxreRelViewModel(
    private val clickFilter: ThrottledInvoker,
    private val featureToggle: FeatureToggle,
    private val intention: ParticipatingStoreIntention,
    private val mapIxreRel: StoreListMapper,
    private val streamIxreRel: StreamIxreRelUseCase,
    private val tracker: ScreenEventTracker,
) : ViewModel(), ProgressButtonItemModel, ParticipatingStoreItemModel.Listener {
    private val mutableState = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    private val mutableStores = MutableLiveData(emptyList<ParticipatingStoreItemModel>())
    private val mutableSearchEmpty = MutableLiveData(true)
    /**
     * True only for StoreNone. It stays fixed for the ViewModel's life because intention never
     * changes.
     */
    private val mutableIsDefaultIntention = MutableLiveData(intention == ParticipatingStoreIntention.StoreNone)

    private var stores: List<ParticipatingStoreItemModel> = emptyList()

    private val resetEvent = SingleLiveEvent<Unit>()
    private val navigationEvents = SingleLiveEvent<NavigationEvent>()

    private var searchQuery: String? = null

    private var storesJob: Job? = null
    private var toggleJob: Job? = null

    val state: LiveData<ViewItem> = mutableState
    /**
     * True both for the empty-store item and for EmptyItem, so it is false only while the progress
     * or error states show.
     */
    val isEmptyState: LiveData<Boolean> = state.mapLiveData {
        (it is ViewItem.InteractionItem && it.interactionTag == EmptyStateItemFactory.TAG_ITEM) || it is ViewItem.EmptyItem
    }
    val storesLiveData: LiveData<List<ParticipatingStoreItemModel>> = mutableStores
    val resetEvents: LiveData<Unit> = resetEvent
    val navigationEvent: LiveData<NavigationEvent> = navigationEvents
    val searchEmpty: LiveData<Boolean> = mutableSearchEmpty
    val isDefaultIntention: LiveData<Boolean> = mutableIsDefaultIntention

    init {
        subscribeStores()
        subscribeLoyaltyFeatureToggle()
    }

    private fun subscribeLoyaltyFeatureToggle() {
        // Cancelling the previous collector on retry keeps two toggle streams from posting events
        // at once.
        toggleJob?.cancel()
        toggleJob = featureToggle.streamLoyaltyEnabled()
            .flowOn(AppDispatchers.instance.io())
            .onEach {
                // flowOn moves only the upstream to IO. This block runs in viewModelScope, so
                // setting value here happens on the main thread.
                if (!it) navigationEvents.value = NavigationEvent.Error
            }.catch {
                Logger.error(it.toString())
                navigationEvents.value = NavigationEvent.Error
            }
            .launchIn(viewModelScope)
    }

    private fun subscribeStores() {
        // Progress shows on every subscription, including a retry from the error or empty state.
        mutableState.value = ViewItem.ProgressItem()
        storesJob?.cancel()
        storesJob = streamIxreRel.invoke(intention)
            .flowOn(AppDispatchers.instance.io())
            .onEach {
                // Kept unfiltered so that later query changes can re-filter without restarting the
                // stream.
                stores = mapIxreRel.toStoreItems(it, this)
                applyFilter()
            }.catch {
                Logger.error(it.toString())
                mutableState.value = ViewStateFactory.buildErrorState(this@IxreRelViewModel)
            }.launchIn(viewModelScope)
    }

    private fun applyFilter() {
        val query = searchQuery
        // This local shadows the field. A null or empty query shows every store; otherwise names
        // are matched case-insensitively, so "ber" keeps "Berlin Mitte".
        val stores = if (query.isNullOrEmpty()) {
            stores
        } else {
            stores.filter { it.name.contains(query, ignoreCase = true) }
        }
        mutableStores.value = stores
        // A non-empty result clears the overlay with EmptyItem. An empty one, even one caused only
        // by filtering, shows the empty-store item.
        mutableState.value = if (stores.isNotNullOrEmpty()) {
            ViewItem.EmptyItem
        } else {
            EmptyStateItemFactory.createEmptyState(this)
        }
    }

    fun onClose() {
        clickFilter.invoke { navigationEvents.value = NavigationEvent.Close }
    }

    fun onSearchQueryChanged(text: String?) {
        searchQuery = text
        mutableSearchEmpty.value = text.isNullOrEmpty()
        applyFilter()
        resetEvent.value = Unit
    }

    /**
     * Unlike onSearchQueryChanged, this leaves searchEmpty unchanged.
     */
    fun onSearchSubmitted(text: String?) {
        searchQuery = text
        applyFilter()
        resetEvent.value = Unit
    }

    fun trackIntentionShown() {
        ixreRelScreen(intention).let(tracker::trackScreen)
    }

    /**
     * Clears only the query filter and leaves searchEmpty and resetEvent untouched.
     */
    fun clearSearch() {
        searchQuery = null
        applyFilter()
    }

    /**
     * Both the error state and the empty-store item use this as their listener, so either button
     * restarts both streams. The button argument is ignored.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invoke {
            subscribeStores()
            subscribeLoyaltyFeatureToggle()
        }
    }

    override fun onItemClick(item: ParticipatingStoreItemModel) {
        clickFilter.invoke {
            participatingStoreClickEvent(intention).let(tracker::trackEvent)
            navigationEvents.value = NavigationEvent.Link(DeepLinks.storeDetailLink(item.id))
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter.invoke {
            navigationEvents.value = NavigationEvent.Link(url)
        }
    }
}
