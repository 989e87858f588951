/*
 * Builds the ViewItem models shown at each stage of the legitimacy flow: a loading item, then
 * interaction items for an error, a missing push, deactivation and success. Each interaction item
 * hands one ProgressButtonItemModel to both its description and its buttons, so the string tags
 * are what tell the buttons apart. Fixed texts come from string ids. The deactivated and success
 * items take their text from the caller's message or from StatusInfo.
 */
package app.legitimacy

import app.content.StatusInfo
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.imaging.ImageSource
import app.resources.DrawableIds
import legitimacyresources.LegitimacyStringIds
import mappers.PrimaryButtonMapper
import mappers.SecondaryButtonMapper
import mappers.SuccessItemMapper
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory
import di.CatchViewDrawables
import di.StringIds
import app.text.TextWrapper

internal object ProgressItemFactory {
    /**
     * A plain progress item that has only the loading text.
     */
    fun loadingItem() = ViewItem.ProgressItem(
        title = TextWrapper(LegitimacyStringIds.loadingText),
    )

    /**
     * Builds the error screen with a primary and a secondary button. Both buttons share the same
     * listener, so the tags PRIMARY_ERROR and SECONDARY_ERROR are the only difference between
     * them.
     */
    fun errorItem(listener: ProgressButtonItemModel): ViewItem.InteractionItem = ViewItemFactory.buildInteraction(
        image = ProgressView2ItemModel.ImageItem(ImageSource.Resource(CatchViewDrawables.errorImage)),
        title = ProgressView2ItemModel.TitleItem(TextWrapper(StringIds.errorTitle)),
        description = ProgressView2ItemModel.DescriptionItem(TextWrapper(StringIds.errorDescription), listener),
        primaryButton = ViewItemFactory.buildPrimaryButtonFromRes("PRIMARY_ERROR",
            StringIds.errorPrimaryAction,
            listener),
        secondaryButton = ViewItemFactory.buildSecondaryButtonFromRes("SECONDARY_ERROR",
            StringIds.errorSecondaryAction,
            listener))

    /**
     * Uses the same layout as errorItem, but with the missing-push image and texts and the
     * MISSING_PUSH_ tags.
     */
    fun missingPushItem(listener: ProgressButtonItemModel) = ViewItemFactory.buildInteraction(
        image = ProgressView2ItemModel.ImageItem(ImageSource.Resource(CatchViewDrawables.missingPushImage)),
        title = ProgressView2ItemModel.TitleItem(TextWrapper(LegitimacyStringIds.missingPushTitle)),
        description = ProgressView2ItemModel.DescriptionItem(TextWrapper(LegitimacyStringIds.missingPushDescription),
            listener),
        primaryButton = ViewItemFactory.buildPrimaryButtonFromRes("MISSING_PUSH_PRIMARY",
            LegitimacyStringIds.missingPushPrimaryAction,
            listener),
        secondaryButton = ViewItemFactory.buildSecondaryButtonFromRes("MISSING_PUSH_SECONDARY",
            LegitimacyStringIds.missingPushSecondaryAction,
            listener))

    /**
     * Has only a primary button, built directly as a Button rather than through a resource helper.
     * The description shows the message supplied by the caller.
     */
    fun legitimacyDeactivatedItem(
        message: TextWrapper,
        listener: ProgressButtonItemModel,
    ) = ViewItemFactory.buildInteraction(
        image = ProgressView2ItemModel.ImageItem(DrawableIds.LOGO_DRAWABLE),
        title = ProgressView2ItemModel.TitleItem(LegitimacyStringIds.deactivatedTitle),
        description = ProgressView2ItemModel.DescriptionItem(
            text = message,
            listener = listener,
        ),
        primaryButton = ProgressView2ItemModel.Button(
            tag = "LEGITIMACY_DEACTIVATED_ERROR",
            text = TextWrapper(LegitimacyStringIds.deactivatedAction),
            listener = listener,
        ),
    )

    /**
     * The image and both buttons come from statusInfo through new mapper instances on each call.
     * The title and description put its title and message into the formatText string, and a null
     * value becomes an empty string there.
     */
    fun successItem(
        statusInfo: StatusInfo,
        listener: ProgressButtonItemModel,
    ) = ViewItemFactory.buildInteraction(
        image = SuccessItemMapper().toImageItem(
            inquiryState = statusInfo,
            image = CatchViewDrawables.successImage,
        ),
        title = ProgressView2ItemModel.TitleItem(
            text = TextWrapper(
                id = StringIds.formatText,
                args = arrayOf(statusInfo.title.orEmpty()),
            )
        ),
        description = ProgressView2ItemModel.DescriptionItem(
            text = TextWrapper(
                id = StringIds.formatText,
                args = arrayOf(statusInfo.message.orEmpty()),
            ),
            listener = listener,
        ),
        primaryButton = PrimaryButtonMapper().toButton(
            inquiryState = statusInfo,
            id = "PRIMARY_SUCCESS",
            itemListener = listener,
        ),
        secondaryButton = SecondaryButtonMapper().toButton(
            inquiryState = statusInfo,
            id = "SECONDARY_SUCCESS",
            itemListener = listener,
        ),
    )
}
