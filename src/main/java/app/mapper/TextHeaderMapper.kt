/*
 * Copies teaser text, headline and description from a text content element header into a
 * TextHeaderItemModel, with no other transformation.
 */
package app.mapper

import app.content.TextContentElementHeader
import app.feed.items.TextHeaderItemModel

class TextHeaderMapper {

    fun map(textHeader: TextContentElementHeader): TextHeaderItemModel {
        return TextHeaderItemModel(
                teaserText = textHeader.teaserText,
                headline = textHeader.headline,
                description = textHeader.description
        )
    }
}
