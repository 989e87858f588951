package app.sharedcontent.dialog

import app.progress.state.ProgressState

/** Receives each dialog state of an add-products request. */
fun interface AddProductDialogStateListener {
    fun onStateChanged(state: ProgressState)
}
