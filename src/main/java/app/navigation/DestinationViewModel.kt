/*
 * Turns back clicks and navigation requests into one-shot Destination events. Each is passed
 * through clickFilter.invokeThrottled, and the event is set inside that block.
 */
package app.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.throttle.ThrottledInvoker

class DestinationViewModel(
    private val clickFilter: ThrottledInvoker,
) : ViewModel() {

    private val events = SingleLiveEvent<Destination>()
    /**
     * Observers get read-only LiveData; only this view model can emit.
     */
    val destinations: LiveData<Destination> = events

    fun onBackClick() {
        clickFilter.invokeThrottled {
            events.setValue(Destination.Back)
        }
    }

    fun navigate(navigation: Destination) {
        clickFilter.invokeThrottled {
            events.setValue(navigation)
        }
    }
}
