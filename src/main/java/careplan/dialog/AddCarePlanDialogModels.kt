package careplan.dialog

import app.text.TextWrapper
import de.braletix.app.R
import di.CatchViewDrawables
import progress2.ProgressViewAction
import progress2.ProgressViewData

/**
 * Dialog contents of adding care plans to the care calendar.
 */
object AddCarePlanDialogModels {

    /** Adding [count] plans failed: the primary button retries, the secondary one closes. */
    fun failed(count: Int): ProgressViewData = ProgressViewData(
        icon = CatchViewDrawables.errorIcon,
        title = TextWrapper(R.plurals.add_care_plans_error, count),
        message = null,
        primaryAction = ProgressViewAction(TextWrapper(R.string.add_products_retry)),
        secondaryAction = ProgressViewAction(TextWrapper(R.string.add_products_close))
    )
}
