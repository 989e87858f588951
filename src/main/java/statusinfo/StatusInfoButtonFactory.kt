/*
 * Builds one interaction view item from a StatusInfo, adding child items in a fixed order: icon,
 * title, description, primary button, secondary button. Each child is added only when its
 * StatusInfo field, or the icon mapping result, is non-null, so absent parts are simply skipped.
 * One listener serves the description and both buttons, and both buttons carry the same tag.
 */
package statusinfo

import app.content.StatusInfo
import app.text.TextWrapper
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.AnimationItem
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.DescriptionItem
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.ImageItem
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.TitleItem
import di.StringIds
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory

class StatusInfoButtonFactory(
    private val defaultStatusInfoIconMapper: ErrorCodeMapping
) {

    /**
     * mapIcon defaults to the injected mapper; passing another one changes the icon choice for
     * this call only.
     */
    fun createButton(
        statusInfo: StatusInfo,
        listener: ProgressButtonItemModel,
        buttonTag: String = "STATUS_INFO_BUTTON",
        mapIcon: ErrorCodeMapping = defaultStatusInfoIconMapper
    ): ViewItem = ViewItem.InteractionItem {
        // A null mapping adds no icon. Otherwise the StatusIcon kind decides between an animation
        // item and an image item carrying the same resource id.
        mapIcon.map(statusInfo.iconType)?.let {
            when (it) {
                is ErrorCodeMapping.StatusIcon.Animation -> add(AnimationItem(it.resourceId))
                is ErrorCodeMapping.StatusIcon.Image -> add(ImageItem(it.resourceId))
            }
        }
        // Title and message text are passed as the argument of the TEXT_WITH_ARG string id, not
        // used as string ids themselves.
        statusInfo.title?.let { add(TitleItem(TextWrapper(StringIds.TEXT_WITH_ARG, arrayOf(it)))) }
        statusInfo.message?.let {
            add(DescriptionItem(TextWrapper(StringIds.TEXT_WITH_ARG, arrayOf(it)), listener))
        }
        // The button label comes from the link title, and its click data is the link URL.
        statusInfo.primaryButton?.let {
            val link = it.fragments.link
            add(
                ViewItemFactory.buildPrimaryButton(
                    tag = buttonTag,
                    text = TextWrapper(StringIds.TEXT_WITH_ARG, arrayOf(link.title)),
                    listener = listener,
                    data = link.url
                )
            )
        }
        // Built like the primary button, with the same tag and listener.
        statusInfo.secondaryButton?.let {
            val link = it.fragments.link
            add(
                ViewItemFactory.buildSecondaryButton(
                    tag = buttonTag,
                    text = TextWrapper(StringIds.TEXT_WITH_ARG, arrayOf(link.title)),
                    listener = listener,
                    data = link.url
                )
            )
        }
    }
}
