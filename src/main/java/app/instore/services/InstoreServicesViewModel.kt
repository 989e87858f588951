/*
 * Loads the in-store services of one store and turns the user's taps on them into navigation
 * events for the screen. Loading runs once from init and again whenever the retry button is
 * pressed. The use case and the item mapping run on the IO dispatcher, and the outcome is
 * published through services and loadState. Every tap handler goes through the throttled invoker
 * and posts one navigation event: a section map, a link, or Empty.
 */
package app.instore.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import app.domain.instore.GetStoreServicesUseCase
import app.analytics4.StoreServicesAnalytics
import app.analytics5.ScreenEventTracker
import app.instore.services.ServiceItemModel.AllServicesItemModel
import app.instore.services.ServiceItemModel.InstoreServiceItemModel
import app.livedata.SingleLiveEvent
import logging.Logger
import app.navigation3.NavigationTarget
import app.navigation3.UrlBuilder
import app.services.mapping.StoreSectionLocationMapper
import app.services.mapping.StoreServiceMapper
import app.shopping.tracking.storeServicesPage
import app.throttle.ThrottledInvoker
import de.braletix.app.instore.ui.sectionmap.model.InstoreSectionMapData
import de.braletix.app.instore.ui.sectionmap.model.InstoreSectionMapType
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import progress.ErrorUiStateFactory
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItem.EmptyItem
import progress.ViewItem.ProgressItem

/**
 * The class is passed as the retry button model to the error state and as both click listeners to
 * the mapped items, so every callback from the screen comes back into this instance.
 */
internal class InstoreServicesViewModel(
    private val clickFilter: ThrottledInvoker,
    private val getStoreServices: GetStoreServicesUseCase,
    private val mapServices: StoreServiceMapper,
    private val mapStoreSectionLocation: StoreSectionLocationMapper,
    private val shopUrlProvider: UrlBuilder,
    private val storeId: String,
    private val tracker: ScreenEventTracker
) : ViewModel(),
    ProgressButtonItemModel,
    InstoreServiceItemModel.ItemClickListener,
    AllServicesItemModel.AllServicesListener {

    private val mutableNavigationEvents = SingleLiveEvent<InstoreServicesNavigation>()

    val navigationEvents: LiveData<InstoreServicesNavigation> = mutableNavigationEvents

    private val mutableServices = MutableLiveData<List<ServiceItemModel>>(emptyList())

    val services: LiveData<List<ServiceItemModel>> = mutableServices

    /**
     * Starts as ProgressItem, so the screen shows progress before the first load finishes.
     * EmptyItem then means the content is loaded, and the factory's item means the load failed.
     */
    private val mutableLoadState = MutableLiveData<ViewItem>(ProgressItem())

    val loadState: LiveData<ViewItem> = mutableLoadState

    init {
        loadServices()
    }

    private fun loadServices() {
        // Resetting to progress before launching means a retry replaces the error state while the
        // new request runs.
        mutableLoadState.value = ProgressItem()

        viewModelScope.launch {
            // Only the fetch and the mapping run on the IO dispatcher. The LiveData writes below
            // happen after withContext returns to viewModelScope's main dispatcher, where
            // assigning value is allowed.
            val result = withContext(AppDispatchers.io()) {
                getStoreServices
                    .fetchStoreServices(storeId)
                    .map { storeServices ->
                        mapServices.mapStoreServices(
                            data = storeServices,
                            storeServiceClickListener = this@InstoreServicesViewModel,
                            allServicesClickListener = this@InstoreServicesViewModel
                        )
                    }
            }

            result
                .onSuccess {
                    // Only success writes services, so after a failed retry the list keeps
                    // whatever it last held.
                    mutableServices.value = it
                    mutableLoadState.value = EmptyItem
                }
                .onError {
                    Logger.log(it.toString())
                    // The error item gets this view model as its button model, so its button calls
                    // onClick below and starts a reload.
                    mutableLoadState.value = ErrorUiStateFactory.create(this@InstoreServicesViewModel)
                }
        }
    }

    private fun buildSectionMapState(
        service: InstoreServiceItemModel
    ): InstoreServicesNavigation.SectionMap {
        val location = mapStoreSectionLocation(location = service.location)

        val data =
            InstoreSectionMapData(
                sectionName = service.name,
                locationData = location,
                imageUrl = service.imageUrl,
                sectionMapType = InstoreSectionMapType.AlternateSectionMapType
            )

        return InstoreServicesNavigation.SectionMap(sectionMapData = data)
    }

    fun trackStoreServicesView() {
        tracker.trackScreen(storeServicesPage(storeId = storeId))
    }

    fun openStoreMap() {
        clickFilter.invokeThrottled {
            mutableNavigationEvents.value = InstoreServicesNavigation.Empty
        }
    }

    /**
     * The button argument is ignored, and any press reloads. Throttling keeps rapid presses from
     * starting overlapping loads.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            loadServices()
        }
    }

    override fun onAllServicesClick() {
        clickFilter.invokeThrottled {
            tracker.trackEvent(StoreServicesAnalytics.showAllClickEvent())
            val url = shopUrlProvider.pageUrl(type = NavigationTarget.STORE_SERVICES)
            mutableNavigationEvents.value = InstoreServicesNavigation.Link(url)
        }
    }

    override fun onItemClick(service: InstoreServiceItemModel) {
        clickFilter.invokeThrottled {
            val navigationState =
                if (service.hasStoreMap) {
                    buildSectionMapState(service)
                } else {
                    // The service name is appended directly to the search page URL returned by the
                    // builder.
                    val url = shopUrlProvider.pageUrl(type = NavigationTarget.SEARCH) + service.name
                    InstoreServicesNavigation.Link(url = url)
                }
            mutableNavigationEvents.value = navigationState
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            mutableNavigationEvents.value = InstoreServicesNavigation.Link(url)
        }
    }
}
