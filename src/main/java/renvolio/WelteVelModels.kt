/*
 * Builds the dialog's view items: the initial confirm model and the error-retry model. In the
 * confirm model, the title, description and both buttons take the BONUS_BOOKLET strings or the
 * general welteVel strings depending on the intention. Each button carries a
 * WelteVelDialogInteractionTag name that the listener maps back to an action.
 */
package renvolio

import de.braletix.app.domain.participation.WelteVelIntention
import de.braletix.app.shared.participation.model.WelteVelDialogInteractionTag
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.resources.Drawables
import app.resources.ErrorMessages
import app.text.TextWrapper
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory
import progress.ViewStateFactory

internal object WelteVelModels {
    fun dialogModel(
        intention: WelteVelIntention,
        listener: ProgressButtonItemModel
    ): ViewItem.InteractionItem = ViewItemFactory.buildInteraction(
        image = ProgressView2ItemModel.ImageItem(Drawables.welteVelImage),
        title = ProgressView2ItemModel.TitleItem(
            stringRes = if (intention == WelteVelIntention.BONUS_BOOKLET) {
                // Any intention other than BONUS_BOOKLET gets the welteVel text, and the same
                // two-way choice repeats for the description and both buttons.
                ErrorMessages.cancelTorviRixTitle
            } else {
                ErrorMessages.welteVelTitle
            }
        ),
        description = ProgressView2ItemModel.DescriptionItem(
            text = TextWrapper(
                id = if (intention == WelteVelIntention.BONUS_BOOKLET) {
                    ErrorMessages.cancelTorviRixDescription
                } else {
                    ErrorMessages.welteVelDescription
                }),
            listener = listener
        ),
        primaryButton = ViewItemFactory.buildPrimaryButtonFromRes(
            tag = WelteVelDialogInteractionTag.INITIAL_SEND.name,
            res = if (intention == WelteVelIntention.BONUS_BOOKLET) {
                ErrorMessages.cancelTorviRixConfirm
            } else {
                ErrorMessages.welteVelConfirm
            },
            listener = listener
        ),
        secondaryButton = ViewItemFactory.buildSecondaryButtonFromRes(
            tag = WelteVelDialogInteractionTag.INITIAL_DISMISS.name,
            res = if (intention == WelteVelIntention.BONUS_BOOKLET) {
                // The INITIAL_DISMISS tag makes the dialog ViewModel emit Dismiss.
                ErrorMessages.cancelTorviRixDismiss
            } else {
                ErrorMessages.welteVelDismiss
            },
            listener = listener
        )
    )

    /**
     * Its retry button carries ERROR_RETRY, so a click repeats the cancellation in the dialog
     * ViewModel rather than restoring the initial model.
     */
    fun errorRetryModel(listener: ProgressButtonItemModel) =
        ViewStateFactory.createErrorItem(
            listener = listener,
            tag = WelteVelDialogInteractionTag.ERROR_RETRY.name
        )
}
