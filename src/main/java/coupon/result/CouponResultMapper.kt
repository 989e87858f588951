/*
 * Turns a SendActivationCode result into an interaction view model built by ViewItemFactory: an
 * optional icon, a title, a description and one or two buttons, all sharing the passed listener.
 * Two private extension properties supply the icon and the button labels, and map combines them
 * with fallbacks for missing fields.
 */
package coupon.result

import activation.graphql.SendActivationCodeMutation.SendActivationCode
import app.content.SendActivationCodeResultButton
import de.braletix.app.data.graphql.type.OperationResult
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import di.CatchViewDrawables
import di.StringIds
import app.text.TextWrapper
import progress.ProgressButtonItemModel
import progress.ViewItemFactory

class CouponResultMapper {
    /**
     * Only the four listed OperationResult values get an icon: for example GENERICERROR yields
     * genericErrorIcon, while any other value yields null, and map then passes no image.
     */
    private val SendActivationCode.iconTypeMessageId
        get() = when (iconType) {
            OperationResult.GENERICERROR -> CatchViewDrawables.genericErrorIcon
            OperationResult.GENERICSUCCESS -> CatchViewDrawables.genericSuccessIcon
            OperationResult.COUPONSUCCESS -> CatchViewDrawables.couponSuccessIcon
            OperationResult.PENDINGCOUPONSUCCESS -> CatchViewDrawables.pendingCouponSuccessIcon
            else -> null
        }

    /**
     * A link title wins over the action text, and with neither the label is an empty plain-text
     * string.
     */
    private val SendActivationCodeResultButton.textWrapper
        get() = (fragments.link?.title ?: fragments.sendActivationCodeResultAction?.text.orEmpty())
            .let { text -> TextWrapper(StringIds.plainText, text) }

    /**
     * A null message falls back to the defaultMessage string id, and a missing primary button
     * still yields a primary button, labelled with empty text.
     */
    fun map(result: SendActivationCode, listener: ProgressButtonItemModel) =
        ViewItemFactory.buildInteraction(
            image = result.iconTypeMessageId?.let { ProgressView2ItemModel.ImageItem(it) },
            title = ProgressView2ItemModel.TitleItem(TextWrapper(StringIds.plainText, result.title)),
            description = ProgressView2ItemModel.DescriptionItem(
                text = result.message?.let { TextWrapper(StringIds.plainText, it) }
                    ?: TextWrapper(StringIds.defaultMessage),
                listener = listener
            ),
            primaryButton = ViewItemFactory.buildPrimaryButton(
                tag = "PRIMARY_SUCCESS",
                text = result.primaryButton?.fragments?.sendActivationCodeResultButton?.textWrapper
                    ?: TextWrapper(StringIds.plainText, ""),
                listener = listener
            ),
            // A result without a secondary button gets none, rather than one without a word.
            secondaryButton = result.secondaryButton?.fragments?.sendActivationCodeResultButton?.let { secondary ->
                ViewItemFactory.buildSecondaryButton(
                    tag = "SECONDARY_SUCCESS",
                    text = secondary.textWrapper,
                    listener = listener
                )
            }
        )
}
