/*
 * Builds the empty-search view item: a check interaction showing the search icon with the
 * empty-result title and subtitle, wired to the given listener.
 */
package app.search

import app.modules.ErrorResources
import app.injection.ViewDrawables
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory

object SearchPageFactory{

    // All other parameters keep their defaults.
    fun create(listener: ProgressButtonItemModel): ViewItem.InteractionItem {
        // Arguments are passed by name, so their order does not need to match the builder's
        // signature.
        return ViewItemFactory.buildCheckInteraction(
            listener        = listener,
            imageRes        = ViewDrawables.searchIcon,
            titleRes        = ErrorResources.searchEmptyTitle,
            descriptionRes  = ErrorResources.searchEmptySubtitle
        )
    }
}
