/*
 * Turns a circle image gallery content element into its gallery item model, with one image item
 * per gallery entry. Every item shares the same click and scroll listeners.
 */
package app.mapper

import app.card.model.CircleImageItemModel
import app.content.CircleImageGallery
import app.feed.items.CircleImageGalleryItemModel

/**
 * Holds no state, so each mapItems result depends only on its arguments. An item's tracking data
 * is null whenever any step of its fragment chain is null.
 */
class CircleImageGalleryMapper {

    /**
     * Each itemPosition is its index in element.items, and parentPosition is the gallery's
     * position. An empty gallery yields no items.
     */
    fun mapItems(position: Int,
                 element: CircleImageGallery,
                 clickListener: CircleImageItemModel.ClickListener,
                 scrollListener: CircleImageItemModel.ScrollListener) = CircleImageGalleryItemModel(
            items = element.circleImageGalleryItems.mapIndexed { index, item -> CircleImageItemModel(
                    imageUrl = item.image,
                    itemPosition = index,
                    parentPosition = position,
                    targetUrl = item.target,
                    title = item.title,
                    trackingData = item.trackingData?.fragments?.trackingData,
                    clickListener = clickListener,
                    scrollListener = scrollListener
            ) }
    )
}
