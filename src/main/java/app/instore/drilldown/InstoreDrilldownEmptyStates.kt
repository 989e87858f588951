/*
 * Builds the full-screen interaction items the in-store drilldown shows when a search finds
 * nothing or when no map is available. Both states take their image and texts from shared drawable
 * and error resources, give their buttons fixed tags, and pass the caller's listener on to handle
 * button presses.
 */
package app.instore.drilldown

import app.modules.ErrorResources
import di.CatchViewDrawables
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory

object InstoreDrilldownEmptyStates {
    fun searchEmptyState(listener: ProgressButtonItemModel): ViewItem.InteractionItem =
        ViewItemFactory.buildCheckInteraction(
            imageRes = CatchViewDrawables.searchEmpty,
            titleRes = ErrorResources.searchEmptyTitle,
            descriptionRes = ErrorResources.searchEmptySubtitle,
            primaryButtonTag = "instore_drilldown_search_empty_primary",
            primaryButtonRes = ErrorResources.searchEmptyButtonText,
            listener = listener,
        )

    /**
     * Unlike the search state, this one sets both a primary and a secondary button, each with its
     * own tag, and both report to the same listener.
     */
    fun noMapState(listener: ProgressButtonItemModel): ViewItem.InteractionItem =
        ViewItemFactory.createInteractionItem(
            drawableResId = CatchViewDrawables.noMap,
            title = ErrorResources.noMapTitle,
            message = ErrorResources.noMapSubtitle,
            primaryButtonTag = "instore_drilldown_no_map_primary",
            primaryButtonText = ErrorResources.noMapButtonText,
            secondaryButtonTag = "instore_drilldown_no_map_secondary",
            secondaryButtonText = ErrorResources.secondaryButtonText,
            listener = listener,
        )
}
