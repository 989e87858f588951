/*
 * Builds the list's empty and error views, both wired to the caller's listener.
 */
package productsfound

import app.shoppinglist.R
import di.CatchViewDrawables
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory
import progress.ViewStateFactory

/** The empty and error states of the products-found list. */
object ProductsFoundViewStates {
    /**
     * Empty state under a fixed key, with the catch-view icon and the screen's own title and text.
     */
    fun empty(listener: ProgressButtonItemModel): ViewItem = ViewItemFactory.buildEmptyState(
        "products_found_empty_state",
        CatchViewDrawables.ICON,
        R.string.products_found_empty_title,
        R.string.products_found_empty_text,
        listener
    )

    /**
     * Uses ViewStateFactory's error state as is.
     */
    fun error(listener: ProgressButtonItemModel): ViewItem = ViewStateFactory.errorState(listener)
}
