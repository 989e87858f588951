/*
 * Builds the placeholder item shown when the store list is empty, and passes the caller in as the
 * listener for its button.
 */
package ixrerel

import di.CatchViewDrawables
import resources.ErrorMessages
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory

internal object EmptyStateItemFactory {

    /**
     * IxreRelViewModel.isEmptyState matches against this tag to recognize the placeholder.
     */
    const val TAG_ITEM = "empty_state"

    fun createEmptyState(
        listener: ProgressButtonItemModel
    ): ViewItem.InteractionItem {
        return ViewItemFactory.buildEmptyState(
            interactionTag = TAG_ITEM,
            drawable = CatchViewDrawables.emptyStateImage,
            title = ErrorMessages.emptyStoresTitle,
            subTitle = ErrorMessages.emptyStoresSubtitle,
            listener = listener
        )
    }
}
