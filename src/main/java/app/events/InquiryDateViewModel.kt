/*
 * Drives a date-and-time-slot picker for an inquiry, loading the available dates once per reload
 * and mapping them together with the user's chosen date and slot into view state. `dispatch` is
 * the single entry point: change events write into the two selection flows, which re-run the
 * mapping, while click events go through `clickFilter` and become navigation, a reload or a
 * submission. Navigation leaves as one-shot events on `navigation`, while screen content and
 * overlays live in `viewState`. Submitting copies the chosen slot into shared inquiry form data
 * and then navigates back.
 */
package app.events

import app.analytics5.ScreenEventTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.TimeSlot
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import app.extensions.unwrapAsFlow
import app.imaging.ImageSource
import app.info.InformationModel
import app.info.ScreenState
import app.info.StateFactory
import app.inquiry6.InquiryStateUpdater
import app.inquiry6.LoadInquiryItemsUseCase
import app.events.CalendarAction.CalendarClick.LinkClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import app.mapping2.DateSelectionMapper
import resources.R
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import ui.state.ViewState
import ui.state.contentOrNull

class InquiryDateViewModel(
    private val clickFilter: ThrottledInvoker,
    private val getAdviceDates: LoadInquiryItemsUseCase,
    private val mapDates: DateSelectionMapper,
    private val updateSelectedInquiryFormData: InquiryStateUpdater,
    private val tracker: ScreenEventTracker,
) : ViewModel() {

    /**
     * With no replay or buffer, an event emitted while nothing collects `navigation` is dropped,
     * and `emit` waits for active collectors to take it.
     */
    private val navigationEvents: MutableSharedFlow<LinkAction> = MutableSharedFlow()
    val navigation: SharedFlow<LinkAction> = navigationEvents.asSharedFlow()

    private val mutableUiState =
        MutableStateHolder(InquiryDateViewState())

    val viewState: StateFlow<InquiryDateViewState> =
        mutableUiState.asStateFlow()

    /**
     * Both selection flows feed the `combine` below, so each assignment re-runs the mapper against
     * the last loaded items without reloading them.
     */
    private val selectedDate = MutableStateFlow("")
    private val selectedSlot =
        MutableStateFlow<InquiryDateViewState.InquiryDateState.SlotItem?>(null)

    /**
     * Kept so that a reload cancels the previous collection first; otherwise two collectors would
     * both keep writing `mutableUiState`.
     */
    private var slotsJob: Job? = null

    init {
        showAvailableSlots()
    }

    private fun showAvailableSlots() {
        // Loading is shown before the old job is cancelled, so a reload after an error first shows
        // progress again.
        mutableUiState.update { copy(contentState = ViewState.Loading) }
        slotsJob?.cancel()
        // The state flows emit their current values at once, so `combine` produces its first
        // mapping as soon as the items arrive and again on every selection change.
        slotsJob = combine(
            flow = unwrapAsFlow { getAdviceDates.loadInquiryItems() },
            flow2 = selectedDate,
            flow3 = selectedSlot
        ) { items, date, slot ->
            mapDates.mapDateSelection(
                inquiryDates = items,
                selectedDateIso = date,
                selectedSlot = slot?.iso
            )
        }
            .flowOn(AppDispatchers.instance.io())
            .onEach { state ->
                mutableUiState.update {
                    // A null mapping result means there are no dates to show, which gives an Empty
                    // content and an information overlay whose button sends `Confirm`, which
                    // closes the screen.
                    state?.let {
                        copy(
                            contentState = ViewState.Content(it),
                            progressState = ScreenState.Idle
                        )
                    }
                        ?: copy(
                            contentState = ViewState.Empty,
                            progressState = emptyDatesInformation()
                        )
                }
            }
            .catch {
                // `catch` ends the flow, so no further selection changes are mapped until a
                // reload; only `progressState` changes, and `contentState` keeps its previous
                // value, which is Loading on a first failure.
                Logger.sink.log(it.toString())
                mutableUiState.update {
                    // The overlay's primary event is `Cancel`, which `onNavigationEvent` turns
                    // into a fresh `showAvailableSlots` call, and its links become `LinkClick`
                    // events.
                    copy(
                        progressState = StateFactory.createInformation(
                            mapUrlClickEvent = ::LinkClick,
                            primaryEvent = CalendarAction.CalendarClick.Cancel
                        )
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    fun dispatch(event: CalendarAction) {
        when (event) {
            is CalendarAction.CalendarChange -> onSlotSelectionEvent(event)
            is CalendarAction.CalendarClick -> onNavigationEvent(event)
        }
    }

    private fun onNavigationEvent(event: CalendarAction.CalendarClick) {
        clickFilter.invokeThrottled {
            when (event) {
                CalendarAction.CalendarClick.Dismiss -> {
                    navigate(LinkAction.Back)
                }

                CalendarAction.CalendarClick.Confirm -> {
                    navigate(LinkAction.Close)
                }

                is LinkClick -> {
                    navigate(LinkAction.Link(event.url))
                }

                CalendarAction.CalendarClick.Cancel -> {
                    // Re-runs loading from scratch, replacing the failed or finished collection
                    // job.
                    showAvailableSlots()
                }

                CalendarAction.CalendarClick.Retry -> {
                    // Writes the current slot to the form and navigates back only when a slot is
                    // chosen.
                    submitSelection()
                }
            }
        }
    }

    private fun onSlotSelectionEvent(event: CalendarAction.CalendarChange) {
        when (event) {
            is CalendarAction.CalendarChange.DateChange -> {
                // Tapping the date that is already selected does nothing. A new date clears the
                // slot first, so the intermediate mapping never pairs the new date with a slot
                // from another day.
                if (!event.date.isSelected) {
                    selectedSlot.value = null
                    selectedDate.value = event.date.iso
                }
            }

            is CalendarAction.CalendarChange.SlotChange -> {
                // Re-tapping the selected slot is ignored, so a slot cannot be deselected this
                // way.
                if (!event.slot.isSelected) {
                    selectedSlot.value = event.slot
                }
            }

            is CalendarAction.CalendarChange.WeekChange -> {
                // Only works on loaded content; while loading, empty or failed, `contentOrNull`
                // yields null and the week change is ignored.
                val state =
                    mutableUiState.value.contentState.contentOrNull()
                state?.getWeekFirstDate(event.newWeek)
                    ?.let {
                        selectedDate.value = it.iso
                        selectedSlot.value = null
                    }
            }
        }
    }


    /**
     * Launched in `viewModelScope` so callers don't suspend, and the launch ends if the view model
     * is cleared.
     */
    private fun navigate(navigation: LinkAction): Job =
        viewModelScope
            .launch { navigationEvents.emit(navigation) }


    private fun submitSelection() {
        // With no slot chosen, the form is untouched, nothing navigates and only a log line is
        // written.
        selectedSlot.value
            ?.let { slot ->
                updateSelectedInquiryFormData.updateFormData {
                    it.withTimeSlot(
                        TimeSlot(
                            time = slot.time,
                            formattedDateTime = slot.formattedDateTime,
                            iso = slot.iso
                        )
                    )
                }
                navigate(LinkAction.Back)
            } ?: Logger.sink.log("No timeslot selected")
    }

    companion object {
        // Shown when no dates could be mapped for the inquiry
        private fun emptyDatesInformation(): ScreenState.Information<CalendarAction> =
            ScreenState.Information(
                icon = InformationModel.Icon.Image(
                    ImageSource.Resource(R.drawable.no_dates_icon)
                ),
                title = TextWrapper(R.string.no_dates_title),
                description = InformationModel.InformationDescription(
                    TextWrapper(R.string.no_dates_description),
                    null
                ),
                primaryButton = InformationModel.InformationButton(
                    label = TextWrapper(R.string.no_dates_button),
                    event = CalendarAction.CalendarClick.Confirm
                )
            )
    }
}
