package app.search.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.coroutines.AppDispatchers
import app.extensions.isNotEmpty
import app.extensions.mapLiveData
import app.extensions.unwrapAsFlow
import logging.Logger
import app.livedata.SingleLiveEvent
import app.mappers.HistoryMapper
import app.mappers.PopularSearchTermsMapper
import app.mappers.SuggestionsMapper
import app.search.R
import app.search2.ClearHistoryUseCase
import app.search2.DeleteSearchUseCase
import app.search2.ObserveRecentSearchesUseCase
import app.search2.RecentSearchesUseCase as PopularSearchTermsUseCase
import app.search2.SaveSearchUseCase
import app.search2.SuggestionsUseCase
import app.style.config.PopularSearchTermItemModel
import app.style.config.SearchItemModel
import app.style.config.SearchItemModel.LastSearchTermItemModel
import app.style.config.SearchItemModel.SuggestionItemModel
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import app.tracking.SearchTrackingEvents
import de.braletix.app.style.ui.snackbar.SnackbarState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Backs a search form whose typed text drives a live list of suggestions, or of history and
 * popular terms, while item clicks and submits start a search. Starting a search updates the
 * input, the search event and the active flag, then saves the term in the background.
 */
class SearchFormViewModel(
    private val clickFilter: ThrottledInvoker,
    private val getPopularSearchTerms: PopularSearchTermsUseCase,
    private val getSuggestions: SuggestionsUseCase,
    private val mapHistory: HistoryMapper,
    private val mapPopularSearchTerms: PopularSearchTermsMapper,
    private val mapSuggestions: SuggestionsMapper,
    private val removeAllSearchTerms: ClearHistoryUseCase,
    private val removeSearchTerm: DeleteSearchUseCase,
    private val saveSearchTerm: SaveSearchUseCase,
    private val debounceMillis: Long,
    private val streamHistory: ObserveRecentSearchesUseCase,
    private val tracker: ScreenEventTracker
) : ViewModel(),
    SearchItemModel.LastSearchHeaderItemModel.Listener,
    SearchItemModel.LastSearchTermItemModel.Listener,
    SearchItemModel.SuggestionItemModel.Listener,
    PopularSearchTermItemModel.Listener {

    private val mutableSearchState = SingleLiveEvent<SearchEvent>()
    val searchState: LiveData<SearchEvent> = mutableSearchState

    /**
     * Two-way input state that is also written by startSearch and clearSearchTermInput; every
     * value it takes feeds the pipeline built in subscribeSearch.
     */
    val searchTermInput = MutableLiveData("")
    /**
     * True for any non-empty text, including whitespace only such as " ", because it maps with
     * isNotEmpty.
     */
    val inputNotBlank: LiveData<Boolean> = searchTermInput.mapLiveData(String::isNotEmpty)

    private val mutableSearchActive = SingleLiveEvent<Boolean>()
    val searchActive: LiveData<Boolean> = mutableSearchActive

    private val mutableSuggestionItems = MutableLiveData<List<SearchItemModel>>()
    val suggestionItems: LiveData<List<SearchItemModel>> = mutableSuggestionItems

    private val mutableSnackbar = SingleLiveEvent<SnackbarState<Any>>()
    val snackbar: LiveData<SnackbarState<Any>> = mutableSnackbar

    /**
     * Holds the last suggestion strings received; it is written inside the suggestion flow on the
     * io dispatcher and read only by buildTrackingParams, so it stays empty until suggestions
     * first arrive.
     */
    private var currentSearchTerms: List<String> = emptyList()

    init {
        subscribeSearch()
    }

    fun clearSearch() {
        clickFilter {
            mutableSearchActive.value = false
            mutableSearchState.value = SearchEvent.Idle
        }
    }

    fun clearSearchTermInput() {
        clickFilter {
            searchTermInput.value = ""
        }
    }

    fun onSearchFocused() {
        // Reopens the panel only once a search has started; in the Idle state (or with no event
        // yet), focusing does nothing.
        if (mutableSearchState.value is SearchEvent.Searching) {
            mutableSearchActive.value = true
        }
    }

    fun onSearchSubmit() {
        clickFilter {
            // Trimming comes before the length check, so "  ab  " becomes "ab" (length 2) and
            // shows the snackbar, while a null input becomes "".
            val term = searchTermInput.value?.trim().orEmpty()
            // Terms shorter than three characters are rejected with a snackbar
            if (term.length < 3) {
                mutableSnackbar.value = SnackbarState.Show(
                    TextWrapper(R.string.search_snackbar_error_empty_message),
                    Unit
                )
            } else {
                startSearch(term)
            }
        }
    }

    override fun select(itemModel: PopularSearchTermItemModel) {
        clickFilter {
            tracker.trackEvent(SearchTrackingEvents.popularTermClicked(itemModel.title))
            startSearch(itemModel.title)
        }
    }

    fun activateSearch() {
        mutableSearchActive.value = true
    }

    override fun onClearHistory() {
        clickFilter {
            // The clear runs on the io dispatcher and is not awaited here.
            viewModelScope.launch(AppDispatchers.io()) {
                removeAllSearchTerms.clearHistory()
            }
        }
    }

    override fun onDelete(itemModel: LastSearchTermItemModel) {
        viewModelScope.launch(AppDispatchers.io()) {
            removeSearchTerm.deleteSearch(itemModel.searchTerm)
        }
    }

    override fun onClick(itemModel: SuggestionItemModel) {
        clickFilter {
            // Built before startSearch overwrites searchTermInput, so the tracked search_term is
            // what the user typed rather than the chosen suggestion.
            val details = buildTrackingParams(itemModel)
            tracker.trackEvent(SearchTrackingEvents.suggestionClicked(details))
            startSearch(itemModel.suggestion)
        }
    }

    override fun onClick(itemModel: LastSearchTermItemModel) {
        clickFilter {
            tracker.trackEvent(SearchTrackingEvents.lastSearchTermClicked(itemModel.searchTerm))
            startSearch(itemModel.searchTerm)
        }
    }

    /**
     * With input "sho", a click on "shoes" and suggestions ["shoes", "shorts"], the result is
     * "search_term: sho;suggested_clicked: shoes;suggested: [shoes, shorts]". A null input is
     * written as "null".
     */
    private fun buildTrackingParams(itemModel: SuggestionItemModel): String {
        val userInput = "search_term: ${searchTermInput.value};"
        val selectedSuggestion = "suggested_clicked: ${itemModel.suggestion};"
        val suggestions =
            "suggested: [${currentSearchTerms.joinToString { it }}]"

        return userInput + selectedSuggestion + suggestions
    }

    /**
     * Setting the input first pushes the term through subscribeSearch, so the list reloads for it.
     * The Searching event and the closed panel follow, and the save runs on io without being
     * awaited.
     */
    private fun startSearch(term: String) {
        searchTermInput.value = term
        mutableSearchState.value = SearchEvent.Searching(term)
        mutableSearchActive.value = false
        viewModelScope.launch(AppDispatchers.io()) {
            saveSearchTerm.saveSearch(term)
        }
    }

    /**
     * combine emits nothing until both sources have produced a value, then rebuilds the list on
     * each new value. History entries come first, and the popular terms are appended as a single
     * item.
     */
    private fun streamSearchTermsItemModels(): Flow<List<SearchItemModel>> =
        combine(
            streamHistory.observeRecentSearches(),
            unwrapAsFlow { getPopularSearchTerms.getRecentSearches() }
                .map<List<String>, List<String>?> { it }
                .catch {
                    // The map above widens the type to nullable so this catch can emit null. A
                    // failed popular-terms load then still lets history appear, just without the
                    // popular section.
                    Logger.appLogSink.error(it)
                    emit(null)
                }
        ) { items, popularSearchItems ->
            mutableListOf<SearchItemModel>()
                .also { models ->
                    mapHistory.map(items, this, this)
                        .let(models::addAll)
                    popularSearchItems?.also {
                        mapPopularSearchTerms.map(it, this)
                            .let(models::add)
                    }
                }
        }

    private fun streamSuggestionItemModels(term: String): Flow<List<SearchItemModel>> =
        unwrapAsFlow { getSuggestions.getSuggestions(term) }
            .map {
                // Stored before mapping so a later suggestion click can report the full list it
                // was chosen from.
                currentSearchTerms = it
                mapSuggestions.map(it, this)
            }
            // Without suggestions, history and popular terms are shown instead
            .flatMapLatest { items ->
                if (items.isEmpty()) streamSearchTermsItemModels()
                else flowOf(items)
            }
            .catch {
                // Any failure, including one from the history fallback, ends this stream with an
                // empty list instead of passing the error on.
                Logger.appLogSink.error(it)
                emit(emptyList())
            }

    /**
     * Starts at construction; asFlow emits the current value, so the initial "" loads history and
     * popular terms. Repeated values are dropped, and a term is handled only after debounceMillis
     * without a new one. flatMapLatest cancels the previous stream when a newer term arrives.
     */
    private fun subscribeSearch() {
        searchTermInput.asFlow()
            .distinctUntilChanged()
            .debounce(debounceMillis)
            .flatMapLatest { term ->
                if (term.length >= 1) {
                    streamSuggestionItemModels(term)
                } else {
                    streamSearchTermsItemModels()
                }
            }
            .flowOn(AppDispatchers.io())
            .onEach { mutableSuggestionItems.value = it }
            .catch { Logger.appLogSink.warn(it.toString()) }
            .launchIn(viewModelScope)
    }
}
