/*
 * Drives a screen where the user picks one inquiry option and then moves on. Settings from
 * streamSettings are mapped into option items and pushed into state, and each push turns Next off
 * again. Option changes flip the selection and record the chosen channel and title. Navigation
 * actions run through clickFilter and come out as one-time outcomes on events: Back emits Success
 * at once, while Forward first stores the selected channel through the use case and then emits
 * Failure.
 */
package app.solution

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import app.gateway.model.InquiryDeepLinkParameter
import app.gateway.model.SolutionGatewayOptionItemModel
import app.inquiry.summary.planerClickedEvent
import app.inquiry.summary.planerScreen
import app.inquiry6.SetSelectedInquiryTypeUseCase
import logging.Logger
import app.mapping2.SettingsMapper
import app.settings.SettingsFlowProvider
import app.throttle.ThrottledInvoker
import de.braletix.app.data.inquiry.model.InquiryChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SolutionGatewayViewModel(
    private val clickFilter: ThrottledInvoker,
    private val inquiryDeepLinkParameter: InquiryDeepLinkParameter,
    private val mapSolutionGatewayOptions: SettingsMapper,
    private val setSelectedInquiryType: SetSelectedInquiryTypeUseCase,
    private val streamSettings: SettingsFlowProvider,
    private val tracker: ScreenEventTracker,
) : ViewModel() {

    /**
     * Kept apart from the state's selectedInquiryType, and Forward needs both to be set.
     */
    private var selectedInquiry: InquiryChannel? = null
    var selectedSolutionId: String? = null

    // Event flow to represent one time events
    private val eventFlow = MutableSharedFlow<GatewayOutcome>()
    /**
     * With no replay or buffer, an outcome emitted while nothing collects is dropped.
     */
    val events: SharedFlow<GatewayOutcome> = eventFlow.asSharedFlow()

    // state flow for screen state
    private val mutableState = MutableStateHolder(SolutionGatewayState())
    val state: StateFlow<SolutionGatewayState> = mutableState

    init {
        subscribeSettings()
    }

    fun onEvent(event: GatewayAction) {
        // Start only records the screen view and changes no state.
        if (event == GatewayAction.Start) {
            tracker.trackScreen(planerScreen())
            return
        }
        if (event is GatewayAction.OptionAction) {
            onSolutionSelected(event)
            return
        }
        if (event is GatewayAction.NavigationAction) {
            handleClickEvent(event)
        }
    }

    private fun handleClickEvent(event: GatewayAction.NavigationAction) {
        clickFilter {
            when (event) {
                GatewayAction.NavigationAction.Back -> {
                    navigate(GatewayOutcome.Success)
                }

                GatewayAction.NavigationAction.Forward -> {
                    val selectedOption = selectedInquiry
                    // A settings update keeps selectedInquiryType but turns Next off, so this
                    // check still relies on the last option change.
                    if (state.value.selectedInquiryType == null || selectedOption == null) {
                        Logger.warn("no option selected")
                    } else {
                        selectedSolutionId?.let {
                            tracker.trackEvent(planerClickedEvent(it))
                        }
                        // Navigation waits until the use case returns, so the outcome always comes
                        // after the channel is stored.
                        setInquirySelected(selectedOption) {
                            navigate(GatewayOutcome.Failure)
                        }
                    }
                }
            }
        }
    }

    /**
     * Launching keeps the suspending emit from blocking the caller, which may be on the IO
     * dispatcher.
     */
    private fun navigate(outcome: GatewayOutcome) = viewModelScope.launch {
        eventFlow.emit(outcome)
    }

    private fun setInquirySelected(inquiryType: InquiryChannel, onDone: () -> Unit) {
        viewModelScope.launch {
            withContext(AppDispatchers.io()) {
                setSelectedInquiryType.setSelectedInquiryType(inquiryType, inquiryDeepLinkParameter)
                // onDone runs on the IO dispatcher, and navigate launches the emit back into
                // viewModelScope.
                onDone()
            }
        }
    }

    private fun subscribeSettings() {
        streamSettings.observe()
            .flowOn(AppDispatchers.io())
            .distinctUntilChanged()
            .onEach {
                val options = mapSolutionGatewayOptions.mapSettings(it)
                mutableState.update { oldState ->
                    oldState.copy(
                        isNextEnabled = false,
                        options = options,
                    )
                }
            }
            .catch {
                Logger.error(it.toString())
            }
            .launchIn(viewModelScope)
    }


    private fun onSolutionSelected(action: GatewayAction.OptionAction) {
        if (action is GatewayAction.OptionAction.OptionChange) {
            selectedInquiry = null
            selectedSolutionId = null
            val newOptions = state.value.options.map {
                // Tapping the selected option A gives false for every item, which clears the
                // selection and turns Next off. With A selected, tapping B gives A false and B
                // true. If several unselected items share the tapped type, each becomes selected
                // and the last title wins.
                val isSelected = !it.isSelected && it.type == action.type
                if (isSelected) {
                    selectedSolutionId = it.title
                    selectedInquiry = InquiryChannel.fromRawValue(action.type.rawValue)
                }
                it.copy(isSelected = isSelected)
            }
            mutableState.update {
                it.copy(
                    isNextEnabled = selectedInquiry != null,
                    selectedInquiryType = selectedInquiry,
                    options = newOptions,
                )
            }
        }
    }
}
