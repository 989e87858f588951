/*
 * Drives a paged search-result screen for one fixed query. Each page from searchContent is
 * combined with the favorites stream, and the accumulated elements are mapped into style configs
 * and published through resultState, while state carries the progress, empty and error view items.
 * Scrolling near the end or pressing the progress button sets isAppendingPage and re-runs
 * executeSearch, which cancels the previous job and shows a trailing progress row. Click handlers
 * all go through clickFilter and emit navigation as single-shot events, and the expert FAB's
 * visibility follows the first results and the scroll offset.
 */
package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.coroutines.AppDispatchers
import app.extensions.unwrapAsFlow
import app.favorite.listener.ContentFavorizationHandler
import featuretoggle.FeatureToggle
import app.livedata.SingleLiveEvent
import logging.Logger
import app.search.LinkDestination.InquiryLink
import app.search.LinkDestination.Link
import app.search.LinkDestination.NoLink
import app.search.map.MapSearchElements
import app.search.popular.ContentSearchQuery
import app.tracking.SearchTrackingEvents
import app.search2.FavoritesUseCase
import app.search2.SearchProductsUseCase
import app.style.config.ProgressStyleConfig
import app.style.config.SearchUpdate
import app.style.config.StyleConfig
import app.style.config.TopImageSearchElementItemModel
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import app.tracking2.AnalyticsEvents
import app.tracking3.EventTracker
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import fab.expert.ExpertFab
import fab.expert.ExpertFabListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItem.EmptyItem
import progress.ViewItem.ProgressItem
import progress.ViewStateFactory

internal class SearchResultViewModel(
    private val clickFilter: ThrottledInvoker,
    val expertFabHandler: ExpertFab,
    private val favorizationHandler: ContentFavorizationHandler,
    private val featureToggle: FeatureToggle,
    private val mapSearchElements: MapSearchElements,
    private val searchContent: SearchProductsUseCase,
    private val query: String?,
    private val streamFavorites: FavoritesUseCase,
    private val tracker: ScreenEventTracker,
    private val trackEvent: EventTracker,
) : ViewModel(),
    ExpertFabListener,
    ProgressButtonItemModel,
    TopImageSearchElementItemModel.Listener {
    /**
     * Sent to searchProducts as the page offset and replaced by content.newOffset on every combine
     * run.
     */
    private var currentPageOffset: Int = 0
    private var endOfResultsReached = false
    /**
     * Keeps onScrolled from starting another page while one is loading; cleared on success and in
     * catch.
     */
    private var isLoading = false
    /**
     * Chooses UpdatePagination over Update for the next emission; cleared once that page is
     * published or the flow fails.
     */
    private var isAppendingPage = false
    /**
     * Only one search flow runs at a time; executeSearch cancels this before launching the next.
     */
    private var job: Job? = null
    private var currentScrollOffset: Int = 0

    private val navigationSubject: SingleLiveEvent<LinkDestination> = SingleLiveEvent()
    val navigation: LiveData<LinkDestination> = navigationSubject

    private val queryState = MutableLiveData(query ?: "")
    val queryLiveData: LiveData<String> = queryState
    /**
     * Last published list, reused by buildItemList and by trackVisibleItems for impression
     * lookups.
     */
    private var itemList: List<StyleConfig> = emptyList()
    /**
     * Starts as ProgressItem so the screen shows loading before the first result arrives.
     */
    private val stateSubject = MutableLiveData<ViewItem>(ProgressItem())
    private val resultStream = MutableLiveData<SearchUpdate>()

    val state: LiveData<ViewItem> = stateSubject
    val resultState: LiveData<SearchUpdate> = resultStream
    private val inquiryEnabledSubject = MutableLiveData(false)
    val inquiryEnabled: LiveData<Boolean> = inquiryEnabledSubject
    /**
     * Grows across pages; while empty, the first page has not yet been stored.
     */
    private var elements = arrayListOf<ContentSearchQuery.Element>()

    init {
        expertFabHandler.showCallout(this, TextWrapper(R.string.search_expert_callout))
        favorizationHandler.attach(viewModelScope)
        if (query != null) {
            tracker.trackEvent(SearchTrackingEvents.searchStarted(query))
        }
        executeSearch()
        subscribeInquiryEnabled()
    }

    /**
     * Copies the current list and appends a ProgressStyleConfig as a loading row, e.g. 20 items
     * become 21.
     */
    private fun buildItemList(): List<StyleConfig> {
        val currentList = mutableListOf<StyleConfig>()
        currentList.addAll(itemList)
        currentList.add(ProgressStyleConfig())
        return currentList
    }

    private fun executeSearch() {
        isLoading = true
        if (isAppendingPage) {
            // The progress row stays at the end until onEach replaces itemList with the mapped
            // result.
            itemList = buildItemList()
            resultStream.value = SearchUpdate.UpdatePagination(itemList)
        } else {
            stateSubject.value = ProgressItem()
        }
        job?.cancel()
        job = unwrapAsFlow { searchContent.searchProducts(query.orEmpty(), currentPageOffset) }
            .combine(streamFavorites.getFavorites()) { content, ids ->
                if (elements.isEmpty()) {
                    trackEvent.track(
                        SearchTrackingEvents.searchResultsLoaded(),
                        content.trackingData?.fragments?.trackingData,
                    )
                    expertFabHandler.setVisible(true)
                }
                // combine re-runs this lambda on every favorites emission; without the guard, a
                // favorites change would add the same page again.
                if (elements.isEmpty() || isAppendingPage) {
                    elements.addAll(content.elements)
                }
                currentPageOffset = content.newOffset
                endOfResultsReached = content.endOfResults
                // Maps the whole accumulated list, so every emission carries all pages, not only
                // the new one.
                mapSearchElements.mapElements(elements, ids, this, favorizationHandler)
            }
            .flowOn(AppDispatchers.io)
            .onEach { items ->
                itemList = items
                if (isAppendingPage) {
                    isAppendingPage = false
                    resultStream.value = SearchUpdate.UpdatePagination(items)
                } else {
                    resultStream.value = SearchUpdate.Update(items)
                }
                // An empty result shows SearchPageFactory's page; otherwise EmptyItem clears the
                // overlay above the list.
                stateSubject.value = if (items.isEmpty()) {
                    SearchPageFactory.create(this)
                } else {
                    EmptyItem
                }
                expertFabHandler.setEnabled(true)
                isLoading = false
            }.catch {
                Logger.log(it.toString())
                isLoading = false
                isAppendingPage = false
                stateSubject.value = ViewStateFactory.create(this@SearchResultViewModel)
            }.launchIn(viewModelScope)
    }

    private fun subscribeInquiryEnabled() {
        featureToggle.streamInquiryEnabled()
            .flowOn(AppDispatchers.io)
            .onEach { inquiryEnabledSubject.value = it }
            .catch {
                Logger.log(it.toString())
                // Inquiry stays disabled if the toggle stream fails.
                inquiryEnabledSubject.value = false
            }
            .launchIn(viewModelScope)
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            // With stored elements the button loads the next page; with none it reruns the first
            // search.
            isAppendingPage = elements.isNotEmpty()
            executeSearch()
        }
    }

    /**
     * Tracking and navigation both require a query; with a null query the click does nothing.
     */
    override fun onExpertFabClick() {
        clickFilter.invokeThrottled {
            if (query != null) {
                tracker.trackEvent(SearchTrackingEvents.screenTracked(query))
            }
            if (query != null) {
                // The second value prefixes the query, e.g. "sofa" gives "contentsearch.sofa".
                navigationSubject.value = InquiryLink(query, "contentsearch.$query")
            }
        }
    }

    fun openFilters() {
        clickFilter.invokeThrottled {
            navigationSubject.value = NoLink
        }
    }

    fun updateScrollOffset(newOffset: Int) {
        // Only crossings of zero change the FAB: 0 to 120 hides it, 120 to 300 does nothing, 300
        // to 0 shows it again.
        if (currentScrollOffset <= 0 && newOffset > 0) {
            expertFabHandler.setVisible(false)
        } else if (newOffset <= 0 && currentScrollOffset > 0) {
            expertFabHandler.setVisible(true)
        }
        currentScrollOffset = newOffset
    }

    fun onScrolled(
        visibleItemCount: Int,
        totalItemCount: Int,
        firstVisibleItemPosition: Int,
    ) {
        // Loads more once the last visible row reaches the end, e.g. first 16 plus visible 4
        // against total 20; negative first positions are ignored.
        if (!isLoading && !endOfResultsReached && firstVisibleItemPosition + visibleItemCount >= totalItemCount &&
            firstVisibleItemPosition >= 0
        ) {
            isAppendingPage = true
            executeSearch()
        }
    }

    fun trackVisibleItems(
        firstVisibleItem: Int,
        lastVisibleItem: Int,
    ) {
        // Positions index the filtered TopImage models, not itemList itself, and out-of-range ones
        // are skipped by getOrNull; position 5 gives column 1, row 2.
        for (itemPosition in firstVisibleItem..lastVisibleItem) {
            itemList
                .filterIsInstance<TopImageSearchElementItemModel>()
                .getOrNull(itemPosition)
                ?.let {
                    // Two-column grid: column from the index parity, row from half the index
                    trackEvent.track(
                        SearchTrackingEvents.itemImpression(),
                        it.trackingData,
                        listOf(
                            AnalyticsEvents.createPrimaryEvent(if (itemPosition % 2 == 0) 0 else 1),
                            AnalyticsEvents.createSecondaryEvent(itemPosition / 2),
                        ),
                    )
                }
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            navigationSubject.value = Link(url)
        }
    }

    override fun onClick(itemModel: TopImageSearchElementItemModel) {
        clickFilter.invokeThrottled {
            // Uses the model's own positions rather than deriving them from an index as
            // trackVisibleItems does.
            trackEvent.track(
                SearchTrackingEvents.itemClicked(),
                itemModel.trackingData,
                listOf(
                    AnalyticsEvents.createPrimaryEvent(itemModel.horizontalPosition),
                    AnalyticsEvents.createSecondaryEvent(itemModel.verticalPosition),
                ),
            )
            // Navigation happens only when the item has a target URL; tracking runs either way.
            itemModel.targetUrl?.let {
                navigationSubject.value = Link(it)
            }
        }
    }
}
