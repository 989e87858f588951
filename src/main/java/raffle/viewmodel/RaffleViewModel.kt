/*
 * Turns raffle screen clicks into events for the view: back becomes a Dismiss action, while submit
 * fires a back-press event and then a coupon-code action built from the typed text. Both click
 * handlers run through the throttled invoker, and the submit button's enabled state follows the
 * query text.
 */
package raffle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics5.ScreenEventTracker
import app.extensions.isNotEmpty
import app.extensions.mapLiveData
import app.livedata.SingleLiveEvent
import app.throttle.ThrottledInvoker
import progress.ViewItem
import promotion.activation.PromotionActivationAction
import promotion.activation.PromotionActivationAction.Dismiss
import promotion.activation.PromotionActivationAction.SubmitCouponCode
import raffle.tracking.RaffleScreen

class RaffleViewModel(
    private val clickFilter: ThrottledInvoker,
    private val tracker: ScreenEventTracker,
) : ViewModel() {

    private val _events = SingleLiveEvent<PromotionActivationAction>()
    val events = _events as LiveData<PromotionActivationAction>

    private val state = MutableLiveData<ViewItem>(ViewItem.EmptyItem)

    private val _backPressEvents = SingleLiveEvent<Unit>()
    val backPressEvents = _backPressEvents as LiveData<Unit>

    val queryInput = MutableLiveData<String>()

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Follows queryInput through mapLiveData, so the enabled state tracks each edit.
     */
    val canSubmit = queryInput.mapLiveData(String::isNotEmpty)

    fun onBackClicked() {
        clickFilter.invokeThrottled {
            _events.setValue(Dismiss)
        }
    }

    /**
     * The form's view is gone (the pager let it go): no progress is left showing when it returns.
     */
    fun onViewDestroyed() {
        loading.value = false
    }

    fun logAnalyticsEvent() {
        tracker.trackScreen(RaffleScreen)
    }

    fun onSubmitClicked() {
        clickFilter.invokeThrottled {
            // The back-press event is emitted before the coupon action is built.
            _backPressEvents.setValue(Unit)
            postSearchEvent()
        }
    }

    private fun postSearchEvent() {
        // With no query value nothing is sent, though the back-press event has already fired.
        queryInput.value?.let { code ->
            _events.setValue(SubmitCouponCode(code))
        }
    }
}
