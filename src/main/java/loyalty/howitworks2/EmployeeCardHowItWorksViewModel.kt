/*
 * Sends one-shot screen events through a single SingleLiveEvent that is exposed read-only as
 * state. On creation it watches the loyalty toggle and emits Fallback when the toggle is false or
 * the stream fails. Link and close clicks go through the throttled invoker before emitting Link or
 * Dismiss.
 */
package loyalty.howitworks2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import links.UrlClickListener
import app.livedata.SingleLiveEvent
import logging.Logger
import app.throttle.ThrottledInvoker
import featuretoggle.FeatureToggle
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EmployeeCardHowItWorksViewModel(
    private val clickFilter: ThrottledInvoker,
    private val featureToggle: FeatureToggle
) : ViewModel(), UrlClickListener {

    private val mutableState = SingleLiveEvent<HowItWorksEvent>()
    val state: LiveData<HowItWorksEvent>
        get() = mutableState

    init {
        // Falls back when the loyalty feature is disabled or its toggle cannot be read
        featureToggle.streamLoyaltyEnabled()
            .flowOn(AppDispatchers.io)
            .onEach {
                // onEach and catch run after flowOn, in viewModelScope on the main thread, so
                // setting value here is allowed; a true value emits nothing.
                if (!it) mutableState.value = HowItWorksEvent.Fallback
            }
            .catch {
                Logger.error(it.toString())
                mutableState.value = HowItWorksEvent.Fallback
            }
            .launchIn(viewModelScope)
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            mutableState.value = HowItWorksEvent.Link(url)
        }
    }

    fun onCloseClick() {
        clickFilter.invokeThrottled {
            mutableState.value = HowItWorksEvent.Dismiss
        }
    }
}
