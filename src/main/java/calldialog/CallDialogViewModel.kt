/*
 * Exposes the fields of one DialogData, kept in the saved-state handle, as separate LiveData
 * streams for the fragment to bind. Each visibility flag depends on whether its text is non-null.
 * A button click first requests dismissal, then reports the dialog's tag to the listener, or logs
 * an error when there is no data.
 */
package calldialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.solnono.CallBundles
import app.solnono.ConsumableValue
import text.CallSdkText
import dialog.DialogData
import logging.Logger
import ui.extensions.logError
import ui.extensions.toResultLiveData

internal class CallDialogViewModel(
    savedStateHandle: SavedStateHandle,
    private val logger: Logger,
    private val listener: CallDialogListener,
) : ViewModel() {

    /**
     * This is the source of every stream below, and when it is null, every derived field maps to
     * null and both visibility flags become false.
     */
    private val dialogData: MutableLiveData<DialogData?> = CallBundles.dialogDataLiveData(savedStateHandle)

    val icon: LiveData<Int?> = dialogData.map { it?.content?.icon }
    val title: LiveData<CallSdkText?> = dialogData.map { it?.content?.title }

    val message = dialogData.map { it?.content?.message }
    val messageVisible: LiveData<Boolean> = message.map { it != null }

    val primaryText: LiveData<CallSdkText?> = dialogData.map { it?.content?.primaryButtonTitle }

    val secondaryText = dialogData.map { it?.content?.secondaryButtonTitle }
    val secondaryVisible: LiveData<Boolean> = secondaryText.map { it != null }

    private val dismissTrigger = MutableLiveData<Unit>()
    val dismissEvents : LiveData<ConsumableValue<Unit>> = dismissTrigger.toResultLiveData()

    private fun requestDismiss() {
        dismissTrigger.value = Unit
    }

    fun onPrimaryClick() {
        // Dismissal is requested before the data check, so the dialog closes even when there is no
        // data and only an error is logged.
        requestDismiss()

        dialogData.value?.let { data ->
            listener.onDialogConfirmed(data.tag)
        } ?: logger.logError(message = "Can not handle click. No dialog Data Provided!")
    }

    fun onSecondaryClick() {
        requestDismiss()

        dialogData.value?.let { data ->
            listener.onDialogDismissed(data.tag)
        } ?: logger.logError(message = "Can not handle click. No dialog Data Provided!")
    }
}
