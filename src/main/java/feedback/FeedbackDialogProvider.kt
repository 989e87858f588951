package feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import de.braletix.app.shared.feedback.model.FeedbackDialogData
import feedback.dialog.FeedbackDialogListener

/**
 * Offers the feedback dialog to show: a screen observes [feedbackDialog] and shows the dialog for
 * each value; null hides it. The dialog reads the offered data as its listener.
 */
internal interface FeedbackDialogProvider : FeedbackDialogListener {
    val feedbackDialog: MutableLiveData<FeedbackDialogData?>

    override val feedbackDialogLiveData: LiveData<FeedbackDialogData>
        // Starts with the offered value: the dialog's view model reads it without observing, off the
        // main thread too.
        get() = feedbackDialog.value.let { offered ->
            if (offered == null) MediatorLiveData() else MediatorLiveData(offered)
        }.apply {
            addSource(feedbackDialog) { data -> data?.let { value = it } }
        }

    override fun onDialogDismissed() {
        feedbackDialog.value = null
    }
}
