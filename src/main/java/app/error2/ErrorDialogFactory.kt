/*
 * Builds the error views shown when map or store data fails. Each function wires the given
 * ProgressButtonItemModel in as the button listener and attaches fixed accessibility or test tags,
 * so each error state can be located.
 */
package app.error2

import di.CatchViewDrawables
import app.modules.ErrorResources
import progress.ProgressButtonItemModel
import progress.ViewItemFactory
import progress.ViewStateFactory

object ErrorDialogFactory {
    /**
     * Unlike the other functions, this builds an interaction item with its own title, message and
     * two tagged buttons rather than a ViewStateFactory error state.
     */
    fun missingSvgMapError(listener: ProgressButtonItemModel) =
        ViewItemFactory.createInteractionItem(
            drawableResId = CatchViewDrawables.missingSvgMapIllustration,
            title = ErrorResources.missingSvgMapTitle,
            message = ErrorResources.missingSvgMapMessage,
            primaryButtonTag = "missing_svg_map_primary",
            primaryButtonText = ErrorResources.missingSvgMapPrimaryButton,
            secondaryButtonTag = "missing_svg_map_secondary",
            secondaryButtonText = ErrorResources.missingSvgMapSecondaryButton,
            listener = listener,
        )

    /**
     * Shares the store-data illustration with instoreDataError; only the primary accessibility ID
     * tells the two states apart.
     */
    fun fullStoreDataError(listener: ProgressButtonItemModel) = ViewStateFactory
        .buildErrorState(
            progressButtonItemModel = listener,
            drawable = CatchViewDrawables.storeDataErrorIllustration,
            primaryAccessibilityId = "stream_full_store_data_error_primary",
        )

    fun instoreDataError(
        listener: ProgressButtonItemModel,
    ) = ViewStateFactory
        .buildErrorState(
            progressButtonItemModel = listener,
            drawable = CatchViewDrawables.storeDataErrorIllustration,
            primaryAccessibilityId = "stream_instore_data_error_primary",
        )

    /**
     * Uses the locator error-state builder, which takes both a primary and a secondary
     * accessibility ID and is given no drawable here.
     */
    fun mineVikDataError(
        listener: ProgressButtonItemModel,
    ) = ViewStateFactory
        .buildLocatorErrorState(
            primaryAccessibilityId = "stream_instore_locator_data_error_primary",
            secondaryAccessibilityId = "stream_instore_locator_data_error_secondary",
            progressButtonItemModel = listener,
        )
}
