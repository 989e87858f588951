package mapping

import app.progress.state.ProgressState

/**
 * What the progress dialog's view shows for a dialog state: progress as progress, an interaction
 * as success content whose two buttons are the interaction's primary and secondary actions, and
 * the plain loading state while the dialog is hidden.
 */
class ProgressStateMapper : (ProgressState) -> progress2.ProgressState {
    override fun invoke(state: ProgressState): progress2.ProgressState = when (state) {
        is ProgressState.Progress -> progress2.ProgressState.Progress(
            state.title,
            state.animation,
            state.dynamicLayoutId,
            state.dynamicLayoutData
        )
        is ProgressState.Interaction -> progress2.ProgressState.Success(state.data)
        ProgressState.Hidden -> progress2.ProgressState.Loading
    }
}
