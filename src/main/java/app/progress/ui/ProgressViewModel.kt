/*
 * Connects the currently attached ProgressDialogView to the dialog UI: it reads state from the
 * view's stateLiveData, exposes derived LiveData for the binding and cancelable flag, and forwards
 * clicks back to the view. With no view attached, a fresh empty MutableLiveData stands in, so the
 * derived sources hold no value and every action does nothing.
 */
package app.progress.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.extensions.distinct
import app.extensions.mapLiveData
import app.progress.state.ProgressState
import mapping.ProgressStateMapper
import progress2.ProgressViewListener
import progress2.ProgressState as ProgressViewState

class ProgressViewModel(private val mapState: ProgressStateMapper) : ViewModel(), ProgressViewListener {

    var view: ProgressDialogView? = null
    /**
     * Evaluated on each access, so with no view every read yields a different, empty
     * MutableLiveData.
     */
    private val viewStateSource: MutableLiveData<ProgressState>
        get() = view?.stateLiveData ?: MutableLiveData()

    /**
     * distinct drops repeated equal states before they are mapped.
     */
    val urlSource: LiveData<ProgressViewState> get() = viewStateSource.distinct().mapLiveData(mapState)

    val cancelableSource: LiveData<Boolean> get() = viewStateSource.mapLiveData { it.isCancelable() }

    /**
     * Clicks act only while the current state is an Interaction; any other state ignores them.
     */
    override fun onSuccessPrimaryClick() {
        (viewStateSource.value as? ProgressState.Interaction)?.let {
            view?.onInteraction(it)
        }
    }

    override fun onUrlClick(url: String) {
        view?.onUrlClick(url)
    }

    override fun onSuccessSecondaryClick() {
        (viewStateSource.value as? ProgressState.Interaction)?.let {
            view?.onUrlInteraction(it)
        }
    }

    /**
     * Back and cancel both pass the current state to showState; with the interface's default
     * implementation that switches the progress to Hidden.
     */
    fun onBackAction() {
        viewStateSource.value?.let {
            view?.showState(it)
        }
    }

    fun onCancelAction() {
        viewStateSource.value?.let {
            view?.showState(it)
        }
    }
}
