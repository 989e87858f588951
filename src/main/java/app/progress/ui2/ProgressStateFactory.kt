/*
 * Builds the progress screen's two fixed UI states from resources: an interaction item for the
 * empty list and a ProgressViewData for the status summary. The object keeps no state. Callers
 * supply only the click listener or the item count, and everything else is constant resources.
 */
package app.progress.ui2

import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory
import progress2.ProgressViewAction
import progress2.ProgressViewData
import resources.R
import app.text.TextWrapper

public object ProgressStateFactory {

    /**
     * The same listener is attached to both the description and the primary button, so taps on
     * either one reach the one ProgressButtonItemModel.
     */
    public fun emptyState(
        listener: ProgressButtonItemModel,
    ): ViewItem.InteractionItem =
        ViewItemFactory.buildInteraction(
            image = ProgressView2ItemModel.ImageItem(R.drawable.progress_empty_state),
            title = ProgressView2ItemModel.TitleItem(R.string.progress_empty_state_title),
            description = ProgressView2ItemModel.DescriptionItem(
                stringRes = R.string.progress_empty_state_description,
                listener = listener,
            ),
            primaryButton = ProgressView2ItemModel.Button(
                tag = "empty_state_primary",
                text = TextWrapper(R.string.progress_empty_state_button),
                style = ProgressView2ItemModel.Button.ButtonStyle.FILLED_ORANGE,
                iconLeft = R.drawable.ic_arrow_up_right_solid,
                listener = listener,
            ),
        )

    /**
     * The count goes with a plurals resource, which Android resolves by quantity, so 1 and 3 items
     * can get different wording. Both actions carry only titles, so handling their taps happens
     * elsewhere.
     */
    public fun statusState(trackableItemsCount: Int): ProgressViewData =
        ProgressViewData(
            icon = R.drawable.progress_status_state,
            title = TextWrapper(R.string.progress_status_state_title),
            message = TextWrapper(
                R.plurals.progress_status_state_description,
                trackableItemsCount,
            ),
            primaryAction = ProgressViewAction(
                title = TextWrapper(R.string.progress_status_state_primary_action),
            ),
            secondaryAction = ProgressViewAction(
                title = TextWrapper(R.string.common_howItWorks),
            ),
        )
}
