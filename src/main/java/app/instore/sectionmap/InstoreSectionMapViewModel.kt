/*
 * Drives the in-store section map screen. It streams the full store data to fill the title and the
 * map HTML, and picks the floor and aisle to highlight from the passed section data. It also turns
 * user actions into one-shot navigation targets or progress dialog states. Construction starts the
 * store stream and sets the initial floor, so observers first see a progress item. Most handlers
 * wrap their work in clickFilter.invokeThrottled, while onResume and onFloorSelected act directly.
 */
package app.instore.sectionmap

import app.coroutines.AppDispatchers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.braletix.app.instore.ui.sectionmap.model.InstoreSectionMapData
import de.braletix.app.instore.ui.sectionmap.model.InstoreSectionMapType
import de.braletix.app.style.ui.fab.FloorLevel
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.encoding.UriCodec
import fab.expert.FloorChangeListener
import app.di5.GetStoreIdUseCase
import app.throttle.ThrottledInvoker
import logging.Logger
import storelocator.StoreMapPage
import app.domain.store.StreamFullStoreUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.events.onlineShopClickEvent
import app.analytics.events.productFinderStoreMap
import app.analytics.events.storeServicesStoreMap
import app.modules.ErrorResources
import di.StringIds
import app.map.model.MapSetup
import app.navigation3.NavigationTarget as ShopPage
import app.navigation3.UrlBuilder
import app.toolbar2.HomeToolbarConfig
import app.livedata.SingleLiveEvent
import progress.ProgressButtonItemModel
import progress.ViewItem
import app.analytics5.ScreenEventTracker
import app.error2.ErrorDialogFactory
import app.progress.state.ProgressState
import app.text.TextWrapper
import app.progress.ui.ProgressDialogView
import app.storemap.storeClickedEvent

class InstoreSectionMapViewModel(
    private val clickFilter: ThrottledInvoker,
    private val data: InstoreSectionMapData,
    private val encoding: UriCodec,
    private val getStoreId: GetStoreIdUseCase,
    private val streamFullStoreData: StreamFullStoreUseCase,
    private val shopUrlProvider: UrlBuilder,
    private val svgToHtml: StoreMapPage,
    private val tracker: ScreenEventTracker
) : ViewModel(), ProgressButtonItemModel, ProgressDialogView, FloorChangeListener {

    /**
     * Link and close requests are posted here as single events for the screen to act on.
     */
    private val _navigation = SingleLiveEvent<NavigationTarget>()
    val navigation: LiveData<NavigationTarget> = _navigation

    /**
     * Public and mutable, and it also backs stateLiveData for ProgressDialogView. showStoreInfo
     * sets an Interaction here, and onInteraction resets it to Hidden.
     */
    val interactions = MutableLiveData<ProgressState>()
    override val stateLiveData get() = interactions

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    /**
     * Starts as a progress item. It becomes EmptyItem once a map is available, or an error item if
     * the map or the store data is missing.
     */
    private val _content = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    val content: LiveData<ViewItem> = _content

    private val _mapHtml = MutableLiveData<String>()
    val mapContent: LiveData<String> = _mapHtml

    private val _floor = SingleLiveEvent<FloorLevel>()
    val floor: LiveData<FloorLevel> = _floor

    /**
     * Null when the section has no known location; init, locationLabel and onFloorSelected all
     * branch on it.
     */
    private val location = data.locationData

    private val _floorSelection = MutableLiveData<MapSetup>()
    val floorSelection: LiveData<MapSetup> = _floorSelection

    val sectionName = data.sectionName

    val imageUrl = data.imageUrl

    // Without a known location, a generic text for the map type is shown
    val locationLabel: TextWrapper =
        data.locationData?.let { TextWrapper(StringIds.locationFormat, it.text) } ?: data.sectionMapType.let {
            when (it) {
                InstoreSectionMapType.StandardSectionMapType -> TextWrapper(ErrorResources.standardLocationText)
                InstoreSectionMapType.AlternateSectionMapType -> TextWrapper(ErrorResources.alternateLocationText)
            }
        }

    val sectionIcon: TextWrapper = data.sectionMapType.let {
        when (it) {
            InstoreSectionMapType.StandardSectionMapType -> TextWrapper(ErrorResources.standardSectionText)
            InstoreSectionMapType.AlternateSectionMapType -> TextWrapper(ErrorResources.alternateSectionText)
        }
    }

    /**
     * Example: a location on floor 1, aisle 12 gives FloorLevel.fromNumber(1) and MapSetup(1,
     * [12]). With no location, the ground floor is shown and the arrow is turned off.
     */
    init {
        subscribeFullStoreData()
        if (location != null) {
            _floor.value = FloorLevel.fromNumber(location.floorNumber)
            _floorSelection.value = MapSetup(location.floorNumber, listOf(location.aisleNumber))

        } else {
            val floor = FloorLevel.GROUND_FLOOR
            _floor.value = floor
            _floorSelection.value = MapSetup(floor.number, showArrow = false)
        }
    }

    /**
     * Content is reset to progress first, so a retry from the error button shows loading again.
     * Each call launches a new collection in viewModelScope. flowOn moves only the upstream store
     * stream to the io dispatcher, so onEach and catch still set LiveData values on the
     * collector's context. Any failure is logged and replaced by the store data error item.
     */
    private fun subscribeFullStoreData() {
        _content.value = ViewItem.ProgressItem()
        streamFullStoreData
            .streamFullStore()
            .flowOn(AppDispatchers.io)
            .onEach { storeData ->
                _title.value = storeData.longName

                // A store without an SVG map keeps its title but shows the missing-map error item
                // instead of the map.
                storeData.mapSvg?.let {
                    _mapHtml.value = svgToHtml.wrapInHtml(it)
                    _content.value = ViewItem.EmptyItem
                } ?: run {
                    _content.value = ErrorDialogFactory.missingSvgMapError(this)
                }
            }
            .catch {
                Logger.error(it.toString())
                _content.value = ErrorDialogFactory.fullStoreDataError(this@InstoreSectionMapViewModel)
            }
            .launchIn(viewModelScope)
    }

    fun closeNavigation() {
        clickFilter.invokeThrottled { _navigation.value = NavigationTarget.Close }
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            // A full store data error retry restarts the subscription. The two missing-map buttons
            // open the shopping list or the store change deep link. Any other tag does nothing.
            when (button.tag) {
                "stream_full_store_data_error_primary" -> subscribeFullStoreData()
                "missing_svg_map_primary" -> _navigation.value = NavigationTarget.Link("shop-deeplink://service/shoppingList")
                "missing_svg_map_secondary" -> _navigation.value = NavigationTarget.Link("shop-deeplink://internal/store/change")
            }
        }
    }

    fun openSectionSearch() {
        clickFilter.invokeThrottled {
            tracker.trackEvent(onlineShopClickEvent())
            val encodedSectionName = encoding.encode(data.sectionName)
            // The URL is the search page URL, then the encoded section name, then a trailing
            // slash.
            val url = shopUrlProvider.pageUrl(ShopPage.SEARCH) + encodedSectionName + "/"
            _navigation.value = NavigationTarget.Link(url)
        }
    }

    fun showStoreInfo() {
        clickFilter.invokeThrottled {
            interactions.value = ProgressState.Interaction(HomeToolbarConfig.config)
        }
    }

    /**
     * Not throttled and runs on every resume. The store id is fetched on the io dispatcher, and a
     * screen event matching the map type is tracked only on success. A failed result tracks
     * nothing.
     */
    fun onResume() {
        viewModelScope.launch {
            val result = withContext(AppDispatchers.io) {
                getStoreId.fetchStoreId()
            }

            result.onSuccess { storeId ->
                val event = when (data.sectionMapType) {
                    InstoreSectionMapType.StandardSectionMapType -> productFinderStoreMap(storeId)
                    InstoreSectionMapType.AlternateSectionMapType -> storeServicesStoreMap()
                }
                tracker.trackScreen(event)
            }
        }
    }

    fun openSalesStore() {
        clickFilter.invokeThrottled {
            tracker.trackEvent(storeClickedEvent())
            _navigation.value = NavigationTarget.Link("shop-deeplink://sales/store")
        }
    }

    /**
     * Any interaction hides the dialog, since the interaction value itself is not inspected.
     */
    override fun onInteraction(interaction: ProgressState.Interaction) {
        clickFilter.invokeThrottled {
            interactions.value = ProgressState.Hidden
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled { _navigation.value = NavigationTarget.Link(url) }
    }

    /**
     * The aisle is highlighted only on the location's own floor. Example: with a location on floor
     * 2, aisle 7, selecting floor 2 gives MapSetup(2, [7]), while selecting floor 0 gives
     * MapSetup(0) with no aisles.
     */
    override fun onFloorSelected(floor: FloorLevel) {
        if (location != null && location.floorNumber == floor.number) {
            _floorSelection.value = MapSetup(floor.number, listOf(location.aisleNumber))

        } else {
            _floorSelection.value = MapSetup(floor.number)
        }
    }
}
