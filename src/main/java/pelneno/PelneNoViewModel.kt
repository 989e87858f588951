package pelneno

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.coroutines.AppDispatchers
import app.domain.store.StreamFullStoreUseCase
import app.map.model.MapSetup
import app.stores.GetFullStoreQuery
import app.storemap.storeClickedEvent
import app.throttle.ThrottledInvoker
import de.braletix.app.style.ui.fab.FloorLevel
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import fab.expert.FloorChangeListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.livedata.SingleLiveEvent
import logging.Logger
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import storelocator.StoreMapPage

/**
 * ViewModel controlling the instore map page.
 * @param streamFullStore Use case for streaming full store data including the SVG.
 * @param svgToHtml Page for wrapping SVG data in HTML.
 * @param tracker Tracker of screens and events.
 */
class PelneNoViewModel(
    private val clickFilter: ThrottledInvoker,
    private val streamFullStore: StreamFullStoreUseCase,
    private val svgToHtml: StoreMapPage,
    private val tracker: ScreenEventTracker,
) : ViewModel(),
    ProgressButtonItemModel,
    FloorChangeListener {

    /**
     * Kept so a retry cancels the running stream first; otherwise two collectors would write the
     * same state.
     */
    private var fullStoreJob: Job? = null

    private val contentState = MutableLiveData<ViewItem>()

    /** Item displayed while loading, after an error, when no map is available or empty when the map is shown. */
    val content: LiveData<ViewItem> = contentState

    private val mutableStoreName = MutableLiveData<String>()

    /** Store name shown in a toolbar title. */
    val storeName: LiveData<String> = mutableStoreName

    private val mutableHtml = MutableLiveData<String>()

    /** HTML wrapping the SVG of the shown store map. */
    val html: LiveData<String> = mutableHtml

    /**
     * Starts at level 0 until a floor is selected.
     */
    private val mutableFloorState = MutableLiveData(MapSetup(floor = 0))

    /** Current [MapSetup] of the shown store map. */
    val floorState: LiveData<MapSetup> = mutableFloorState

    private val mutableNavigation = SingleLiveEvent<MapNavigation>()

    /** Navigation event. */
    val navigation: LiveData<MapNavigation> = mutableNavigation

    private val mutableFloorSelection = SingleLiveEvent<FloorLevel>()

    /** Floor selection event. */
    val floorSelection: LiveData<FloorLevel> = mutableFloorSelection

    /**
     * Loading starts as soon as the view model is created.
     */
    init {
        subscribeFullStoreData()
    }

    private fun subscribeFullStoreData() {
        // The progress item replaces any earlier error item before a retry.
        contentState.value = ViewItem.ProgressItem()
        fullStoreJob?.cancel()
        // flowOn moves only the upstream to IO; onEach and catch run in viewModelScope, on the
        // main thread, where LiveData values are set.
        fullStoreJob = streamFullStore.streamFullStore()
            .flowOn(AppDispatchers.io())
            .onEach(::applyFullStore)
            .catch { error ->
                Logger.error(error.toString())
                // The stream ends here. Only the error item's primary button restarts it, which
                // reaches onClick because this view model is its listener.
                contentState.value = ViewStateFactory.createErrorItem(this@PelneNoViewModel)
            }
            .launchIn(viewModelScope)
    }

    private fun applyFullStore(fullStore: GetFullStoreQuery.Store) {
        mutableStoreName.value = fullStore.longName
        // Every emitted map resets the floor to the ground floor. The empty content item lets the
        // HTML map show.
        fullStore.mapSvg?.let { svg ->
            mutableFloorSelection.value = FloorLevel.GROUND_FLOOR
            mutableHtml.value = svgToHtml.wrapInHtml(svg)
            contentState.value = ViewItem.EmptyItem
        } ?: run {
            // Show info if there is no map available
            contentState.value = PelneNoToolbarFactory.buildToolbarConfig(this)
        }
    }

    // Interaction item related
    override fun onClick(button: ProgressView2ItemModel.Button) {
        // Throttled so fast repeated taps do not emit duplicate navigation or restart loading
        // twice.
        clickFilter.invokeThrottled {
            // Tags must match those set by PelneNoToolbarFactory and the error item; any other
            // tag is ignored.
            when (button.tag) {
                "default_error_primary" -> subscribeFullStoreData()
                "instore_map_got_it" -> mutableNavigation.value = MapNavigation.Dismiss

                "instore_map_change_store" -> {
                    mutableNavigation.value = MapNavigation.Link("shop-deeplink://internal/store/change")
                }
            }
        }
    }

    // Sales page related
    /** Opens the deeplink for the sales page. */
    fun openSalesDeeplink() {
        clickFilter.invokeThrottled {
            tracker.trackEvent(storeClickedEvent())
            mutableNavigation.value = MapNavigation.Link("shop-deeplink://sales/store")
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled { mutableNavigation.value = MapNavigation.Link(url) }
    }

    override fun onFloorSelected(floor: FloorLevel) {
        // A new setup replaces the old one and keeps only the floor number.
        mutableFloorState.value = MapSetup(floor = floor.number)
    }

    fun onGotItClick() {
        clickFilter.invokeThrottled { mutableNavigation.value = MapNavigation.Dismiss }
    }
}
