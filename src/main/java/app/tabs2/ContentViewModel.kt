/*
 * Holds the state of a progress dialog and one-shot navigation events for a screen, with all user
 * clicks passed through the throttled invoker. A rating click publishes an Interaction that wraps
 * the fixed default content, and any dialog interaction then publishes Hidden. A close click emits
 * Done. URL clicks do nothing here.
 */
package app.tabs2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import progress2.ProgressViewAction
import progress2.ProgressViewData
import app.progressresources.ProgressImages
import app.progressresources.ProgressTexts
import app.text.TextWrapper
import app.throttle.ThrottledInvoker

class ContentViewModel(
    private val clickFilter: ThrottledInvoker
) : ViewModel(), ProgressDialogView {

    /**
     * SingleLiveEvent is used so an observer that resubscribes, for example after rotation, does
     * not replay a navigation it already handled.
     */
    private val mutableNavigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = mutableNavigation

    private val mutableState = MutableLiveData<ProgressState>()

    override fun showState(state: ProgressState) {
        super.showState(state)
    }

    override val stateLiveData get() = mutableState

    /**
     * The interaction argument is ignored, so any button in the dialog simply hides it.
     */
    override fun onInteraction(interaction: ProgressState.Interaction) {
        clickFilter.invokeThrottled {
            mutableState.value = ProgressState.Hidden
        }
    }

    override fun onUrlInteraction(interaction: ProgressState.Interaction) {
        super.onUrlInteraction(interaction)
    }

    override fun onUrlClick(url: String) {
        // NOOP
    }

    fun onCloseClick() {
        clickFilter.invokeThrottled {
            mutableNavigation.value = Navigation.Done
        }
    }

    fun onRatingClick() {
        clickFilter.invokeThrottled {
            mutableState.value = ProgressState.Interaction(defaultState)
        }
    }

    /**
     * Unlike the click handlers, this is not throttled, so callers can emit Cancel or Done
     * directly.
     */
    fun navigate(navigation: Navigation) {
        mutableNavigation.value = navigation
    }

    companion object {
        /**
         * Has no primary action, which leaves only the secondary button to dismiss the dialog.
         */
        private val defaultState = ProgressViewData(
            icon = ProgressImages.header,
            title = TextWrapper(ProgressTexts.content),
            message = TextWrapper(ProgressTexts.postContent),
            primaryAction = null,
            secondaryAction = ProgressViewAction(TextWrapper(ProgressTexts.secondaryAction))
        )
    }

}
