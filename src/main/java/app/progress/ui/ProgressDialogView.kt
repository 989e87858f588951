package app.progress.ui

import androidx.lifecycle.MutableLiveData
import app.progress.state.ProgressState
import links.UrlClickListener

/**
 * Host of the progress dialog: supplies the state LiveData and receives user interactions.
 */
interface ProgressDialogView : UrlClickListener {

    val stateLiveData: MutableLiveData<ProgressState>

    // By default the given state is ignored and the progress is switched to Hidden.
    fun showState(state: ProgressState) {
        stateLiveData.value = ProgressState.Hidden
    }

    fun onInteraction(interaction: ProgressState.Interaction)

    /**
     * Secondary-action hook, a no-op unless overridden.
     */
    fun onUrlInteraction(interaction: ProgressState.Interaction) {
    }
}
