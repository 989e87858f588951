package feedback

import androidx.lifecycle.MutableLiveData
import de.braletix.app.shared.feedback.model.FeedbackDialogData

/**
 * Offers the feedback dialog to show: a screen observes [feedbackDialog] and shows the dialog for
 * each value; null hides it.
 */
internal interface FeedbackDialogProvider {
    val feedbackDialog: MutableLiveData<FeedbackDialogData?>
}
