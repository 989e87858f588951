package app.progress.dialog

import app.text.TextWrapper
import de.braletix.app.R
import di.CatchViewDrawables
import progress2.ProgressViewAction
import progress2.ProgressViewData

/**
 * Contents of the progress dialog shared by several screens.
 */
object ProgressDialogModels {

    /** The connection failed: the primary button retries, the secondary one closes. */
    fun noConnection(): ProgressViewData = ProgressViewData(
        icon = CatchViewDrawables.errorIcon,
        title = TextWrapper(R.string.add_products_no_connection),
        message = null,
        primaryAction = ProgressViewAction(TextWrapper(R.string.add_products_retry)),
        secondaryAction = ProgressViewAction(TextWrapper(R.string.add_products_close))
    )

    /** Any other failure: the same buttons under the generic error texts. */
    fun genericError(): ProgressViewData = ProgressViewData(
        icon = CatchViewDrawables.errorIcon,
        title = TextWrapper(R.string.view_state_error_title),
        message = TextWrapper(R.string.view_state_error_message),
        primaryAction = ProgressViewAction(TextWrapper(R.string.add_products_retry)),
        secondaryAction = ProgressViewAction(TextWrapper(R.string.add_products_close))
    )
}
