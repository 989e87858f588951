/*
 * Builds a speech bubble item from its content element. It supplies a default background when the
 * element has none and derives visibility flags from which optional parts are present.
 */
package app.mapper

import app.content.SpeechBubbleContentElement
import app.favorite.state.ListItem
import app.feed.items.SpeechBubbleItemModel
import app.layout.toResourceUri
import di.CatchViewDrawables

class LabelMapper {

    fun map(position: Int, element: SpeechBubbleContentElement, listener: SpeechBubbleItemModel.Listener): ListItem {
        return SpeechBubbleItemModel(
                position = position,
                backgroundImageUrl = element.backgroundImage ?: toResourceUri(
                        "de.braletix.app.style",
                        CatchViewDrawables.DEFAULT_BACKGROUND).toString(),
                titleImageUrl = element.titleImage,
                showTitleImage = element.titleImage != null,
                title = element.title,
                description = element.description,
                showDescription = element.description != null,
                linkTitle = element.speechBubbleLink?.fragments?.link?.title,
                linkUrl = element.speechBubbleLink?.fragments?.link?.url,
                showLink = element.speechBubbleLink != null,
                trackingData = element.trackingData?.fragments?.trackingData,
                listener = listener)
    }
}
