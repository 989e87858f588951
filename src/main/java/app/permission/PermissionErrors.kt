/*
 * Builds the interaction item for a missing-permission error. It uses the error icon and takes its
 * title, message and two button labels from the error strings. Fixed tags tell the primary and
 * secondary buttons apart, and the caller's listener is passed through to ViewItemFactory.
 */
package app.permission

import di.CatchViewDrawables
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory
import strings.ErrorStrings

internal object PermissionErrors {
    fun permissionError(listener: ProgressButtonItemModel): ViewItem.InteractionItem {
        return ViewItemFactory.buildCheckInteraction(
            imageRes = CatchViewDrawables.ERROR_ICON,
            titleRes = ErrorStrings.TITLE_RES,
            descriptionRes = ErrorStrings.MESSAGE_RES,
            primaryButtonRes = ErrorStrings.PRIMARY_RES,
            primaryButtonTag = "no_permission_error_primary",
            secondaryButtonRes = ErrorStrings.SECONDARY_RES,
            secondaryButtonTag = "no_permission_error_secondary",
            listener = listener
        )
    }
}
