/*
 * Holds the state and navigation for an in-store section drilldown screen: it loads the store map
 * check and the sections for the given intention, and it drives a search box whose query feeds
 * suggestions or search history. `onStart` cancels any running section load, starts a fresh one
 * and tracks the screen. Typed text passes through `queryFlow` into one subscription made in
 * `init`, which writes `suggestions` and `viewState`. Clicks from section items, progress buttons
 * and suggestions run through `clickFilter` and end as tracking events and as values on `action`.
 */
package app.instore.drilldown

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.coroutines.AppDispatchers
import app.core.result.Failure
import app.core.result.Result
import app.di5.GetStoreIdUseCase
import app.domain.instore.CheckStoreMapUseCase
import app.domain.instore.GetStoreSectionSuggestionsUseCase
import app.domain.instore.GetStoreSectionsUseCase
import app.domain.instore.StreamInstoreIdsUseCase
import app.extensions.isNotEmpty
import app.extensions.negate
import app.instore.state.DrilldownData
import app.navigation3.NavigationTarget
import app.navigation3.UrlBuilder
import app.services.mapping.ServiceSectionMapper
import app.services.mapping.StoreSectionLocationMapper
import app.services.mapping.SuggestionMapper
import app.shopping.tracking.categoryClicked
import app.shopping.tracking.historicSearchTermClicked
import app.shopping.tracking.noResultOnlineShopClicked
import app.shopping.tracking.productFinderDetailsPage
import app.shopping.tracking.productFinderOverviewPage
import app.shopping.tracking.searchBarClicked
import app.shopping.tracking.searchTermSubmitted
import app.shopping.tracking.showAllServicesClicked
import app.shopping.tracking.suggestionClicked
import app.throttle.ThrottledInvoker
import app.text.TextWrapper
import app.home.items.HomeItem
import progress.ViewItem
import progress.ViewStateFactory
import progress.ProgressButtonItemModel
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import de.braletix.app.core.coroutines.CoroutineFailure
import de.braletix.app.domain.instore.intention.DrilldownIntention
import de.braletix.app.domain.shop.failure.InstoreFailure
import de.braletix.app.instore.ui.sectionmap.model.InstoreSectionMapData
import de.braletix.app.instore.ui.sectionmap.model.InstoreSectionMapType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import suggestion.SuggestionItemModel
import suggestion.SuggestionListener
import app.livedata.SingleLiveEvent
import logging.Logger

@Suppress("LongParameterList", "TooManyFunctions")
class InstoreDrilldownViewModel(
    private val checkStoreMap: CheckStoreMapUseCase,
    private val clickFilter: ThrottledInvoker,
    private val getStoreId: GetStoreIdUseCase,
    private val getStoreSections: GetStoreSectionsUseCase,
    private val getSuggestions: GetStoreSectionSuggestionsUseCase,
    private val intention: DrilldownIntention,
    private val mapSections: ServiceSectionMapper,
    private val mapStoreSectionLocation: StoreSectionLocationMapper,
    private val mapSuggestions: SuggestionMapper,
    private val shopUrlProvider: UrlBuilder,
    private val streamHistory: StreamInstoreIdsUseCase,
    private val tracker: ScreenEventTracker,
) : ViewModel(),
    ProgressButtonItemModel,
    HomeItem.SectionItemModel.SectionListener,
    HomeItem.AllServicesItemModel.ItemListener,
    SuggestionListener {
    /**
     * Carries one-off navigation commands to the screen; `onStart` also reads its last value to
     * decide whether search should be re-enabled.
     */
    private val _action = SingleLiveEvent<InstoreDrilldownNavigation>()
    val action: LiveData<InstoreDrilldownNavigation>
        get() = _action

    /**
     * Starts with the intention's title and is overwritten by the title that comes back with the
     * loaded sections.
     */
    private val _title: MutableLiveData<TextWrapper> = MutableLiveData(intention.title)
    val title: LiveData<TextWrapper>
        get() = _title

    private val _sections: MutableLiveData<List<HomeItem>> = MutableLiveData(emptyList())
    val sections: LiveData<List<HomeItem>>
        get() = _sections

    /**
     * Starts as a progress item, so the screen shows loading until the first section load or
     * suggestion result replaces it.
     */
    private val _viewState: MutableLiveData<ViewItem> = MutableLiveData(ViewItem.ProgressItem())
    val viewState: LiveData<ViewItem>
        get() = _viewState

    private val _isQueryEmpty: MutableLiveData<Boolean> = MutableLiveData(true)
    val isQueryEmpty: LiveData<Boolean>
        get() = _isQueryEmpty

    private val _suggestions: MutableLiveData<List<SuggestionItemModel>> = MutableLiveData(emptyList())
    val suggestions: LiveData<List<SuggestionItemModel>>
        get() = _suggestions

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean>
        get() = _isLoading
    val isSuggestionsVisible: LiveData<Boolean> = isLoading.negate()

    private val _noResultsFound = MutableLiveData<Boolean>()
    val noResultsFound: LiveData<Boolean>
        get() = _noResultsFound

    private val _isSearchEnabled = SingleLiveEvent<Boolean>()
    val isSearchEnabled: LiveData<Boolean>
        get() = _isSearchEnabled

    /**
     * Has no replay and no buffer, so each `emit` suspends until the collector started in `init`
     * takes the value; that is why callers emit from a launched coroutine.
     */
    private val queryFlow: MutableSharedFlow<String> = MutableSharedFlow()

    // True while the shown suggestions come from the search history
    private var isHistory = true
    /**
     * Keeps the running section load so that `onStart` can cancel it before starting another,
     * leaving one load at a time to write the section LiveData.
     */
    private var storeSections: Job? = null

    init {
        subscribeQueryText()
    }

    /**
     * Resets the view to loading, then runs on the IO dispatcher: the store map check comes first,
     * the section fetch is chained on it through `flatMap`, and the result is mapped to a title
     * and items. The outcome is applied after `withContext` returns to the scope's dispatcher.
     */
    private fun loadStoreSections() = viewModelScope.launch {
        _viewState.value = ViewItem.ProgressItem()
        _noResultsFound.value = false
        val result = withContext(AppDispatchers.io) {
            checkStoreMap.checkStoreMap()
                .flatMap { getStoreSections.execute(intention) }
                .map { mapStoreSections(it) }
        }

        result
            .onSuccess { handleLoadStoreSectionsSuccess(it) }
            .onError { handleLoadStoreSectionsError(it) }
    }

    /**
     * With section items present the overlay is cleared. With none and a `Search` intention, the
     * search empty state is shown. Title and sections are set in every case.
     */
    private fun handleLoadStoreSectionsSuccess(data: Pair<TextWrapper?, List<HomeItem>>) {
        val (title, sections) = data
        when {
            sections.hasSearchSuggestions() -> _viewState.value = ViewItem.EmptyItem
            intention is DrilldownIntention.Search -> {
                _viewState.value = InstoreDrilldownEmptyStates.searchEmptyState(this)
            }
        }

        _noResultsFound.value = sections.hasSearchSuggestions()
        _title.value = title
        _sections.value = sections
    }

    /**
     * True as soon as one `SectionItemModel` is in the list. Other `HomeItem` kinds do not count.
     */
    private fun List<HomeItem>.hasSearchSuggestions(): Boolean {
        return any { it is HomeItem.SectionItemModel }
    }

    /**
     * A missing store map gets its own empty state, with buttons handled in `onClick`. Any other
     * failure is logged and shows the default error state.
     */
    private fun handleLoadStoreSectionsError(error: Failure) {
        _viewState.value = when (error) {
            is InstoreFailure.NoStoreMap -> InstoreDrilldownEmptyStates.noMapState(this)
            else -> {
                Logger.log(error.toString())
                ViewStateFactory.defaultErrorState(this)
            }
        }
    }

    /**
     * `isHistory` is cleared only when the suggestion request succeeds. On failure it keeps its
     * previous value.
     */
    private suspend fun loadSuggestions(query: String): Result<List<SuggestionItemModel>> {
        return getSuggestions.getSectionSuggestions(query)
            .map {
                isHistory = false
                mapSuggestions.mapSuggestions(this, it)
            }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun subscribeQueryText() {
        // Waits `QUERY_DELAY_TIME` for the query to settle. `flatMapLatest` drops the previous
        // inner flow when a newer query arrives, so an open history stream stops when the user
        // types. `flowOn` moves only the upstream loading to IO, so `onEach` writes LiveData on
        // the scope's dispatcher. An exception reaching `catch` is logged and ends this
        // subscription.
        queryFlow.debounce(QUERY_DELAY_TIME)
            .flatMapLatest { loadHistoryOrSuggestions(it) }
            .flowOn(AppDispatchers.io)
            .onEach(::handleSuggestionsResult)
            .catch { Logger.log(it.toString()) }
            .launchIn(viewModelScope)
    }

    private suspend fun loadHistoryOrSuggestions(query: String): Flow<Result<List<SuggestionItemModel>>> {
        return when {
            // Queries of three or more characters ask for suggestions. For example, "mi" streams
            // history and "mil" requests suggestions. Empty text, as emitted by `onSearchClick`,
            // always takes the history branch.
            isQueryLongEnough(query) -> flowOf(loadSuggestions(query))
            else -> loadHistory()
        }
    }

    private fun isQueryLongEnough(query: String?): Boolean {
        // A null query counts as length 0.
        return (query?.length ?: 0) >= 3
    }

    /**
     * Each emission of stored ids is mapped with the history flag set, marks `isHistory`, and is
     * wrapped as a success, so this branch never yields an error result.
     */
    private fun loadHistory(): Flow<Result<List<SuggestionItemModel>>> {
        return streamHistory.streamIds()
            .map { mapSuggestions.mapSuggestions(this, it, true) }
            .map {
                isHistory = true
                Result.Success(it)
            }
    }

    /**
     * A success clears the overlay and replaces the shown suggestions. A failure is always logged,
     * but a `CancellationFailure` leaves the view as it is.
     */
    private fun handleSuggestionsResult(result: Result<List<SuggestionItemModel>>) = result
        .onSuccess {
            _viewState.value = ViewItem.EmptyItem
            _suggestions.value = it
        }
        .onError {
            Logger.log(it.toString())
            if (it !is CoroutineFailure.CancellationFailure) {
                _viewState.value = ViewStateFactory.defaultErrorState(this)
            }
        }

    private fun mapStoreSections(data: DrilldownData): Pair<TextWrapper?, List<HomeItem>> {
        // The root id is the section id only for a `Section` intention. For all other intentions
        // it is null.
        val root = (intention as? DrilldownIntention.Section)?.sectionId
        return data.title to mapSections.mapSections(root, data.sections, this, this)
    }

    override fun onSectionClick(section: HomeItem.SectionItemModel) {
        clickFilter {
            tracker.trackEvent(categoryClicked(section.id))
            when {
                // A branch section opens a nested drilldown for that section. Any other section
                // opens the section map, built from its name, mapped location and image with the
                // standard map type.
                section.branch -> _action.value = InstoreDrilldownNavigation.ShowIntention(
                    drilldownIntention = DrilldownIntention.Section(section.name, section.id),
                )
                else -> {
                    val location = mapStoreSectionLocation.mapToLocation(section.location)
                    val mapData = InstoreSectionMapData(
                        section.name,
                        location,
                        section.imageUrl,
                        InstoreSectionMapType.StandardSectionMapType,
                    )
                    _action.value = InstoreDrilldownNavigation.ShowSectionMap(mapData)
                }
            }
        }
    }

    @Suppress("ComplexMethod")
    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter {
            // The tag is matched against the companion constants. An unknown tag does nothing.
            when (button.tag) {
                DEFAULT_ERROR_TAG_PRIMARY -> loadStoreSections()
                NO_STORE_MAP_TAG_PRIMARY -> {
                    val url = "app-deeplink://service/shoppingList"
                    _action.value = InstoreDrilldownNavigation.OpenUrl(url)
                }
                NO_STORE_MAP_TAG_SECONDARY -> {
                    val url = "app-deeplink://internal/store/change"
                    _action.value = InstoreDrilldownNavigation.OpenUrl(url)
                }
                SEARCH_EMPTY_TAG_ONLINE_SHOP -> {
                    // The online shop button applies only to a `Search` intention. For any other
                    // intention the click ends here without tracking.
                    val searchIntention = intention as? DrilldownIntention.Search ?: return@clickFilter
                    tracker.trackEvent(noResultOnlineShopClicked())
                    val url = shopUrlProvider.pageUrl(NavigationTarget.SEARCH)
                    // The search term is appended as-is to the search page URL.
                    _action.value = InstoreDrilldownNavigation.ShowSearch(url + searchIntention.searchTerm)
                }
                else -> Unit
            }
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter {
            _action.value = InstoreDrilldownNavigation.OpenUrl(url)
        }
    }

    override fun onClick() {
        clickFilter {
            tracker.trackEvent(showAllServicesClicked())
            val url = shopUrlProvider.pageUrl(NavigationTarget.STORE_SERVICES)
            _action.value = InstoreDrilldownNavigation.OpenUrl(url)
        }
    }

    /**
     * The tracking event depends on whether the list on screen came from history or from
     * suggestions. Either way the text opens a new `Search` drilldown and disables search.
     */
    override fun onSuggestionClick(suggestion: SuggestionItemModel) {
        clickFilter {
            val event = when {
                isHistory -> historicSearchTermClicked(suggestion.text)
                else -> suggestionClicked(suggestion.text)
            }
            tracker.trackEvent(event)
            _action.value = InstoreDrilldownNavigation.ShowIntention(DrilldownIntention.Search(suggestion.text))
            _isSearchEnabled.value = false
        }
    }

    fun onStart() {
        // When the last navigation was a search drilldown, search is enabled again after returning
        // to this screen.
        if ((_action.value as? InstoreDrilldownNavigation.ShowIntention)?.drilldownIntention is DrilldownIntention.Search) {
            _isSearchEnabled.value = true
        }
        storeSections?.cancel()
        storeSections = loadStoreSections()
        trackScreen()
    }

    private fun trackScreen() {
        viewModelScope.launch {
            withContext(AppDispatchers.io) { getStoreId.fetchStoreId() }
                .onSuccess {
                    // Only the `AllCategories` intention counts as the overview page. Every other
                    // intention is tracked as a details page. Nothing is tracked if the store id
                    // cannot be fetched.
                    val event = if (intention == DrilldownIntention.AllCategories) {
                        productFinderOverviewPage(it)
                    } else {
                        productFinderDetailsPage(it)
                    }

                    tracker.trackScreen(event)
                }
        }
    }

    fun onSearchClick() {
        tracker.trackEvent(searchBarClicked())
        viewModelScope.launch {
            // Setting loading here makes `isSuggestionsVisible`, which is derived from it, change
            // when the search box opens. The empty query that follows loads the history list.
            _isLoading.value = true
            queryFlow.emit("")
        }
    }

    fun onSearchDismiss() {
        _isLoading.value = false
    }

    fun onQueryTextChange(text: String?) {
        viewModelScope.launch {
            // A null text is emitted as an empty string, which leads to the history branch.
            _isQueryEmpty.value = text.isNullOrEmpty()
            queryFlow.emit(text ?: "")
        }
    }

    fun onQuerySubmit(text: String?) {
        if (!text.isNullOrEmpty()) {
            // The tracked count is the number of suggestions on screen at submit time, or 0 if
            // none have been set. Empty or null text is ignored.
            val count = suggestions.value?.size ?: 0
            trackSearch(text, count)
            _action.value = InstoreDrilldownNavigation.ShowIntention(DrilldownIntention.Search(text))
            _isSearchEnabled.value = false
        }
    }

    /**
     * Emits the `AvailableSlots` navigation and disables search, both through the click filter.
     */
    fun clearSuggestionsState() {
        clickFilter {
            _action.value = InstoreDrilldownNavigation.AvailableSlots
            _isSearchEnabled.value = false
        }
    }

    private fun trackSearch(term: String, count: Int) {
        tracker.trackEvent(searchTermSubmitted(term, count))
    }

    private companion object {
        /**
         * Debounce time in milliseconds applied to query text.
         */
        const val QUERY_DELAY_TIME = 30L
        const val DEFAULT_ERROR_TAG_PRIMARY = "default_error_primary"
        const val NO_STORE_MAP_TAG_PRIMARY = "instore_drilldown_no_map_primary"
        const val NO_STORE_MAP_TAG_SECONDARY = "instore_drilldown_no_map_secondary"
        const val SEARCH_EMPTY_TAG_ONLINE_SHOP = "instore_drilldown_search_empty_primary"
    }
}
