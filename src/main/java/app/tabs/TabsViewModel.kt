/*
 * Holds the tab host's state as read-only LiveData: one-shot navigation events, progress-dialog
 * state and the current page index. User-driven changes go through clickFilter.invokeThrottled, so
 * rapid repeated taps can be dropped. setPageIndex is the only write that skips the throttle. All
 * writes use setValue, so callers must be on the main thread.
 */
package app.tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.throttle.ThrottledInvoker
import app.toolbar2.SecondaryToolbarConfig

class TabsViewModel(
    private val clickFilter: ThrottledInvoker
) : ViewModel(), ProgressDialogView {

    /**
     * A SingleLiveEvent, so each navigation command is handled once instead of being replayed to
     * later observers.
     */
    private val navigationEvents =
        SingleLiveEvent<NavigationEvent>()

    val navigation: LiveData<NavigationEvent> =
        navigationEvents

    override val stateLiveData = MutableLiveData<ProgressState>()

    override fun showState(state: ProgressState) {
        super<ProgressDialogView>.showState(state)
    }

    override fun onInteraction(interaction: ProgressState.Interaction) {
        // Dismisses the dialog by moving the state to Hidden for any interaction.
        clickFilter.invokeThrottled {
            stateLiveData.setValue(
                ProgressState.Hidden
            )
        }
    }

    override fun onUrlInteraction(interaction: ProgressState.Interaction) {
        super<ProgressDialogView>.onUrlInteraction(interaction)
    }

    override fun onUrlClick(
        url: String
    ) {
        clickFilter.invokeThrottled {
            navigationEvents.setValue(
                NavigationEvent.Link(
                    url
                )
            )
        }
    }

    private val pageIndex = MutableLiveData<Int>()

    val pageIndexLiveData: LiveData<Int> = pageIndex

    fun navigateBack() {
        clickFilter.invokeThrottled {
            navigationEvents.setValue(
                NavigationEvent.Back
            )
        }
    }

    fun showPlaceholder() {
        clickFilter.invokeThrottled {
            // Opens the dialog in its Interaction state, built with a fresh secondary toolbar
            // config.
            stateLiveData.setValue(
                ProgressState.Interaction(
                    SecondaryToolbarConfig.INSTANCE.createConfig()
                )
            )
        }
    }

    fun navigate(navigation: NavigationEvent) {
        clickFilter.invokeThrottled {
            navigationEvents.setValue(navigation)
        }
    }

    /**
     * Not throttled, so every page change reaches pageIndexLiveData observers.
     */
    fun setPageIndex(index: Int) {
        pageIndex.setValue(index)
    }
}
