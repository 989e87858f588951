/*
 * Wraps image card pages as one feed row and stores what getScreenWidth returns as spanCount when
 * built.
 */
package app.feed.items

import app.card.model.ImageCardPageItemModel
import app.ui.extensions.getScreenWidth
import app.favorite.state.ListItem

data class ImageCardPagesItemModel(
    val pages: List<ImageCardPageItemModel>
) : ListItem {

    override val viewType: Int = ListItem.ViewTypes.imageCardPages()

    val spanCount: Int = getScreenWidth()

}
