package feedback.dialog

import android.view.View
import de.braletix.app.shared.databinding.FragmentFeedbackDialogBinding

/** Shows the dialog's content, which stays hidden until the dialog has its data. */
internal fun FragmentFeedbackDialogBinding.showContent() {
    root.visibility = View.VISIBLE
}
