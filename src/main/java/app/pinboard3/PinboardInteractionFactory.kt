/*
 * Builds the two full-screen interaction items the pinboard screen shows in place of its list: an
 * explore-ideas prompt for an empty pinboard and a retry prompt after a failed load. Both go
 * through ViewItemFactory.buildCheckInteraction. Each stamps its primary button with a
 * PinboardInteractionTag name, and PinboardViewModel.onClick parses that name back with valueOf to
 * decide whether to navigate or reload.
 */
package app.pinboard3

import de.braletix.app.pinboard.ui.PinboardInteractionTag
import di.module.ButtonIcons
import di.module.MenuStrings
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory

/**
 * Factory to create [ViewItem.InteractionItem] for pinboard screen.
 */
internal object PinboardInteractionFactory {

    fun createExploreIdeasItem(listener: ProgressButtonItemModel): ViewItem.InteractionItem {
        return ViewItemFactory.buildCheckInteraction(
                imageRes = ButtonIcons.exploreIdeas,
                titleRes = MenuStrings.exploreIdeasTitle,
                descriptionRes = MenuStrings.exploreIdeasBody,
                primaryButtonRes = MenuStrings.exploreIdeasButton,
                primaryButtonTag = PinboardInteractionTag.EXPLORE_IDEAS.name,
                listener = listener
        )
    }

    fun createRetryItem(listener: ProgressButtonItemModel): ViewItem.InteractionItem {
        return ViewItemFactory.buildCheckInteraction(
                imageRes = ButtonIcons.error,
                titleRes = MenuStrings.errorTitle,
                descriptionRes = MenuStrings.errorBody,
                primaryButtonRes = MenuStrings.retryButton,
                primaryButtonTag = PinboardInteractionTag.RETRY.name,
                listener = listener
        )
    }
}
