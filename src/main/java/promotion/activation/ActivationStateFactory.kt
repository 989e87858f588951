/*
 * Builds the screen states for promotion activation: permission, QR-reading and default error
 * screens, plus a progress item whose text depends on the activation type. Each error builder
 * takes the button listener and gives its buttons fixed tags, which the listener matches in its
 * click handling.
 */
package promotion.activation

import di.CatchViewDrawables
import di.StringIds
import app.imaging.ImageSource
import progress.ErrorUiStateFactory
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory.buildCheckInteraction
import progress.ViewItemFactory.buildInteraction
import progress.ViewItemFactory.buildPrimaryButton
import de.braletix.app.promotion.resources.Icons
import de.braletix.app.promotion.activation.ActivationType
import de.braletix.app.promotion.resources.Ids
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.text.TextWrapper

internal object ActivationStateFactory {

    /**
     * The primary and secondary buttons get separate tags, so one listener can tell the two
     * actions apart.
     */
    fun createPermissionError(listener: ProgressButtonItemModel) = buildCheckInteraction(
        imageRes = Icons.permissionErrorImage,
        titleRes = Ids.permissionErrorTitle,
        descriptionRes = Ids.permissionErrorDescription,
        primaryButtonTag = "MISSING_PERMISSION_PRIMARY",
        primaryButtonRes = StringIds.permissionPrimaryButton,
        secondaryButtonTag = "MISSING_PERMISSION_SECONDARY",
        secondaryButtonRes = StringIds.permissionSecondaryButton,
        listener = listener,
    )

    /**
     * The listener is passed both to the description item and to the primary button, so both
     * report back to the same callbacks.
     */
    fun createProgressError(listener: ProgressButtonItemModel) = buildInteraction(
        image = ProgressView2ItemModel.ImageItem(ImageSource.Resource(CatchViewDrawables.qrErrorImage)),
        title = ProgressView2ItemModel.TitleItem(TextWrapper(StringIds.qrErrorTitle)),
        description = ProgressView2ItemModel.DescriptionItem(TextWrapper(Ids.qrCodeErrorDescription), listener),
        primaryButton = buildPrimaryButton(
            tag = "READ_QR_CODE_ERROR_PRIMARY",
            text = TextWrapper(StringIds.qrErrorPrimaryButton),
            listener = listener,
        ),
    )

    /**
     * Reuses the shared default error screen but sets the tag "DEFAULT_ERROR_PRIMARY", which the
     * view model's onClick answers by sending the code again.
     */
    fun createDefaultError(listener: ProgressButtonItemModel) = ErrorUiStateFactory.createDefaultError(
        listener = listener,
        tag = "DEFAULT_ERROR_PRIMARY",
    )

    /**
     * The when covers every ActivationType case with no else branch, so a new type will not
     * compile until it is given its own progress text.
     */
    fun createTypeState(type: ActivationType) = ViewItem.ProgressItem(
        title = when (type) {
            ActivationType.COUPON -> TextWrapper(Ids.couponProgressText)
            ActivationType.QR -> TextWrapper(Ids.qrProgressText)
        },
    )
}
