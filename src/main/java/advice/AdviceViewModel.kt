/*
 * Backs an advice screen where the user picks a contact channel and then confirms it. A settings
 * stream is mapped into the banner, disclaimer and options of AdviceState, exposed through
 * uiStateFlow. Option events flip the selection in that state and record the matching
 * InquiryChannel. A dismiss click stores that channel through the use case on the IO dispatcher,
 * then tracks the click and emits a navigation event. At construction the source string can
 * preselect a channel and post a one-shot AdviceEvent; every new settings value rebuilds the whole
 * state.
 */
package advice

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.braletix.app.data.graphql.type.ChannelType
import de.braletix.app.data.inquiry.model.InquiryChannel
import app.settings.SettingsFlowProvider
import app.throttle.ThrottledInvoker
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.inquiry6.SetSelectedInquiryTypeUseCase
import app.analytics5.ScreenEventTracker
import app.mapping2.BannerMapper
import app.mapping2.DisclaimerMapper
import app.mapping2.OptionMapper
import app.gateway.model.AdviceGatewayOptionItemModel
import app.gateway.model.AdviceGatewayRatingBannerItemModel
import app.ui.model.ItemModel.DisclaimerItemModel as DisclaimerItem
import app.gateway.model.InquiryDeepLinkParameter
import app.inquiry.summary.callClickedEvent
import app.inquiry.summary.inquiryBridgeScreen
import app.inquiry.summary.messageClickedEvent
import app.inquiry.summary.storeClickedEvent
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import logging.Logger
import app.livedata.SingleLiveEvent

class AdviceViewModel(
    private val clickFilter: ThrottledInvoker,
    private val inquiryDeepLinkParameter: InquiryDeepLinkParameter,
    private val source: String?,
    private val mapAdviceGatewayDisclaimer: DisclaimerMapper,
    private val mapAdviceGatewayOptions: OptionMapper,
    private val mapAdviceGatewayRatingBanner: BannerMapper,
    private val setSelectedInquiryType: SetSelectedInquiryTypeUseCase,
    private val streamSettings: SettingsFlowProvider,
    private val tracker: ScreenEventTracker,
) : ViewModel() {

    /**
     * With no replay or buffer, events emitted while nothing collects navigationFlow are lost.
     */
    private val navigationEvents: MutableSharedFlow<AdviceNavigationEvent> = MutableSharedFlow()
    val navigationFlow: SharedFlow<AdviceNavigationEvent> = navigationEvents.asSharedFlow()

    private val _adviceLiveData: SingleLiveEvent<AdviceEvent> = SingleLiveEvent()
    val adviceLiveData: LiveData<AdviceEvent> = _adviceLiveData

    private val screenState: MutableStateHolder<AdviceState> = MutableStateHolder(AdviceState())
    val uiStateFlow: StateFlow<AdviceState> = screenState

    /**
     * Set only when an OptionChange selects an option; CALL and MESSAGE map to a channel, any
     * other type gives null, and deselecting leaves it unchanged.
     */
    private var selectedInquiryType: InquiryChannel? = null

    fun onEvent(event: ScreenEvent) {
        when (event) {
            ScreenEvent.Back -> tracker.trackScreen(inquiryBridgeScreen())
            is ScreenEvent.OptionEvent -> handleOptionSelected(event)
            is ScreenEvent.LinkEvent -> handleClickAction(event)
        }
    }

    /**
     * Init blocks run in textual order with property initializers, so every field above is ready
     * before these calls use it.
     */
    init {
        checkInitialInquiry()
        subscribeSettings()
    }

    private fun handleOptionSelected(event: ScreenEvent.OptionEvent) {
        when (event) {
            is ScreenEvent.OptionEvent.OptionChange -> {
                var changed = false
                // Example: with CALL selected and MESSAGE tapped, CALL becomes false, MESSAGE
                // becomes true and changed is true; tapping the already selected CALL clears every
                // option and changed stays false.
                val newOptions = screenState.value.options.map { item ->
                    val selected = !item.isSelected && item.type == event.type
                    if (selected) {
                        changed = changed || true
                        selectedInquiryType = when (item.type) {
                            ChannelType.CALL -> InquiryChannel.CALL
                            ChannelType.MESSAGE -> InquiryChannel.MESSAGE
                            else -> null
                        }
                    }
                    item.copy(isSelected = selected)
                }
                screenState.update { it.copy(options = newOptions, changed = changed) }
            }
        }
    }

    private fun handleClickAction(event: ScreenEvent.LinkEvent) {
        clickFilter.invokeThrottled {
            when (event) {
                ScreenEvent.LinkEvent.Open -> navigate(AdviceNavigationEvent.ShowHelp)
                ScreenEvent.LinkEvent.Dismissed -> {
                    val selectedOption =
                        screenState.value.options.firstOrNull { it.isSelected }
                    // CALL and MESSAGE must be stored through the use case before tracking, while
                    // STORE is tracked at once; selectedOption is non-null in that first branch
                    // because its type matched.
                    when (selectedOption?.type) {
                        ChannelType.CALL, ChannelType.MESSAGE -> {
                            // This return leaves only the throttled lambda, so nothing is tracked
                            // or navigated when no channel was recorded.
                            val inquiryType = selectedInquiryType ?: return@invokeThrottled
                            setInquirySelected(inquiryType) {
                                trackOption(selectedOption!!.type)
                            }
                        }
                        ChannelType.STORE -> trackOption(ChannelType.STORE)
                        else -> Logger.warn("no option selected")
                    }
                }
                is ScreenEvent.LinkEvent.UrlClick -> navigate(AdviceNavigationEvent.Link(event.url))
            }
        }
    }

    /**
     * "solution" closes the screen; otherwise "mail" inside the source is replaced as a substring
     * before the lookup, and a null source still reaches fromRawValue as null because the second
     * let is not safe-called.
     */
    private fun checkInitialInquiry() {
        when (source) {
            "solution" -> _adviceLiveData.value = AdviceEvent.Close
            else -> {
                // "mail" in the source stands for the message channel
                val inquiryType = source
                    ?.let { source ->
                        source.replace("mail", ChannelType.MESSAGE.rawValue)
                    }
                    .let { name -> InquiryChannel.fromRawValue(name) }
                // The callback runs inside withContext(IO), hence postValue rather than setting
                // value directly.
                inquiryType?.let { type -> setInquirySelected(type) { _adviceLiveData.postValue(mapInquiryTypeToAdvice(inquiryType)) } }
            }
        }
    }

    /**
     * As an expression this when must be exhaustive, so any new InquiryChannel constant needs a
     * branch here.
     */
    private fun mapInquiryTypeToAdvice(c: InquiryChannel): AdviceEvent {
        return when (c) {
            InquiryChannel.CALL -> AdviceEvent.Retry
            InquiryChannel.MESSAGE -> AdviceEvent.Back
            InquiryChannel.PLANNER_BATH -> AdviceEvent.Dismiss
            InquiryChannel.PLANNER_GARDEN -> AdviceEvent.Submit
            InquiryChannel.PLANNER_KITCHEN -> AdviceEvent.Refresh
        }
    }

    /**
     * Each call launches its own coroutine, so emit suspending on a slow collector never blocks
     * the caller.
     */
    private fun navigate(event: AdviceNavigationEvent): Job {
        return viewModelScope.launch {
            navigationEvents.emit(event)
        }
    }

    /**
     * Each supported channel tracks its own click event and then emits its own navigation event.
     */
    private fun trackOption(option: ChannelType) {
        when (option) {
            ChannelType.CALL -> {
                tracker.trackEvent(callClickedEvent())
                navigate(AdviceNavigationEvent.Close)
            }
            ChannelType.MESSAGE -> {
                tracker.trackEvent(messageClickedEvent())
                navigate(AdviceNavigationEvent.Share)
            }
            ChannelType.STORE -> {
                tracker.trackEvent(storeClickedEvent())
                navigate(AdviceNavigationEvent.Done)
            }
            else -> Logger.warn("unsupported option type: $option")
        }
    }

    /**
     * onSuccess runs on the IO dispatcher and only after the use case returns without throwing;
     * callers that touch LiveData must post from it.
     */
    private fun setInquirySelected(inquiryType: InquiryChannel, onSuccess: () -> Unit) {
        viewModelScope.launch {
            withContext(AppDispatchers.io()) {
                setSelectedInquiryType.setSelectedInquiryType(
                    inquiryType = inquiryType,
                    deepLink = inquiryDeepLinkParameter
                )
                onSuccess()
            }
        }
    }

    /**
     * flowOn moves observe and the 100 ms debounce, used only when a source was passed, onto IO;
     * distinctUntilChanged and onEach run in viewModelScope, and catch logs then ends the
     * subscription for good.
     */
    private fun subscribeSettings() {
        streamSettings
            .observe()
            .debounce(if (source != null) 100L else 0L)
            .flowOn(AppDispatchers.io())
            .distinctUntilChanged()
            .onEach { state ->
                val banner: AdviceGatewayRatingBannerItemModel =
                    mapAdviceGatewayRatingBanner.mapBanner(state.adviceGateway.banner)
                val disclaimer: DisclaimerItem =
                    mapAdviceGatewayDisclaimer.createDisclaimer(state.adviceGateway.disclaimer)
                val options: List<AdviceGatewayOptionItemModel> =
                    mapAdviceGatewayOptions.mapOptions(state.adviceGateway.options)
                // The previous state is ignored, so a reload drops the selection and resets
                // changed while selectedInquiryType keeps its value.
                screenState.update {
                    AdviceState(
                        rating = banner,
                        disclaimer = disclaimer,
                        changed = false,
                        options = options
                    )
                }
            }
            .catch { error -> Logger.error(error.toString()) }
            .launchIn(viewModelScope)
    }
}
