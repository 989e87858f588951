/*
 * Builds the two status items for the thread overview: an error item with its icon and error
 * title, and an empty-state item with a large icon, text and one action button. Both send their
 * clicks to the listener passed in.
 */
package app.thread.list

import app.di2.OverviewButtonDefaults
import progress.ErrorUiStateFactory
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory
import di.CatchViewDrawables

internal object ThreadOverviewButtons {
    fun secondaryButton(listener: ProgressButtonItemModel): ViewItem.InteractionItem {
        return ErrorUiStateFactory.create(
            listener,
            iconId = CatchViewDrawables.errorIcon,
            titleId = OverviewButtonDefaults.errorText,
        )
    }

    /**
     * The action tag must match the string the view model checks in onClick, or a tap on this
     * button does nothing.
     */
    fun emptyStatePrimaryButton(listener: ProgressButtonItemModel): ViewItem.InteractionItem {
        return ViewItemFactory.createInteractionItem(
            iconLarge = CatchViewDrawables.emptyStateIcon,
            header = OverviewButtonDefaults.primaryText,
            description = OverviewButtonDefaults.primaryStyle,
            action1Label = OverviewButtonDefaults.secondaryStyle,
            action1Tag = "empty_state_primary",
            listener = listener,
        )
    }
}
