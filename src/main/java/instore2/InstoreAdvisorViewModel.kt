/*
 * Drives an in-store shopping-list screen. It joins a streamed shopping list to a store floor map
 * and turns both into LiveData for the view. Each emission from streamInstoreData rebuilds the
 * list items, picks the selected item and redraws the map for that item's floor. List, floor and
 * button callbacks update the shared selectedIndex, selectedFloor and map state, or emit
 * navigation, scroll and floor events. Most user actions run through clickFilter.invokeThrottled
 * before they change state.
 */
package instore2

import app.analytics5.ScreenEventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.Product
import de.braletix.app.style.ui.fab.FloorLevel
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.coroutines.AppDispatchers
import di.CatchViewDrawables
import app.error2.ErrorDialogFactory
import app.livedata.SingleLiveEvent
import floorplan.FloorMapFactory
import fab.expert.FloorChangeListener
import app.domain.instore.StreamInstoreDataUseCase
import app.instore.state.InstoreData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.map.model.MapSetup
import app.navigation3.UrlBuilder
import app.product.list.ProductListItem
import app.product.list.ProductListItem.AddItemModel
import app.product.list.ProductListItem.ProductItemModel
import app.product.list.ProductListMapper
import app.product.list.idsOf
import progress.ViewItem
import progress.ProgressButtonItemModel
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.modules.ErrorResources
import storelocator.StoreMapPage
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import app.toolbar2.HomeToolbarConfig
import app.storemap.addProductClickedEvent
import app.storemap.productCheckedEvent
import app.storemap.shoppingListClickedEvent
import app.storemap.storeClickedEvent
import app.storemap.storeMapScreen
import app.di5.AddShoppingListItemUseCase
import app.di5.GetStoreIdUseCase
import app.vibration.VibrationHelper

internal class InstoreAdvisorViewModel(
    private val clickFilter: ThrottledInvoker,
    private val getStoreId: GetStoreIdUseCase,
    private val mapMapSetup: FloorMapFactory,
    private val mapShoppingList: ProductListMapper,
    private val shopUrlProvider: UrlBuilder,
    private val initialItemId: String?,
    private val streamInstoreData: StreamInstoreDataUseCase,
    private val svgToHtml: StoreMapPage,
    private val tracker: ScreenEventTracker,
    private val updateShoppingListItem: AddShoppingListItemUseCase,
    private val vibrator: VibrationHelper
) : ProductItemModel.ProductItemListener, ProgressButtonItemModel, ProgressDialogView, FloorChangeListener,ViewModel() {
    /**
     * Index into items.value of the product shown on the map; it survives stream emissions, so a
     * refresh keeps the current selection unless the initial item overrides it.
     */
    private var selectedIndex: Int = 0
    /**
     * Location of the last product shown by showItemOnMap; onFloorSelected compares floors against
     * it.
     */
    private var selectedFloor: Product.Location? = null

    private val storeName = MutableLiveData<String>()
    val storeNameLive: LiveData<String> = storeName
    private val storeMap = MutableLiveData<String>()
    /**
     * distinctUntilChanged keeps a stream emission whose wrapped map HTML is unchanged from being
     * delivered to observers again.
     */
    val distinctStoreMap: LiveData<String> = storeMap.distinctUntilChanged()

    private val mapState = MutableLiveData<MapSetup>()
    val mapStateLive: LiveData<MapSetup> = mapState
    private val itemCountText = MutableLiveData(TextWrapper(ErrorResources.instoreItemCount, arrayOf("")))
    val itemCountLive: LiveData<TextWrapper> = itemCountText
    /**
     * Holds the product rows followed by one trailing AddItemModel, so the last index is never a
     * product.
     */
    private val items: MutableLiveData<List<ProductListItem>> = MutableLiveData(mutableListOf())
    val itemsLive: LiveData<List<ProductListItem>> = items

    private val navigationEvents = SingleLiveEvent<AdvisorEvent>()
    val navigationEventsLive: LiveData<AdvisorEvent> = navigationEvents

    private val interactions = MutableLiveData<ProgressState>()
    private val state = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    val stateLive: LiveData<ViewItem> = state

    private val scrollPosition = SingleLiveEvent<Int>()
    val scrollPositionLive: LiveData<Int> = scrollPosition

    private val floorSelection = SingleLiveEvent<FloorLevel>()
    val floorSelectionLive: LiveData<FloorLevel> = floorSelection

    init {
        subscribeInstoreData()
    }

    /**
     * An index that is out of range or points at a non-product row, such as the add row at index 3
     * when there are 3 products, falls back to the ground floor and a map with no location.
     */
    private fun showItemOnMap(selectedProductIndex: Int) {
        val productItems = items.value ?: emptyList()
        val item = productItems.getOrNull(selectedProductIndex)
        val mapSetup = if (item != null && item is ProductItemModel) {
            val item = item.location
            selectedFloor = item
            floorSelection.value = FloorLevel.fromNumber(selectedFloor?.floorNumber)
            mapMapSetup.createModel(selectedFloor, productItems)
        } else {
            floorSelection.value = FloorLevel.GROUND_FLOOR
            mapMapSetup.createModel(null, productItems)
        }

        mapState.value = mapSetup
    }

    private fun createItemActions() = AddItemModel(
        icon = CatchViewDrawables.addItem,
        text = TextWrapper(ErrorResources.instoreAddItem),
        onClick = {
            tracker.trackEvent(addProductClickedEvent())

            navigationEvents.value = AdvisorEvent.Link(shopUrlProvider.getBaseUrl())
        })

    /**
     * Used when the shopping list is empty, so the map still shows the ground floor with nothing
     * marked.
     */
    private fun showEmptyMap() {
        val mapSetup = mapMapSetup.createModel(null, emptyList())
        mapState.value = mapSetup
        floorSelection.value = FloorLevel.GROUND_FLOOR
    }

    /**
     * Called from init and again by the retry button; flowOn moves only the upstream work to the
     * IO dispatcher, so onEach and catch run in viewModelScope and may set LiveData values
     * directly.
     */
    private fun subscribeInstoreData() {
        state.value = ViewItem.ProgressItem()
        streamInstoreData()
            .flowOn(AppDispatchers.io)
            .onEach { data ->
                handleInstoreData(data)
                storeName.value = data.store.name
                data.store.mapSvg?.let {
                    storeMap.value = svgToHtml.wrapInHtml(it)
                    state.value = ViewItem.EmptyItem
                } ?: run {
                    // A store without an SVG map shows the missing-map dialog instead of an empty
                    // state, though the list and store name are already set.
                    state.value = ErrorDialogFactory.missingSvgMapError(this)
                }
            }
            .catch {
                Logger.e(it.toString())
                state.value = ErrorDialogFactory.instoreDataError(this@InstoreAdvisorViewModel)
            }
            .launchIn(viewModelScope)
    }

    /**
     * The item takes the checked state that its checkbox shows, and is persisted off the main
     * thread.
     */
    private fun updateItem(item: ProductItemModel) {
        // The checked value is read on the calling thread before the coroutine starts, so the copy
        // stores the state the checkbox showed when the callback fired.
        val isChecked = item.isChecked
        viewModelScope.launch(AppDispatchers.io) {
            item.shoppingListItem = item.shoppingListItem.copy(isChecked = isChecked)
            updateShoppingListItem(item.shoppingListItem)
        }
    }

    /**
     * Sets items before calling onPositionChanged, because showItemOnMap reads items.value to find
     * the selected product.
     */
    private fun handleInstoreData(data: InstoreData) {
        val productItems = mapShoppingList.buildProductItems(
            data.connectivityState,
            data.shoppingListItems,
            this
        )
        val itemsWithActions = productItems + createItemActions()
        items.value = itemsWithActions
        // Counts only product rows, so 3 products give 4 list entries but a count text of 3.
        updateItemCount(productItems.size)

        // Runs on every emission, so each refresh jumps back to the initial item while it is still
        // in the list; an empty id or an id not found (index -1) keeps the current selection.
        initialItemId?.let { id ->
            if (id.isEmpty()) {
                return@let
            }
            val initialItem = productItems.firstOrNull {
                (it as ProductItemModel).id == id
            }
            val index = productItems.indexOf(initialItem)
            selectedIndex = if (index == -1) selectedIndex else index
        }

        // Checks the incoming shopping list, not the built rows, to decide between a product map
        // and the empty map.
        if (data.shoppingListItems.isNotEmpty()) {
            onPositionChanged(selectedIndex)
        } else {
            showEmptyMap()
        }
    }

    private fun updateItemCount(itemCount: Int) {
        itemCountText.value = TextWrapper(ErrorResources.instoreItemCount, arrayOf(itemCount.toString()))
    }

    fun onBackPressed() {
        clickFilter.invokeThrottled {
            navigationEvents.value = AdvisorEvent.Empty
        }
    }

    /**
     * Button tags come from the error dialogs built in subscribeInstoreData; any other tag does
     * nothing.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            when (button.tag) {
                "stream_instore_data_error_primary" -> {
                    subscribeInstoreData()
                }
                "missing_svg_map_primary" -> {
                    navigationEvents.value = AdvisorEvent.Link("obi-deeplink://service/shoppingList")
                }
                "missing_svg_map_secondary" -> {
                    navigationEvents.value = AdvisorEvent.Link("obi-deeplink://internal/store/change")
                }
            }
        }
    }

    fun onDeeplinkShoppingList() {
        clickFilter.invokeThrottled {
            tracker.trackEvent(shoppingListClickedEvent())

            navigationEvents.value = AdvisorEvent.Link("obi-deeplink://service/shoppingList")
        }
    }

    fun onOpenStoreSelection() {
        clickFilter.invokeThrottled {
            stateLiveData.value = ProgressState.Interaction(HomeToolbarConfig.config)
        }
    }

    /**
     * An index of -1, which onRemove produces for an unknown id, is ignored and leaves the map
     * unchanged.
     */
    fun onPositionChanged(position: Int) {
        if (position == -1) return
        selectedIndex = position
        showItemOnMap(position)
        // The scroll position is emitted 100 ms after the map and floor values are set; each call
        // launches its own delayed emission.
        viewModelScope.launch {
            delay(100L)
            scrollPosition.value = position
        }
    }

    /**
     * The store id is fetched on IO, and the screen is tracked only when the fetch succeeds; a
     * failure is dropped silently.
     */
    fun onResume() {
        viewModelScope.launch {
            withContext(AppDispatchers.io) {
                getStoreId.fetchStoreId()
            }.onSuccess {
                tracker.trackScreen(storeMapScreen(it))
            }
        }
    }

    fun onSalesStoreClick() {
        clickFilter.invokeThrottled {
            tracker.trackEvent(storeClickedEvent())

            navigationEvents.value = AdvisorEvent.Link("obi-deeplink://sales/store")
        }
    }

    /**
     * Exposes interactions to ProgressDialogView; onOpenStoreSelection posts an Interaction to it,
     * and onInteraction hides it again.
     */
    override val stateLiveData: MutableLiveData<ProgressState> get() = interactions

    override fun onInteraction(interaction: ProgressState.Interaction) {
        clickFilter.invokeThrottled {
            stateLiveData.value = ProgressState.Hidden
        }
    }

    /**
     * Does not remove anything here; it only moves the selection to the row with that id, or does
     * nothing if no product has it.
     */
    override fun onRemove(id: String) {
        val productItems = items.value ?: emptyList()
        val index = productItems.indexOfFirst { it is ProductItemModel && it.id == id }
        onPositionChanged(index)
    }

    /**
     * Tracking, saving and vibration happen on every check change with no throttling.
     */
    override fun onCheckedChanged(item: ProductItemModel) {
        tracker.trackEvent(productCheckedEvent())

        updateItem(item)
        vibrator.vibrate()
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            navigationEvents.value = AdvisorEvent.Link(url)
        }
    }

    override fun onOpenProduct(productNumber: String) {
        clickFilter.invokeThrottled {
            productNumber?.let { navigationEvents.value = AdvisorEvent.Link(it) }
        }
    }

    /**
     * Choosing the floor of the selected product redraws the map around that product. Any other
     * floor shows only the aisles of products on it, e.g. selected on floor 1, choosing floor 2
     * gives MapSetup(2) with the ids of floor-2 products. With no selected floor, the comparison
     * fails and the second branch runs.
     */
    override fun onFloorSelected(floorLevel: FloorLevel) {
        val productItems = items.value ?: emptyList()

        if (selectedFloor?.floorNumber == floorLevel.number) {
            selectedFloor?.let {
                val mapSetup = mapMapSetup.createModel(it, productItems)
                mapState.value = mapSetup
            }
        } else {
            val productIds = productItems.idsOf(floorLevel.number)
            val mapSetup = MapSetup(floorLevel.number, aisleHighlighted = productIds)
            mapState.value = mapSetup
        }
    }

    companion object
}
