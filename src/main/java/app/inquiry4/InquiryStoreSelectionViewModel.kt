/*
 * Runs the store-selection step of an inquiry form. On creation it combines the nearby store list,
 * the full store record and the current inquiry form, and caches each result in private fields.
 * buildUi then filters the cached list by the search text and writes a list, error or empty state
 * into the UI holder. Search changes and return clicks rebuild from that cache without fetching
 * again. Picking a store writes it into the form, drops a stored time slot that the new store no
 * longer offers, and then emits a close event on navigationEvents.
 */
package app.inquiry4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import app.core.result.Failure
import app.di13.Drawables
import app.di13.ViewIds2
import app.domain.store.FetchStoreIdsUseCase
import app.domain.store.StreamFullStoreUseCase
import app.extensions.toFailure
import app.extensions.unwrapAsFlow
import app.imaging.ImageSource
import app.info.InformationModel
import app.info.ScreenState
import app.info.StateFactory
import app.inquiry.form.InquiryFormStepState
import app.inquiry.form.InquiryFormStepState.InquiryStep
import app.inquiry.form.InquiryStore
import app.inquiry6.GetCurrentInquiryUseCase
import app.inquiry6.GetInquiryFlowUseCase
import app.inquiry6.InquiryStateUpdater
import app.inquiry6.LoadInquiryItemsUseCase
import app.mapping2.StoreFilterMapper
import app.mapping2.UserMapper
import app.stores.GetFullStoreQuery
import app.stores.StoresWithDistanceQuery
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import search.SearchFieldData
import logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class InquiryStoreSelectionViewModel(
    private val clickFilter: ThrottledInvoker,
    private val mapSelectedStore: UserMapper,
    private val getAdviceDates: LoadInquiryItemsUseCase,
    private val getInquiryFormData: GetCurrentInquiryUseCase,
    private val getSelectedInquiryFormData: GetCurrentInquiryUseCase,
    private val getStoresWithDistance: FetchStoreIdsUseCase,
    private val mapStoreSelectionItem: StoreFilterMapper,
    private val streamFullStore: StreamFullStoreUseCase,
    private val updateSelectedInquiryFormData: InquiryStateUpdater,
    private val streamSelectedInquiryFormData: GetInquiryFlowUseCase,
) : ViewModel() {

    /**
     * With no replay or buffer, emit waits until each current collector takes the action, and an
     * action emitted while nothing collects is lost.
     */
    private val _navigationEvents = MutableSharedFlow<NavigationAction>()
    val navigationEvents: SharedFlow<NavigationAction> = _navigationEvents.asSharedFlow()

    /**
     * The first state carries only the search placeholder, and subscribeStores switches it to
     * progress straight away.
     */
    private val _uiState = MutableStateHolder(
        InquiryStoreSelectionState(
            searchFieldData = SearchFieldData(
                placeholderId = ViewIds2.storeSearchPlaceholder,
            )
        )
    )
    val uiStateFlow: StateFlow<InquiryStoreSelectionState> = _uiState

    /**
     * Each successful emission of the store pipeline overwrites these caches, and buildUi reads
     * them, so search and return clicks can refilter without a new request.
     */
    private var storesWithDistance: List<StoresWithDistanceQuery.StoreWithDistance> = emptyList()
    /**
     * This field is cleared on each successful emission and set when the pipeline fails. When a
     * refilter finds no stores while it is set, buildUi shows the retry message instead of the
     * no-stores message.
     */
    private var streamError: Failure? = null

    private var searchText: String = ""
    private var selectedInquiryForm: InquiryStore? = null
    private var fullStoreData: GetFullStoreQuery.Store? = null

    /**
     * This job is kept so that a retry can replace the pipeline and a store selection can stop it.
     */
    private var inquiryFormStoreJob: Job? = null

    init {
        subscribeStores()
    }

    fun onEvent(event: InquiryAction) {
        when (event) {
            is InquiryAction.ClickAction -> handleUserAction(event)
            is InquiryAction.FilterAction.FilterTextChange -> onSearchTextChange(event)
            else -> Unit
        }
    }

    private fun subscribeStores() {
        _uiState.update {
            copy(progressState = ScreenState.Progress())
        }

        // The old collector is cancelled first so that a retry never leaves two pipelines writing
        // the same state.
        inquiryFormStoreJob?.cancel()
        // combine emits nothing until every one of the three flows has produced a value, and after
        // that it emits again whenever any of them changes.
        inquiryFormStoreJob = combine(
            unwrapAsFlow { getStoresWithDistance.fetchStoreIds() },
            streamFullStore(),
            streamSelectedInquiryFormData.inquiryFlow,
        ) { storeModels, store, inquiryForm ->
            Triple(storeModels, store, inquiryForm)
        }.mapNotNull { (storeResults, store, inquiryFormData) ->
            // Nothing is emitted until an inquiry form exists
            if (inquiryFormData != null) {
                // The store is passed on so fullStoreData is set downstream of flowOn; buildUi reads
                // it for the list title.
                Triple(storeResults, mapSelectedStore.mapUser(inquiryFormData.store, store), store)
            } else {
                // Dropping the value keeps the progress state on screen while the form is null.
                null
            }
        }.flowOn(AppDispatchers.io())
            .onEach { (storeFilter, selectedStore, store) ->
                streamError = null
                // flowOn moves only the upstream stages to the io dispatcher, so these field
                // writes and buildUi run in viewModelScope's context.
                fullStoreData = store
                // Despite its name, storeFilter is the fetched store list, the first element of
                // the triple.
                val storesWithDistance = storeFilter
                this.storesWithDistance = storesWithDistance
                selectedInquiryForm = selectedStore
                buildUi(this.storesWithDistance)
            }.catch { error ->
                Logger.error(error.toString())
                // catch ends the flow, so no further updates arrive until RetryClick calls
                // subscribeStores again. The cached stores from the last successful emission stay
                // in place.
                streamError = error.toFailure()
                _uiState.update {
                    copy(progressState = StateFactory.createInformation(mapUrlClickEvent = { AppLink ->
                        InquiryAction.ClickAction.LinkClick(AppLink)
                    }, primaryEvent = InquiryAction.ClickAction.RetryClick))
                }
            }.launchIn(viewModelScope)
    }

    /**
     * This state is used when filtering leaves no stores and no stream error is recorded. Its
     * description links map to LinkClick.
     */
    private fun getEmptyState(): ScreenState.Information<InquiryAction.ClickAction> = ScreenState.Information(
        icon = InformationModel.Icon.Image(ImageSource.Resource(id = Drawables.noStoresIcon)),
        title = TextWrapper(ViewIds2.noStoresHeader),
        description = InformationModel.InformationDescription(
            TextWrapper(
                ViewIds2.noStoresDescription
            )
        ) { link ->
            InquiryAction.ClickAction.LinkClick(link)
        },
    )

    /**
     * The filter gets the search text and the selected form store, so the same cached list gives
     * different items as the query changes.
     */
    private fun buildUi(stores: List<StoresWithDistanceQuery.StoreWithDistance>) {
        _uiState.update {
            val storeModels =
                mapStoreSelectionItem.filterStores(searchText, stores, selectedInquiryForm)
            if (storeModels.isNotEmpty()) {
                // With an empty query the title names the full store, and a missing store gives an
                // empty name. With a query such as "ber" the title echoes "ber" instead.
                val title = when (searchText.isEmpty()) {
                    true -> TextWrapper(ViewIds2.storeListTitle, fullStoreData?.name.orEmpty())
                    false -> TextWrapper(
                        ViewIds2.searchResultTitle,
                        searchText,
                    )
                }

                // Both branches copy the search text back into the field, and the placeholder
                // shows only while the text is empty.
                copy(
                    progressState = ScreenState.Idle,
                    searchFieldData = searchFieldData.copy(
                        showPlaceholder = searchText.isEmpty(),
                        inputValue = searchText,
                    ),
                    searchResultText = title,
                    storeItemModels = storeModels,
                )
            } else {
                // An empty result keeps the earlier storeItemModels and searchResultText, because
                // these are not overwritten here.
                copy(
                    progressState = if (streamError != null) {
                        StateFactory.createInformation(
                            mapUrlClickEvent = { InquiryAction.ClickAction.LinkClick(it) },
                            primaryEvent = InquiryAction.ClickAction.RetryClick,
                        )
                    } else {
                        getEmptyState()
                    },
                    searchFieldData = searchFieldData.copy(
                        showPlaceholder = searchText.isEmpty(),
                        inputValue = searchText,
                    ),
                )
            }
        }
    }

    /**
     * No request is made here. The new text is applied to the last cached store list only.
     */
    private fun onSearchTextChange(change: InquiryAction.FilterAction.FilterTextChange) {
        when (change) {
            is InquiryAction.FilterAction.FilterTextChange -> {
                searchText = change.value
                buildUi(storesWithDistance)
            }
        }
    }

    /**
     * Every click branch, including retry and store selection, runs inside
     * clickFilter.invokeThrottled.
     */
    private fun handleUserAction(action: InquiryAction.ClickAction) =
        clickFilter.invokeThrottled {
            when (action) {
                InquiryAction.ClickAction.SearchClick -> navigate(NavigationAction.CloseNavigation)

                // Clearing the text and rebuilding brings back the full list and the store-name
                // title.
                InquiryAction.ClickAction.ReturnClick -> {
                    searchText = ""
                    buildUi(storesWithDistance)
                }

                is InquiryAction.ClickAction.LinkClick -> navigate(
                    NavigationAction.Link(action.url)
                )

                is InquiryAction.ClickAction.StoreSelectedClick -> selectStore(action)
                // Retry restarts the whole pipeline and shows progress again.
                InquiryAction.ClickAction.RetryClick -> subscribeStores()
            }
        }

    // Clears a previously chosen time slot when the newly selected store no longer offers it
    private fun handleExistingTimeSlot() {
        // This runs after selectStore has written the new store, and it reads the slot through
        // getInquiryFormData.
        val existingTimeSlot = getInquiryFormData.currentInquiry?.timeSlotInput?.slot
        if (existingTimeSlot != null) {
            _uiState.update {
                copy(progressState = ScreenState.Progress())
            }

            // The load runs on the io dispatcher, while the result is handled back in
            // viewModelScope's context.
            viewModelScope.launch {
                withContext(AppDispatchers.io()) {
                    getAdviceDates.loadInquiryItems()
                }.onSuccess { adviceDates ->
                    val timeSlots = adviceDates.flatMap { it.slots }
                    // Slots are matched only by their iso value. For example, a stored slot whose
                    // iso matches none of the loaded slots is treated as unavailable.
                    val selectedTimeSlot = timeSlots.find { timeSlot ->
                        timeSlot.fragments.timeSlot.iso == existingTimeSlot.iso
                    }

                    if (selectedTimeSlot == null) {
                        clearNavigationState()

                        val selectedInquiry = getSelectedInquiryFormData.currentInquiry
                        val stepFormData = selectedInquiry?.step

                        // The step is changed only when the current step is an IndexedStep. If the
                        // current index is 2, nextStep becomes IndexedStep(3), and the other step
                        // fields are kept.
                        if (stepFormData != null) {
                            if (stepFormData.currentStep is InquiryStep.IndexedStep) {
                                updateSelectedInquiryFormData.updateFormData {
                                    it.copy(
                                        step = InquiryFormStepState(
                                            progressIndex = stepFormData.progressIndex,
                                            isChange = stepFormData.isChange,
                                            currentStep = stepFormData.currentStep,
                                            nextStep = InquiryStep.IndexedStep(
                                                index = stepFormData.currentStep.index + 1
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                }.onError { error ->
                    Logger.error(error.toString())
                }
                // The screen closes after both a successful load and a failed one. After a failure
                // the slot stays untouched.
                navigate(NavigationAction.CloseNavigation)
            }
        } else {
            // With no stored slot there is nothing to check, so the screen closes at once.
            navigate(NavigationAction.CloseNavigation)
        }
    }


    /**
     * The clicked item is looked up by id in the cached list, so a store that is missing from the
     * last emission just closes the screen.
     */
    private fun selectStore(action: InquiryAction.ClickAction.StoreSelectedClick) {
        val storeData =
            storesWithDistance.find { store -> store.store.id == action.storeItemModel.id }?.store
        if (storeData != null) {
            // The pipeline is stopped before the form is written, so it does not rebuild the list
            // while the form changes and the screen closes.
            inquiryFormStoreJob?.cancel()
            updateSelectedInquiryFormData.updateFormData {
                it.withStore(
                    InquiryStore(
                        storeData.id,
                        storeData.city,
                        storeData.name,
                        storeData.street,
                        storeData.zip
                    )
                )
            }
            handleExistingTimeSlot()
        } else {
            navigate(NavigationAction.CloseNavigation)
        }
    }

    /**
     * Emitting inside a coroutine lets emit suspend without blocking the caller.
     */
    private fun navigate(navigationAction: NavigationAction) = viewModelScope.launch {
        _navigationEvents.emit(navigationAction)
    }

    /**
     * Despite its name, this removes the time slot from the selected inquiry form through
     * clearTimeSlot.
     */
    private fun clearNavigationState() {
        updateSelectedInquiryFormData.updateFormData {
            it.clearTimeSlot()
        }
    }
}
