/*
 * Builds the two error layouts the send-onboarding screen shows when sending fails, both wired to
 * one listener that receives the button clicks. Each button's tag is the name of a
 * SendOnboardingInteractionTag value, which SendOnboardingViewModel.onClick turns back into the
 * enum with valueOf to choose retry or cancel.
 */
package app.onboarding.navigation

import app.text.TextWrapper
import de.braletix.app.shared.onboarding.ui.SendOnboardingInteractionTag
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import di.StringIds
import resources.ErrorMessages
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory
import progress.ViewStateFactory

object SendOnboardingErrors {

    /**
     * Compact variant with only the retry and cancel actions; SendOnboardingViewModel picks it for
     * the EvvoLia intention.
     */
    fun createErrorActions(listener: ProgressButtonItemModel): ViewItem.InteractionItem =
        ViewStateFactory.ErrorUiStateFactory.buildErrorInteraction(
            retryTag = SendOnboardingInteractionTag.SEND_ONBOARDING_ERROR_RETRY.name,
            cancelTag = SendOnboardingInteractionTag.SEND_ONBOARDING_ERROR_CANCEL.name,
            cancelLabelId = ErrorMessages.CANCEL_LABEL,
            listener = listener
        )

    /**
     * Full variant with the error image, title and description above the same retry and cancel
     * buttons; the listener is also handed to the description item.
     */
    fun createErrorView(listener: ProgressButtonItemModel): ViewItem.InteractionItem =
        ViewItemFactory.buildInteraction(
            image = ProgressView2ItemModel.ImageItem(di.CatchViewDrawables.ERROR_IMAGE),
            title = ProgressView2ItemModel.TitleItem(ErrorMessages.ERROR_TITLE),
            description = ProgressView2ItemModel.DescriptionItem(
                ErrorMessages.ERROR_DESCRIPTION,
                listener
            ),
            primaryButton = ViewItemFactory.buildPrimaryButton(
                SendOnboardingInteractionTag.SEND_ONBOARDING_ERROR_RETRY.name,
                TextWrapper(StringIds.RETRY_LABEL),
                listener
            ),
            secondaryButton = ViewItemFactory.buildSecondaryButton(
                SendOnboardingInteractionTag.SEND_ONBOARDING_ERROR_CANCEL.name,
                TextWrapper(ErrorMessages.CANCEL_LABEL),
                listener
            )
        )
}
