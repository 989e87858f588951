/*
 * Builds the view state for a failed save of the selected store: a fixed image, title, text and
 * two tagged buttons whose clicks go to the given listener.
 */
package app.store.nav

import b40.ToolbarIds
import di.CatchViewDrawables
import progress.ProgressButtonItemModel
import progress.ViewItemFactory

object StoreErrorFactory {
    /**
     * The tags must match the strings onClick checks, or taps on these buttons do nothing.
     */
    fun createErrorState(listener: ProgressButtonItemModel) =
        ViewItemFactory.buildCheckInteraction(
            imageRes = CatchViewDrawables.saveStoreError,
            titleRes = ToolbarIds.saveStoreErrorTitle,
            descriptionRes = ToolbarIds.saveStoreErrorText,
            primaryButtonTag = "save_store_error_primary",
            primaryButtonRes = ToolbarIds.saveStoreErrorPrimary,
            secondaryButtonTag = "save_store_error_secondary",
            secondaryButtonRes = ToolbarIds.saveStoreErrorSecondary,
            listener = listener
        )
}
