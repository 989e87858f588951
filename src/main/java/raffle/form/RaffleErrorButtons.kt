/*
 * Builds the error items that replace the form when loading or sending fails. Each item carries
 * the name of a RaffleFormInteractionTag, and RetryTagAction turns that name back into the
 * matching retry call, so these tags and that dispatcher must stay in step.
 */
package raffle.form

import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import progress.ViewItemFactory.buildInteraction
import progress.ViewItemFactory.buildPrimaryButton
import app.text.TextWrapper
import de.braletix.app.raffle.ui.RaffleFormInteractionTag
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import di.CatchViewDrawables
import di.StringIds

object RaffleErrorButtons {

    fun loadErrorRetryButton(
        listener: ProgressButtonItemModel
    ): ViewItem.InteractionItem {
        // Uses the shared error layout, and only the tag marks this item as a load retry.
        return ViewStateFactory.createErrorItem(
            listener = listener,
            tag = RaffleFormInteractionTag.LOAD_RAFFLE_ERROR_RETRY.name
        )
    }

    fun sendErrorRetryButton(
        listener: ProgressButtonItemModel
    ): ViewItem.InteractionItem {
        // One listener serves both the description and the retry button; UploadFailureConsumer
        // passes the view model here.
        return buildInteraction(
            image = ProgressView2ItemModel.ImageItem(CatchViewDrawables.sendError),
            title = ProgressView2ItemModel.TitleItem(StringIds.sendErrorTitle),
            description = ProgressView2ItemModel.DescriptionItem(StringIds.sendErrorDescription, listener),
            primaryButton = buildPrimaryButton(
                tag = RaffleFormInteractionTag.SEND_RAFFLE_ERROR_RETRY.name,
                text = TextWrapper(StringIds.retry),
                listener = listener
            )
        )
    }
}
