/*
 * Runs a screen where the user enters a care plan topic wish and sends it. UI events enter through
 * onEvent: text changes update the held state, and clicks pass through a throttle to navigation or
 * sending. State lives in a MutableStateHolder exposed as uiState, while one-shot navigation
 * targets go out on navigationFlow and a send signal on sendFlow. From init, a feature toggle
 * stream is watched, and it navigates to ConfirmLink when care plan is inactive or the stream
 * fails.
 */
package app.careplan.event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.care.SendCarePlanTopicWishUseCase
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import app.deeplink3.DeepLinks
import app.display.ScreenType
import app.info.ScreenState
import app.info.StateFactory
import app.throttle.ThrottledInvoker
import careplan.CarePlanTracking
import featuretoggle.FeatureToggle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class CarePlanTopicWishViewModel(
    private val clickFilter: ThrottledInvoker,
    private val featureToggle: FeatureToggle,
    private val sendCarePlanTopicWish: SendCarePlanTopicWishUseCase,
    private val screenType: ScreenType,
    private val tracker: ScreenEventTracker,
) : ViewModel() {

    /**
     * No replay or buffer, so an event emitted while nothing collects is dropped, and with
     * collectors emit suspends until each has received it.
     */
    private val navigationChannel: MutableSharedFlow<LinkEvent> = MutableSharedFlow()
    val navigationFlow : SharedFlow<LinkEvent> = navigationChannel.asSharedFlow()

    private val stateHolder = MutableStateHolder(CarePlanTopicWishState())
    val uiState: StateFlow<CarePlanTopicWishState> = stateHolder

    private val sendChannel: MutableSharedFlow<Unit> = MutableSharedFlow()
    val sendFlow: SharedFlow<Unit> = sendChannel.asSharedFlow()

    /**
     * isTablet is read once from screenType at construction.
     */
    init {
        stateHolder.update {
            it.copy(
                isTablet = screenType.isTablet,
            )
        }
        subscribeCarePlanFeatureToggle()
    }

    private fun navigate(event: LinkEvent) {
        // A coroutine is launched because emit suspends while callers are plain functions.
        viewModelScope.launch {
            navigationChannel.emit(event)
        }
    }

    private fun subscribeCarePlanFeatureToggle() {
        // flowOn moves only the upstream toggle work to IO, so onEach and navigate run in
        // viewModelScope's context; false leads to ConfirmLink, true does nothing.
        featureToggle.streamCarePlanActive()
            .flowOn(AppDispatchers.io())
            .onEach { isActive ->
                if (!isActive) {
                    navigate(LinkEvent.ConfirmLink)
                }
            }
            .catch { error ->
                Logger.log(error.toString())
                // After catch the flow completes, so later toggle changes are no longer observed.
                navigate(LinkEvent.ConfirmLink)
            }
            .launchIn(viewModelScope)
    }

    fun sendTopicWish() {
        tracker.trackEvent(CarePlanTracking.sendEvent())
        // The flag is set before launching so progress shows at once.
        stateHolder.update { it.copy(isButtonInProgress = true) }
        viewModelScope.launch {
            // emit waits for sendFlow collectors, so the request starts after they have taken the
            // signal.
            sendChannel.emit(Unit)
            withContext(AppDispatchers.io()) {
                // Sends the text stored by the most recent TextChange.
                sendCarePlanTopicWish.sendTopicWish(uiState.value.topicWish)
            }.onSuccess {
                stateHolder.update { it.copy(isButtonInProgress = false, progressState =  ScreenState.Idle) }
            }.onError { error ->
                Logger.log(error.toString())
                // The information state maps link clicks to LinkClick and its primary action to
                // ContinueClick, which calls sendTopicWish again with the same text.
                stateHolder.update { it.copy(isButtonInProgress = false, progressState = StateFactory.createInformation(
                    mapUrlClickEvent = CarePlanEvent.ClickEvent::LinkClick,
                    primaryEvent = CarePlanEvent.ClickEvent.ContinueClick)
                )
                }
            }
        }
    }

    private fun handleScreenEvent(event: CarePlanEvent.TextEvent) {
        when (event) {
            is CarePlanEvent.TextEvent.TextChange -> {
                val topicWish = event.value
                stateHolder.update {
                    // Text is not trimmed, so "" disables the button but " " enables it.
                    it.copy(isButtonEnabled = topicWish.isNotEmpty(), topicWish = topicWish)
                }
            }
        }
    }

    private fun handleActionEvent(event: CarePlanEvent.ClickEvent) {
        // Every click, back included, runs only as clickFilter.invokeThrottled allows.
        clickFilter.invokeThrottled {
            when (event) {
                CarePlanEvent.ClickEvent.BackClick -> {
                    navigate(LinkEvent.CancelLink)
                }
                is CarePlanEvent.ClickEvent.SkipClick -> {
                    tracker.trackEvent(CarePlanTracking.skipEvent())
                    val url = DeepLinks.inquirySourceLink("careplan")
                    navigate(LinkEvent.InquiryLink(url))
                }
                is CarePlanEvent.ClickEvent.LinkClick -> {
                    navigate(LinkEvent.Link(event.url))
                }

                CarePlanEvent.ClickEvent.ContinueClick -> {
                    // This is the path taken from the error state's primary action.
                    sendTopicWish()
                }
            }
        }
    }

    fun onEvent(event: CarePlanEvent) {
        when (event) {
            is CarePlanEvent.ClickEvent -> {
                handleActionEvent(event)
            }

            is CarePlanEvent.TextEvent -> {
                handleScreenEvent(event)
            }
        }
    }
}
