/*
 * Wraps circle image items as a single gallery row in the feed list, told apart from other rows by
 * its view type.
 */
package app.feed.items

import app.card.model.CircleImageItemModel
import app.favorite.state.ListItem

data class CircleImageGalleryItemModel(
    val items: List<CircleImageItemModel>,
) : ListItem {

    override val viewType: Int = ListItem.ViewTypes.circleImageGallery()

}
