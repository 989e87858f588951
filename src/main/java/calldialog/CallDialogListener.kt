package calldialog

/**
 * Told which button of a call dialog was pressed; tag is the tag of the dialog's DialogData.
 */
interface CallDialogListener {
    fun onDialogConfirmed(tag: String)

    fun onDialogDismissed(tag: String)
}
