/*
 * Drives the screen that sends the user's onboarding choices and then closes it. Construction
 * starts the send together with a progress timer of about five seconds. The screen closes with
 * Cancel only once both the send chain has succeeded and the timer has run out, whichever comes
 * last. A failed send replaces the progress item with an error layout whose retry button restarts
 * both. Next, button and link clicks all pass through the click throttle.
 */
package app.onboarding.navigation

import analytics.event.FirebaseAnalyticsTracker as AnalyticsTracker
import analytics.event.OnboardingSendEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import app.onboarding.EvvoLiaSetUseCase
import app.onboarding.ClearNewsfeedCacheUseCase
import app.onboarding.SendOnboardingUseCase
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import de.braletix.app.shared.onboarding.ui.SendOnboardingInteractionTag
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import resources.ErrorMessages
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata.SingleLiveEvent
import progress.ProgressButtonItemModel
import progress.ViewItem
import logging.Logger
import java.util.concurrent.TimeUnit

class SendOnboardingViewModel(
    private val analytics: AnalyticsTracker,
    private val clearNewsfeedCache: ClearNewsfeedCacheUseCase,
    private val sendOnboarding: SendOnboardingUseCase,
    private val setEvvoLiaUpdated: EvvoLiaSetUseCase,
    private val intention: OnboardingIntention,
    private val clickFilter: ThrottledInvoker,
) : ViewModel(), ProgressButtonItemModel {

    private val navigationEvents = SingleLiveEvent<OnboardingTarget>()
    val navigation: LiveData<OnboardingTarget> get() = navigationEvents

    /**
     * Starts as EmptyItem, holds the error layout after a failed send, and is set back to
     * EmptyItem when a send starts again.
     */
    private val progressStates = MutableLiveData<ViewItem?>(ViewItem.EmptyItem)
    val progressStatesLive: LiveData<ViewItem?> get() = progressStates

    private val messageStates = MutableLiveData<TextWrapper>()
    val messages: LiveData<TextWrapper> get() = messageStates

    private val counterEvents = SingleLiveEvent<Int>()
    val counter: LiveData<Int> get() = counterEvents

    /**
     * Written only by the timer coroutine, which sets it back to false at the start of each run.
     */
    private var timerFinished = false
    private var timerJob: Job? = null
    /**
     * Null while a send is running, then true or false depending on its outcome.
     */
    private var sendSucceeded: Boolean? = null
    /**
     * Counts Next clicks: at 0 the next click shows the hint, and at 1 it navigates.
     */
    private var clickStep = 0

    init {
        sendOnboardingSelection()
    }

    // Leaves the screen only once the send succeeded and the progress timer has run out.
    private fun navigateIfReady() {
        if (sendSucceeded == true && timerFinished) {
            navigationEvents.postValue(OnboardingTarget.Cancel)
        }
    }

    private fun runTimer() {
        // Cancelling the previous run keeps a retry from leaving two timers racing to set
        // timerFinished.
        timerJob?.cancel()
        timerJob = viewModelScope.launch(AppDispatchers.instance.dispatcher()) {
            timerFinished = false
            messageStates.postValue(TextWrapper(ErrorMessages.FIRST_PROGRESS_MESSAGE))
            // 3000 ms for the first message plus 2000 ms for the second means timerFinished
            // becomes true about five seconds after start.
            delay(FIRST_DELAY_MS)
            messageStates.postValue(TextWrapper(ErrorMessages.SECOND_PROGRESS_MESSAGE))
            delay(SECOND_DELAY_MS)
            timerFinished = true
            // Example: a send that succeeds after 1 s navigates here at about 5 s, while one that
            // takes 7 s navigates from onSuccess instead.
            navigateIfReady()
        }
    }

    private fun sendOnboardingSelection() {
        runTimer()
        analytics.logEvent(OnboardingSendEvent.INSTANCE)
        viewModelScope.launch {
            // Clearing the previous outcome keeps onNextClick from treating a retry that is still
            // running as a failure.
            sendSucceeded = null
            progressStates.setValue(ViewItem.EmptyItem)
            // Only the send runs on the app dispatcher; the chain below and its setValue calls run
            // back in viewModelScope's own context.
            val result = withContext(AppDispatchers.instance.dispatcher()) {
                sendOnboarding.invoke(intention.steps)
            }
            // Clearing the newsfeed cache and marking EvvoLia as updated are chained after the
            // send; the error branch logs the failure and shows an error layout.
            result
                .flatMap { clearNewsfeedCache.clear() }
                .flatMap { setEvvoLiaUpdated.setEvvoLia() }
                .onSuccess {
                    sendSucceeded = true
                    navigateIfReady()
                }.onError {
                    sendSucceeded = false
                    Logger.instance.error(it.toString())
                    progressStates.setValue(
                        if (intention is OnboardingIntention.EvvoLiaIntention) {
                            SendOnboardingErrors.createErrorActions(this@SendOnboardingViewModel)
                        } else {
                            SendOnboardingErrors.createErrorView(this@SendOnboardingViewModel)
                        }
                    )
                }
        }
    }

    fun onNextClick() {
        clickFilter.invokeThrottled {
            when {
                // After a failure, once the timer has finished, Next closes the screen instead of
                // stepping through the hint.
                sendSucceeded == false && timerFinished -> {
                    navigationEvents.value = OnboardingTarget.Cancel
                }

                // The first click posts the hint resource id to counter, and a second click then
                // navigates to Next.
                clickStep == 0 -> {
                    clickStep++
                    counterEvents.value = ErrorMessages.CLICK_HINT_MESSAGE
                }

                clickStep == 1 -> {
                    clickStep = 0
                    navigationEvents.value = OnboardingTarget.Next
                }

                else -> clickStep = 0
            }
        }
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            // valueOf throws for an unknown tag name; the resulting null falls through to the else
            // branch, so the click is ignored.
            val tag = try {
                SendOnboardingInteractionTag.valueOf(button.tag)
            } catch (e: Exception) {
                null
            }
            when (tag) {
                SendOnboardingInteractionTag.SEND_ONBOARDING_ERROR_RETRY -> sendOnboardingSelection()
                SendOnboardingInteractionTag.SEND_ONBOARDING_ERROR_CANCEL -> navigationEvents.value =
                    OnboardingTarget.Cancel

                else -> Unit
            }
        }
    }

    /**
     * Lets the view discard a pending first click, so the next Next click shows the hint again.
     */
    fun resetClickStep() {
        clickStep = 0
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled { navigationEvents.value = OnboardingTarget.Link(url) }
    }

    companion object {
        private val FIRST_DELAY_MS = TimeUnit.SECONDS.toMillis(3)
        private val SECOND_DELAY_MS = TimeUnit.SECONDS.toMillis(2)
    }
}
