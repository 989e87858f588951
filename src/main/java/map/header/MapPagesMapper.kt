/*
 * Converts a pages header into a HeaderContainer holding one PageItemModel per page, in the
 * header's order, all sharing one listener, and takes the aspect ratio from the header.
 */
package map.header

import app.content.PagesContentHeader
import app.home.model2.HeaderContainer
import app.home.model2.PageItemModel

class MapPagesMapper {
    fun toPages(header: PagesContentHeader, listener: PageItemModel.PageItemListener): HeaderContainer {
        val pages = header.pages

        // The index is the page's position, so three pages get 0, 1 and 2. Tracking data is null
        // when a page has none.
        val pageItemModels = pages.mapIndexed { index, pageItemModel ->
            PageItemModel(
                index = index,
                image = pageItemModel.image,
                icon = pageItemModel.icon,
                target = pageItemModel.target,
                trackingData = pageItemModel.trackingData?.fragments?.trackingData,
                listener = listener
            )
        }

        val aspectRatio = header.aspectRatio.toFloat()

        return HeaderContainer(
            aspectRatio = aspectRatio,
            items = pageItemModels
        )
    }
}
