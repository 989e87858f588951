/*
 * Builds the interaction items shown for an empty shopping list, each wired to the caller's
 * listener so that its button presses reach the caller. The empty state is a three-entry check
 * list with an image, title, description and one filled orange primary button. The other state is
 * delegated to ErrorUiStateFactory with a different icon.
 */
package app.inquiry7

import app.di.shopping.StoreItemResources
import app.di.shopping.StoreSelectionIcons
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import di.CatchViewDrawables
import progress.ErrorUiStateFactory
import progress.ProgressButtonItemModel as ViewAnimatorController
import progress.ViewItem
import progress.ViewItemFactory.buildCheckInteraction

object EmptyStateFactory {
    fun createEmptyState(listener: ViewAnimatorController): ViewItem.InteractionItem {
        val currItems = listOf(
            StoreSelectionIcons.ICON_1,
            StoreSelectionIcons.ICON_2,
            StoreSelectionIcons.ICON_3,
        )
        val icon = StoreItemResources.ICON
        // The value named description holds the button text and is passed as primaryButtonRes,
        // while content carries the DESCRIPTION resource into descriptionRes.
        val description = StoreSelectionIcons.BUTTON_TEXT
        val title = StoreSelectionIcons.TITLE
        val content = StoreSelectionIcons.DESCRIPTION
        val buttonStyle = ProgressView2ItemModel.Button.ButtonStyle.FILLED_ORANGE
        // The fixed tag string is attached to the primary button.
        return buildCheckInteraction(
            checkList = currItems,
            descriptionRes = content,
            titleRes = title,
            primaryButtonRes = description,
            primaryButtonTag = "shopping_list_empty_state_primary",
            imageRes = icon,
            primaryButtonStyle = buttonStyle,
            listener = listener,
        )
    }

    fun createButtonState(listener: ViewAnimatorController): ViewItem.InteractionItem {
        // Only the listener and icon are supplied here.
        return ErrorUiStateFactory.createErrorState(
            listener = listener,
            imageRes = CatchViewDrawables.ICON,
        )
    }
}
