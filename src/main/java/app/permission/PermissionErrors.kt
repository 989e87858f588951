package app.permission

import di.CatchViewDrawables
import progress.ProgressButtonItemModelListener
import progress.ViewItem
import progress.ViewItemFactory
import strings.ErrorStrings

/**
 * Error item for a missing permission: both buttons carry a string resource plus a fixed label,
 * and report to the one listener passed in.
 */
internal object PermissionErrors {
    fun permissionError(listener: ProgressButtonItemModelListener): ViewItem.InteractionItem {
        return ViewItemFactory.buildCheckInteraction(
            image = CatchViewDrawables.ERROR_ICON,
            titleRes = ErrorStrings.TITLE_RES,
            messageRes = ErrorStrings.MESSAGE_RES,
            primaryLabelRes = ErrorStrings.PRIMARY_RES,
            primaryLabel = "no_permission_error_primary",
            secondaryLabelRes = ErrorStrings.SECONDARY_RES,
            secondaryLabel = "no_permission_error_secondary",
            listener = listener
        )
    }
}
