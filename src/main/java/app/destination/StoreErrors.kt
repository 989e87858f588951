/*
 * Builds the interaction items shown when stores cannot be loaded or changed, or when there are
 * none to show. Each builder only forwards the given listener to a shared factory along with a
 * fixed id, so the caller decides what happens on interaction.
 */
package app.destination

import di.CatchViewDrawables
import messages.ErrorMessages
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory
import progress.ViewStateFactory

internal object StoreErrors {

    /**
     * Uses the generic error state; only the id tells it apart from the load error.
     */
    internal fun changeStoreError(
        listener: ProgressButtonItemModel,
    ): ViewItem.InteractionItem {
        return ViewStateFactory.errorState(
            listener,
            id = "change_store_error_primary",
        )
    }

    /**
     * Unlike the two errors, this supplies its own drawable, title and description.
     */
    internal fun changeStoreEmptyState(
        listener: ProgressButtonItemModel,
    ): ViewItem.InteractionItem {
        return ViewItemFactory.buildCheckInteraction(
            "change_store_empty_state",
            CatchViewDrawables.storeEmpty,
            ErrorMessages.storeEmptyTitle,
            ErrorMessages.storeEmptyDescription,
            listener = listener,
        )
    }

    internal fun loadStoresError(
        listener: ProgressButtonItemModel,
    ): ViewItem.InteractionItem {
        return ViewStateFactory.errorState(
            listener,
            id = "load_stores_error_primary",
        )
    }
}
