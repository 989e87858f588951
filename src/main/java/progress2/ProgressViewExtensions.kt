package progress2

import de.braletix.app.style.ui.progress.ProgressView

fun ProgressView.setProgressState(state: ProgressState?) {
    // A null state is ignored and the view keeps whatever it shows.
    if (state != null) setState(state)
}

/**
 * A null listener still installs all handlers; they then do nothing.
 */
fun ProgressView.bindListener(listener: ProgressViewListener?) {
    setOnSuccessPrimaryClick { listener?.onSuccessPrimaryClick() }
    setOnSuccessSecondaryClick { listener?.onSuccessSecondaryClick() }
    setOnErrorPrimaryClick { listener?.onErrorPrimaryClick() }
    setOnErrorSecondaryClick { listener?.onErrorSecondaryClick() }
    setOnUrlClick { listener?.onUrlClick(it) }
}
