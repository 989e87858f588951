/*
 * Loads the stores for the store-selection flow once on creation, maps them to list items, and
 * exposes a loading, error or result state plus the filtered list through LiveData. Search text
 * changes re-run a name filter over the cached mapped list without reloading. The view model is
 * also the listener for the list items and the state buttons. A store click saves the matching raw
 * store and dismisses, a link click navigates, and a button click reloads. One-off navigation and
 * refresh signals go through SingleLiveEvent.
 */
package storesearch.available

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.Store
import app.coroutines.AppDispatchers
import app.domain.store.GetStoresByFilterUseCase
import app.extensions.isNotNullOrEmpty
import app.extensions.mapLiveData
import app.modules2.StoreSaver
import app.throttle.ThrottledInvoker
import resources.ToolbarIds
import resources.ToolbarTexts
import de.braletix.app.data.graphql.type.StoreFlowAction
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapping.StoreListMapper
import app.livedata.SingleLiveEvent
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory
import storelist.StoreItemModel
import logging.Logger

class AvailableStoresViewModel(
        private val clickFilter: ThrottledInvoker,
        private val mapStores: StoreListMapper,
        private val getStoresByFilter: GetStoresByFilterUseCase,
        private val setSelectedStore: StoreSaver
) : ViewModel(), ProgressButtonItemModel, StoreItemModel.StoreItemListener {

    /**
     * Starts as a progress item so the screen shows loading before the load started from init has
     * produced anything.
     */
    private val uiState = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    private val stores = MutableLiveData<List<StoreItemModel>>(emptyList())

    private val refreshEvent = SingleLiveEvent<Unit>()
    private val navigationEvent = SingleLiveEvent<NavigationEvent>()
    /**
     * Starts true and stays true whenever the search text is null or empty; only
     * onSearchTextChanged updates it.
     */
    private val hasSearch = MutableLiveData(true)

    // True once loading has finished without error, whether stores were found or not
    private object IsEmptyStatePredicate : (ViewItem) -> Boolean {
        override fun invoke(viewItem: ViewItem): Boolean {
            return viewItem is ViewItem.InteractionItem && viewItem.interactionTag == TAG_EMPTY_STORES ||
                    viewItem is ViewItem.EmptyItem
        }
    }

    val state: LiveData<ViewItem> = uiState
    val isEmptyState: LiveData<Boolean> = state.mapLiveData(IsEmptyStatePredicate)
    val storesLiveData: LiveData<List<StoreItemModel>> = stores
    val navigation: LiveData<NavigationEvent> = navigationEvent
    val refreshEvents: LiveData<Unit> = refreshEvent
    val hasSearchLive: LiveData<Boolean> = hasSearch

    /**
     * Mapped items from the last successful load; null until then, and applyFilter then treats it
     * as an empty list.
     */
    private var allStores: List<StoreItemModel>? = null

    private var searchText: String? = null
    /**
     * Raw stores from the last successful load, kept so a clicked list item can be matched back to
     * its Store by id.
     */
    var storeItems = emptyList<Store>()

    init {
        loadStores()
    }

    private fun loadStores() {
        uiState.value = ViewItem.ProgressItem()

        viewModelScope.launch {
            // The use case runs on the io dispatcher; the callbacks run back in the viewModelScope
            // context, where the LiveData values are set.
            withContext(AppDispatchers.io) { getStoresByFilter(StoreFlowAction.STORESELECTION) }
                    .onSuccess { stores ->
                        storeItems = stores
                        allStores = mapStores.toStoreItems(
                                stores = stores,
                                listener = this@AvailableStoresViewModel)
                        applyFilter()
                    }
                    .alsoOnError {
                        Logger.logT(it.toString())
                        uiState.value = buildStoresState(this@AvailableStoresViewModel)
                    }
        }
    }

    /**
     * Keeps the stores whose name contains the text, ignoring case, so "cent" keeps "City Center";
     * null or empty text keeps all. A non-empty result sets EmptyItem and an empty one sets the
     * tagged empty state, and both make isEmptyState true.
     */
    private fun applyFilter() {
        var filteredStores = allStores
        val text = searchText
        if (!text.isNullOrEmpty()) {
            filteredStores = filteredStores?.filter { it.name.contains(text, ignoreCase = true) }
        }
        stores.value = filteredStores.orEmpty()

        uiState.value = if (filteredStores.isNotNullOrEmpty()) {
            ViewItem.EmptyItem
        } else {
            buildEmptyState(this)
        }

    }

    fun onCloseClick() = clickFilter {
        navigationEvent.value = NavigationEvent.Dismiss
    }

    /**
     * Unlike updateSearchText, this also updates hasSearch; both emit a refresh event, while
     * clearSearchText emits none.
     */
    fun onSearchTextChanged(searchText: String?) {
        this.searchText = searchText
        hasSearch.value = searchText.isNullOrEmpty()
        applyFilter()
        refreshEvent.value = Unit
    }

    fun updateSearchText(text: String?) {
        searchText = text
        applyFilter()
        refreshEvent.value = Unit
    }

    fun clearSearchText() {
        searchText = null
        applyFilter()
    }

    override fun onStoreClicked(itemModel: StoreItemModel) = clickFilter {
        // If no raw store has the item's id, nothing is saved, but the screen is still dismissed.
        storeItems.firstOrNull { it.id == itemModel.id }?.let { setSelectedStore.saveStore(it) }
        navigationEvent.value = NavigationEvent.Dismiss
    }

    /**
     * The error and empty states both pass this view model as their button listener, so either
     * button reloads the stores.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) = clickFilter {
        loadStores()
    }

    override fun onUrlClick(url: String) = clickFilter {
        navigationEvent.value = NavigationEvent.Link(url)
    }

    companion object {
        private const val TAG_EMPTY_STORES = "TAG_EMPTY_STORES"

        // State shown when loading the stores failed; the button retries
        private fun buildStoresState(buttonClickListener: ProgressButtonItemModel): ViewItem.InteractionItem {
            return ViewItemFactory.buildStateInteraction(
                    headline = ToolbarTexts.errorHeadline,
                    text = ToolbarIds.errorText,
                    buttonText = ToolbarIds.errorButtonText,
                    buttonClickListener = buttonClickListener,
                    buttonIcon = ToolbarIds.errorButtonIcon)
        }

        /**
         * The TAG_EMPTY_STORES tag lets IsEmptyStatePredicate tell this state apart from the error
         * state, which has no tag.
         */
        private fun buildEmptyState(buttonClickListener: ProgressButtonItemModel): ViewItem.InteractionItem {
            return ViewItemFactory.buildStateInteraction(
                    interactionTag = TAG_EMPTY_STORES,
                    headline = ToolbarTexts.emptyHeadline,
                    text = ToolbarIds.emptyText,
                    buttonText = ToolbarIds.emptyButtonText,
                    buttonClickListener = buttonClickListener)

        }
    }

}
