/*
 * Streams the in-store locator data for one product and publishes it as LiveData for the screen:
 * page title, HTML-wrapped store map, mapped product, floor selection and floor sheet setup. The
 * view state starts as a progress item. It becomes EmptyItem once a map has been applied, or an
 * error dialog item when the map is missing or the stream fails. Every click handler runs through
 * clickFilter and emits either a navigation event or a progress state. The error dialog's primary
 * button resubscribes. Floor changes are compared with the product's first location to decide
 * whether its aisle is shown.
 */
package minevik

import app.analytics5.ScreenEventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.braletix.app.style.ui.fab.FloorLevel
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.coroutines.AppDispatchers
import app.domain.instore.StreamMineVikDataUseCase
import app.error2.ErrorDialogFactory
import app.livedata.SingleLiveEvent
import fab.expert.FloorChangeListener
import app.graphql.GetProductQuery
import app.instore.state.MineVikData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import app.map.model.MapSetup
import product.ProductItemModel
import progress.ProgressButtonItemModel
import progress.ViewItem
import app.progress.ui.ProgressDialogView
import app.progress.state.ProgressState
import storelocator.StoreMapPage
import storelocator.StoreProductMapper
import app.storemap.storeClickedEvent
import app.throttle.ThrottledInvoker
import app.toolbar2.HomeToolbarConfig

class MineVikViewModel(
  private val clickFilter: ThrottledInvoker,
  private val mapProduct: StoreProductMapper,
  private val productId: String,
  private val streamMineVikData: StreamMineVikDataUseCase,
  private val svgToHtml: StoreMapPage,
  private val tracker: ScreenEventTracker,
) : ViewModel(),
    ProgressButtonItemModel,
    ProgressDialogView,
    FloorChangeListener {

  /**
   * Starts as a progress item so the screen shows loading before the first emission arrives.
   */
  private val stateData = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
  val locatorState: LiveData<ViewItem> = stateData

  val interactions = MutableLiveData<ProgressState>()
  /**
   * Satisfies ProgressDialogView by returning the same LiveData object as interactions.
   */
  override val stateLiveData get() = interactions

  private val pageTitleData = MutableLiveData<String>()
  val pageTitle: LiveData<String> = pageTitleData

  private val mappedProductData = MutableLiveData<ProductItemModel>()
  val mappedProduct: LiveData<ProductItemModel> = mappedProductData

  private val htmlContentData = MutableLiveData<String>()
  val htmlContent: LiveData<String> = htmlContentData

  private val floorSheetData = MutableLiveData<MapSetup>()
  val floorSheet: LiveData<MapSetup> = floorSheetData

  private val navigationChannel = SingleLiveEvent<LocatorEvent>()
  val navigationEvents: LiveData<LocatorEvent> = navigationChannel

  private val floorSelectionData = SingleLiveEvent<FloorLevel>()
  val floorSelection: LiveData<FloorLevel> = floorSelectionData

  private var dataJob: Job? = null
  /**
   * First product location from the last emission that had a store map. An emission without a map
   * leaves the previous value in place.
   */
  private var selectedFloor: GetProductQuery.Location? = null

  init {
    subscribeLocatorData()
  }

  /**
   * Cancelling the previous job first means a retry from the error dialog never leaves two
   * collections writing to the same LiveData.
   */
  private fun subscribeLocatorData() {
    stateData.setValue(ViewItem.ProgressItem())

    dataJob?.cancel()
    dataJob =
        streamMineVikData(productId)
            .flowOn(AppDispatchers.background)
            .onEach { data -> applyLocatorData(data) }
            .catch { error ->
              Logger.error(error.toString())
              // catch sits after onEach, so it also handles exceptions thrown inside
              // applyLocatorData. After it runs, the flow completes and no further data arrives
              // until a retry. flowOn moves only the upstream stream to the background dispatcher;
              // onEach and catch run in viewModelScope, which is why setValue is allowed here.
              stateData.setValue(ErrorDialogFactory.mineVikDataError(this@MineVikViewModel))
            }
            .launchIn(viewModelScope)
  }

  /**
   * The title is always updated; everything else is updated only when the store has an SVG map.
   */
  private fun applyLocatorData(data: MineVikData) {
    pageTitleData.setValue(data.store.name)
    val storeMap = data.store.mapSvg
    if (storeMap != null) {
      htmlContentData.setValue(svgToHtml.wrapInHtml(storeMap))
      mappedProductData.setValue(mapProduct.toModel(data.product))

      // Only the first location is used. With an empty list nothing floor-related is emitted, yet
      // the state still becomes EmptyItem.
      selectedFloor = data.product.locations.firstOrNull()
      selectedFloor?.let { location ->
        floorSelectionData.setValue(FloorLevel.fromNumber(location.floorNumber))
        floorSheetData.setValue(MapSetup(location.floorNumber, listOf(location.aisleNumber)))
      }
      stateData.setValue(ViewItem.EmptyItem)
    } else {
      stateData.setValue(ErrorDialogFactory.mineVikDataError(this))
    }
  }

  fun onDismissClick() {
    clickFilter.invokeThrottled {
      navigationChannel.setValue(LocatorEvent.Dismiss)
    }
  }

  fun onSheetRequested() {
    clickFilter.invokeThrottled {
      interactions.setValue(ProgressState.Interaction(HomeToolbarConfig.config))
    }
  }

  /**
   * Tags other than the two constants fall through the when and do nothing.
   */
  override fun onClick(button: ProgressView2ItemModel.Button) {
    clickFilter.invokeThrottled {
      when (button.tag) {
        LOCATOR_ERROR_PRIMARY -> subscribeLocatorData()
        LOCATOR_ERROR_SECONDARY -> navigationChannel.setValue(LocatorEvent.Dismiss)
      }
    }
  }

  fun onOpenStoreDeeplink() {
    clickFilter.invokeThrottled {
      tracker.trackEvent(storeClickedEvent())
      navigationChannel.setValue(LocatorEvent.Link("storeapp-deeplink://sales/store"))
    }
  }

  /**
   * Any interaction, whatever its content, hides the progress state.
   */
  override fun onInteraction(interaction: ProgressState.Interaction) {
    clickFilter.invokeThrottled { interactions.setValue(ProgressState.Hidden) }
  }

  override fun onUrlClick(url: String) {
    clickFilter.invokeThrottled {
      navigationChannel.setValue(LocatorEvent.Link(url))
    }
  }

  /**
   * Not throttled. Example: if the first location is on floor 2, selecting floor 2 yields
   * MapSetup(2, listOf(its aisle)), while selecting floor 3 yields MapSetup(3) with no aisle.
   */
  override fun onFloorSelected(floor: FloorLevel) {
    if (selectedFloor?.floorNumber == floor.number) {
      selectedFloor?.let { location ->
        floorSheetData.setValue(MapSetup(floor.number, listOf(location.aisleNumber)))
      }
    } else {
      floorSheetData.setValue(MapSetup(floor.number))
    }
  }

  /**
   * Button tags that link the error dialog's buttons to the retry and dismiss branches in onClick.
   */
  private companion object {
    const val LOCATOR_ERROR_PRIMARY = "stream_instore_locator_data_error_primary"
    const val LOCATOR_ERROR_SECONDARY = "stream_instore_locator_data_error_secondary"
  }
}
