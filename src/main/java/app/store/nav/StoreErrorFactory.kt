package app.store.nav

import b40.ToolbarIds
import di.CatchViewDrawables
import progress.ProgressButtonItemModel
import progress.ViewItemFactory

/**
 * Tags here must equal the strings matched in StoreSelectedViewModel.onClick: primary retries the
 * save, secondary navigates on without saving.
 */
object StoreErrorFactory {
    fun createErrorState(listener: ProgressButtonItemModel) =
        ViewItemFactory.buildCheckInteraction(
            image = CatchViewDrawables.saveStoreError,
            primaryText = ToolbarIds.saveStoreErrorTitle,
            primaryUrl = ToolbarIds.saveStoreErrorText,
            primaryTag = "save_store_error_primary",
            primaryImage = ToolbarIds.saveStoreErrorPrimary,
            secondaryTag = "save_store_error_secondary",
            secondaryImage = ToolbarIds.saveStoreErrorSecondary,
            listener = listener
        )
}
