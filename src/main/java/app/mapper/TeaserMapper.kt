/*
 * Maps a text intro element to a TextIntroItemModel, copying its texts and adding an expert block
 * when all of the icon data is present.
 */
package app.mapper

import app.content.TextIntroContentElement
import app.feed.items.TextIntroItemModel

class TeaserMapper {

    fun map(position: Int, element: TextIntroContentElement): TextIntroItemModel {
        return TextIntroItemModel(
                description = element.description,
                expert = with(element) {
                    // The expert block is built only when icon, iconDescription and iconTitle are
                    // all non-null. If any one is missing, expert is null, and the remaining
                    // fields are still mapped.
                    if (icon != null && iconDescription != null && iconTitle != null) {
                        TextIntroItemModel.Expert(
                                description = iconDescription,
                                icon = icon,
                                title = iconTitle
                        )
                    } else null
                },
                headline = element.headline,
                position = position,
                teaserText = element.teaserText,
                title = element.title,
                trackingData = element.trackingData?.fragments?.trackingData
        )
    }
}
