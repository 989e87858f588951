package feedback.dialog

import androidx.lifecycle.LiveData
import de.braletix.app.shared.feedback.model.FeedbackDialogData

/**
 * The screen behind a [FeedbackDialogFragment]: it hands the dialog its data and hears when the
 * dialog is dismissed.
 */
interface FeedbackDialogListener {
    val feedbackDialogLiveData: LiveData<FeedbackDialogData>

    fun onDialogDismissed()
}
