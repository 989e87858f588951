/*
 * Connects ProgressView to this package: a null state leaves the current state unchanged, and
 * every click callback forwards to the listener, doing nothing when it is null.
 */
package progress2

import de.braletix.app.style.ui.progress.ProgressView

fun ProgressView.setProgressState(state: ProgressState?) {
    if (state != null) this.state = state
}

fun ProgressView.bindListener(listener: ProgressViewListener?) {
    onSuccessPrimaryClick = { listener?.onSuccessPrimaryClick() }
    onSuccessSecondaryClick = { listener?.onSuccessSecondaryClick() }
    onErrorPrimaryClick = { listener?.onErrorPrimaryClick() }
    onErrorSecondaryClick = { listener?.onErrorSecondaryClick() }
    onUrlClick = { listener?.onUrlClick(it) }
}
