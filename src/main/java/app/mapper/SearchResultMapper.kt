/*
 * Maps a TorviRix content element into its item model, turning both image fields into image
 * sources and the points into text.
 */
package app.mapper

import app.content.TorviRixContentElement
import app.feed.items.TorviRixItemModel
import app.imaging.ImageSource

class SearchResultMapper {

    fun map(position: Int, element: TorviRixContentElement, listener: TorviRixItemModel.TorviRixClickListener): TorviRixItemModel {
        return TorviRixItemModel(
                topImage = ImageSource.createUrl(element.topImage),
                bottomImage = ImageSource.createUrl(element.bottomImage),
                title = element.torviRixContentElementTitle,
                points = "${element.points}",
                subtitle = element.subtitle,
                link = element.torviRixContentElementLink.fragments.styledLink,
                clickListener = listener,
                position = position
        )
    }
}
