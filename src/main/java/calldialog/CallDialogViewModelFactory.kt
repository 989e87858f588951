/*
 * Passes the fragment's arguments as the default state, so the SavedStateHandle given to
 * CallDialogViewModel starts with what the caller put there, and forwards the listener and logger
 * unchanged.
 */
package calldialog

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import logging.Logger

internal class CallDialogViewModelFactory(fragment: CallDialogFragment, private val listener: CallDialogListener, private val logger: Logger)
    : AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        CallDialogViewModel(handle, logger, listener) as T
}
