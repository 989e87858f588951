/*
 * Converts circled text list entries into CircledTextListItemModel values one to one, keeping
 * order and copying only the circled text and the title.
 */
package app.mapper

import app.content.CircledTextListContentElement
import app.feed.items.CircledTextListItemModel

class ChipItemsMapper {

    fun mapChips(items: List<CircledTextListContentElement.Item>): List<CircledTextListItemModel> {
        return items.map { item ->
            CircledTextListItemModel(
                    circledText = item.circledText,
                    title = item.title
            )
        }
    }
}
