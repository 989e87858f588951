/*
 * Feed entry with two images, a title, points, a subtitle and a styled link. Taps go through
 * performClick to a listener that may be absent.
 */
package app.feed.items

import app.content.StyledLink
import app.favorite.state.ListItem
import app.imaging.ImageSource

data class TorviRixItemModel(
    val topImage: ImageSource,
    val bottomImage: ImageSource,
    val title: String,
    val points: String,
    val subtitle: String,
    val link: StyledLink,
    private val clickListener: TorviRixClickListener?,
    val position: Int
) : ListItem {
    override val viewType = ListItem.ViewTypes.torviRix

    interface TorviRixClickListener {
        fun onClick(item: TorviRixItemModel)
    }

    fun performClick() {
        // A null listener makes the item non-interactive: taps are ignored and nothing is thrown.
        if (clickListener != null) {
            clickListener.onClick(this)
        }
    }
}
