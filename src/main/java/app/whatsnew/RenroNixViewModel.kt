/*
 * Drives the RenroNix bottom sheet. onEvent routes each event to a handler that either updates the
 * state holder exposed as state or emits a one-shot effect. Next clicks are throttled and advance
 * the page until the last one, where Dismissed is emitted instead. Visible pages are recorded as
 * the current page and tracked.
 */
package app.whatsnew

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.analytics.contentTypeEvent
import app.analytics5.ScreenEventTracker
import app.coroutines.MutableStateHolder
import app.livedata.SingleLiveEvent
import app.throttle.ThrottledInvoker

class RenroNixViewModel(
    private val clickFilter: ThrottledInvoker,
    private val tracker: ScreenEventTracker,
) : ViewModel() {
    private val effectEvent = SingleLiveEvent<RenroNixEffect>()
    /**
     * Read-only view, so observers cannot emit effects themselves.
     */
    val effect = effectEvent as LiveData<RenroNixEffect>

    private val stateHolder = MutableStateHolder(BottomSheetRenroNixState())

    /** { Latest state snapshot } */
    val state = stateHolder.asStateFlow()

    fun onEvent(event: RenroNixEvent) = when (event) {
        // Button click handling
        is RenroNixEvent.ButtonClick -> event.onButtonClick()

        // Page events handling
        is RenroNixEvent.PageEvent -> event.onPageVisible()
    }

    /** { Handles user input under a click event throttle } */
    private fun RenroNixEvent.ButtonClick.onButtonClick() {
        clickFilter(throttleMs = CLICK_DEBOUNCE_MS) {
            when (this@onButtonClick) {
                RenroNixEvent.NextClick -> {
                    // The last index is size - 1. With 3 items on page 2, Dismissed is emitted
                    // instead of moving to page 3. An empty list also dismisses, because 0 >= -1.
                    if (state.value.currentPage >= state.value.items.size - 1) {
                        effectEvent.emit(RenroNixEffect.Dismissed)
                    } else stateHolder.update {
                        copy(currentPage = state.value.currentPage + 1)
                    }
                }
            }
        }
    }

    private fun RenroNixEvent.PageEvent.onPageVisible() = when (this) {
        is RenroNixEvent.PageVisible -> {
            // Swipes set the page directly, which keeps NextClick's bounds check in step with the
            // page on screen.
            stateHolder.update { copy(currentPage = page) }
            tracker.trackEvent(contentTypeEvent(page))
        }
    }

    private companion object {
        const val CLICK_DEBOUNCE_MS = 500L
    }
}
