/*
 * Backs an appointments screen by loading appointments on an IO dispatcher, mapping them into item
 * models and publishing the list, an overview placeholder, hints, dialog state and navigation
 * events through LiveData. Selecting an item stores its id and shows a confirm dialog, and
 * confirming cancels that call and reloads the list. Most user handlers run through the throttled
 * invoker. The shared InquiryData is restored from and saved to the SavedStateHandle under the
 * class name, and item actions reset and refill it before navigating.
 */
package appointments2

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import androidx.core.os.bundleOf
import app.coroutines.AppDispatchers
import di.CatchViewDrawables
import app.di13.ViewIds2
import app.inquiry.summary.appointmentsScreen
import app.inquiry5.GetAppointmentsUseCase
import app.inquiry5.CancelScheduledCallUseCase
import app.mapping2.AppointmentMapper
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import de.braletix.app.data.graphql.type.ContactChannel
import de.braletix.app.data.inquiry.model.Appointment
import de.braletix.app.data.inquiry.model.InquiryData
import de.braletix.app.style.ui.hint.HintView
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.injection.DrawableIds
import di.StringIds
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata.SingleLiveEvent
import logging.Logger
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory
import progress.ViewStateFactory
import progress2.ProgressViewAction
import progress2.ProgressViewData

class AppointmentsOverviewViewModel(
    private val cancelScheduledCall: CancelScheduledCallUseCase,
    private val clickFilter: ThrottledInvoker,
    private val getAppointments: GetAppointmentsUseCase,
    private val inquiryData: InquiryData,
    private val mapAppointments: AppointmentMapper,
    savedState: SavedStateHandle,
    private val tracker: ScreenEventTracker,
) : ViewModel(), AppointmentItemModel.AppointmentItemListener, ProgressButtonItemModel, ProgressDialogView {

    /**
     * Written by onItemSelected and read by cancelCall; while it is null, cancelCall does nothing.
     */
    private var selectedId: String? = null

    /**
     * Starts as an empty list rather than null, so a selection before the first load finds no
     * match and shows no dialog.
     */
    private val appointmentsState = MutableLiveData<List<AppointmentItemModel>>(arrayListOf())
    val appointmentItems: LiveData<List<AppointmentItemModel>> = appointmentsState

    private val eventsChannel = SingleLiveEvent<NavigationTarget>()
    val events: LiveData<NavigationTarget> = eventsChannel

    /**
     * Starts as a progress item so loading shows before any result; loadAppointments later swaps
     * in the empty-state model, EmptyItem or an error model.
     */
    private val overviewState = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    val overview: LiveData<ViewItem> = overviewState

    /**
     * Dialog state: Progress while cancelling, Hidden after success or a URL interaction, and an
     * interaction model on selection or cancel failure.
     */
    override val stateLiveData = MutableLiveData<ProgressState>()

    private val hintsState = MutableLiveData<List<HintView.HintData>>()
    val hints: LiveData<List<HintView.HintData>> = hintsState

    companion object {
        private val TAG = AppointmentsOverviewViewModel::class.java.simpleName
        /**
         * Fallback dialog shown when cancelling a call fails.
         */
        private val defaultInteraction = ProgressState.Interaction(
            data = ProgressViewData(
                icon = CatchViewDrawables.appointmentIcon,
                message = TextWrapper(ViewIds2.w),
                title = TextWrapper(ViewIds2.t),
                primaryAction = ProgressViewAction(TextWrapper(StringIds.appointmentsBook)),
                secondaryAction = ProgressViewAction(TextWrapper(ViewIds2.D))
            )
        )
        val DefaultInteractionModel get() = defaultInteraction

        /**
         * The title is formatted from the item's short date and time, so it names the appointment
         * the user tapped.
         */
        fun createAppointmentInteraction(appointment: AppointmentItemModel) = ProgressState.Interaction(
            data = ProgressViewData(
                icon = CatchViewDrawables.appointmentIcon,
                message = TextWrapper(StringIds.appointmentDescription),
                title = TextWrapper(StringIds.appointmentDateTime, appointment.dateShort, appointment.time),
                primaryAction = ProgressViewAction(TextWrapper(StringIds.appointmentAddToCalendar)),
                secondaryAction = ProgressViewAction(TextWrapper(StringIds.appointmentCancel))
            )
        )

        /**
         * Passes the listener in so the empty-state button reaches onClick.
         */
        fun createEmptyStateModel(listener: ProgressButtonItemModel) = ViewItemFactory.buildCheckInteraction(
            titleRes = StringIds.appointmentsEmptyTitle,
            imageRes = DrawableIds.appointments_empty_icon,
            descriptionRes = StringIds.appointmentsEmptyDescription,
            primaryButtonRes = StringIds.appointmentsEmptyButton,
            listener = listener
        )

        /**
         * Saved under TAG, the same key init reads back on restore.
         */
        private fun buildSavedStateBundle(viewModel: AppointmentsOverviewViewModel) = bundleOf(
            "KEY_INQUIRY_DATA" to viewModel.inquiryData
        )
    }

    init {
        // Restores before the provider is registered, so the first saved bundle already holds the
        // restored data.
        inquiryData.restoreState(savedState.get<Bundle>(TAG))
        savedState.setSavedStateProvider(TAG) { buildSavedStateBundle(this) }
    }

    /**
     * With no selection this returns null and starts no work; otherwise Progress is set at once,
     * before the coroutine runs.
     */
    private fun cancelCall() = selectedId?.let { id ->
        stateLiveData.value = ProgressState.Progress()
        viewModelScope.launch {
            // Only the use case call runs on IO; the result callbacks run back in viewModelScope,
            // where the LiveData values are set.
            withContext(AppDispatchers.io()) { cancelScheduledCall.cancel(id) }
                .onSuccess {
                    stateLiveData.value = ProgressState.Hidden
                    // Reloads so the cancelled appointment leaves the list.
                    loadAppointments()
                }
                .onError {
                    stateLiveData.value = DefaultInteractionModel
                    Logger.log(it.toString())
                }
        }
    }

    private fun loadAppointments() {
        overviewState.value = ViewItem.ProgressItem()
        viewModelScope.launch {
            withContext(AppDispatchers.io()) { getAppointments.fetchAppointments() }
                .onSuccess { appointments ->
                    appointmentsState.value = mapAppointments.mapAppointments(appointments, this@AppointmentsOverviewViewModel)
                    // With zero appointments the overview becomes the empty-state model; with
                    // three it becomes EmptyItem and the list shows them.
                    overviewState.value = when {
                        appointments.isEmpty() -> createEmptyStateModel(this@AppointmentsOverviewViewModel)
                        else -> ViewItem.EmptyItem
                    }
                    // Shown when at least one appointment is REQUESTED; nothing here clears
                    // hintsState, so a shown hint stays across later loads.
                    if (appointments.any { it.status == Appointment.AppointmentStatus.REQUESTED }) showAppointmentHint()
                }
                .onError {
                    overviewState.value = ViewStateFactory.buildError(this@AppointmentsOverviewViewModel)
                    Logger.log(it.toString())
                }
        }
    }

    private fun showAppointmentHint() {
        hintsState.value = listOf(HintView.HintData(message = TextWrapper(StringIds.appointmentHint), isVisible = true))
    }

    /**
     * Besides reloading, records a screen view each time.
     */
    fun retryLoadAppointments() {
        loadAppointments()
        tracker.trackScreen(appointmentsScreen())
    }

    /**
     * The interaction argument is ignored; confirming always cancels the stored selection.
     */
    override fun onInteraction(interaction: ProgressState.Interaction) = clickFilter.invokeThrottled {
        cancelCall()
    }

    override fun onUrlInteraction(interaction: ProgressState.Interaction) = clickFilter.invokeThrottled {
        stateLiveData.value = ProgressState.Hidden
    }

    override fun onUrlClick(url: String) = clickFilter.invokeThrottled {
        eventsChannel.value = NavigationTarget.Link(url)
    }

    /**
     * Reset runs first so values from an earlier inquiry are not carried into this one; the item
     * id becomes the remark before the date step opens.
     */
    override fun onItemAction(id: String) = clickFilter.invokeThrottled {
        with(inquiryData) {
            reset()
            inquiryType = InquiryData.InquiryMode.DEFER_INQUIRY
            remark = id
            category = ContactChannel.CALL

            eventsChannel.value = NavigationTarget.Link("app-deeplink://internal/inquiry/date")
        }
    }

    /**
     * selectedId is kept even when no item matches; only the dialog is skipped then.
     */
    override fun onItemSelected(id: String) = clickFilter.invokeThrottled {
        selectedId = id
        appointmentItems.value?.let { appointments ->
            when (val appointment = appointments.firstOrNull { it.inquiryId == selectedId }) {
                null -> return@invokeThrottled
                else -> stateLiveData.value = createAppointmentInteraction(appointment)
            }
        }
    }

    /**
     * Runs without the throttle, unlike the other handlers: the button with text id ViewIds2.s
     * reloads, and any other emits HiddenTarget.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        when (button.text.id) {
            ViewIds2.s -> loadAppointments()
            else -> eventsChannel.value = NavigationTarget.HiddenTarget
        }
    }

    /**
     * Emits EmptyTarget, throttled like the item handlers.
     */
    fun onNewInquiryRequested() = clickFilter.invokeThrottled {
        eventsChannel.value = NavigationTarget.EmptyTarget
    }
}
