package app.instore.drilldown

import app.modules.ErrorResources
import di.CatchViewDrawables
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory

object InstoreDrilldownEmptyStates {
    /**
     * This state shows only a primary button. The listener receives its presses.
     */
    fun searchEmptyState(listener: ProgressButtonItemModel): ViewItem.InteractionItem =
        ViewItemFactory.buildEmptyStateInteraction(
            imageDrawable = CatchViewDrawables.searchEmpty,
            title = ErrorResources.searchEmptyTitle,
            subtitle = ErrorResources.searchEmptySubtitle,
            buttonPrimaryId = "instore_drilldown_search_empty_primary",
            buttonPrimaryText = ErrorResources.searchEmptyButtonText,
            onButtonPressedListener = listener,
        )

    /**
     * Both buttons report to the same listener. Each button has its own id, so the listener can
     * tell them apart.
     */
    fun noMapState(listener: ProgressButtonItemModel): ViewItem.InteractionItem =
        ViewItemFactory.buildEmptyStateInteraction(
            imageDrawable = CatchViewDrawables.noMap,
            title = ErrorResources.noMapTitle,
            subtitle = ErrorResources.noMapSubtitle,
            buttonPrimaryId = "instore_drilldown_no_map_primary",
            buttonPrimaryText = ErrorResources.noMapButtonText,
            buttonSecondaryId = "instore_drilldown_no_map_secondary",
            buttonSecondaryText = ErrorResources.secondaryButtonText,
            onButtonPressedListener = listener,
        )
}
