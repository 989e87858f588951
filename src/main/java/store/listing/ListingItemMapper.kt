/*
 * Turns pinboard query items into PinboardItemModel instances one for one, keeping their order.
 * The optional chip supplies the icon and text, and the optional tracking fragment supplies
 * tracking data; each becomes null when absent.
 */
package store.listing

import app.pinboard.GetPinboardQuery
import app.pinboard2.PinboardItemModel

class ListingItemMapper {

    fun buildItems(
        listener: PinboardItemModel.PinboardListener,
        items: List<GetPinboardQuery.Item>
    ): List<PinboardItemModel> {
        return items.map { item ->
            val trackingData = item.trackingData?.fragments?.trackingData
            val chip = item.chip
            val text = chip?.title
            val icon = chip?.icon
            PinboardItemModel(item.contentId, item.title, item.subtitle, item.aspectRatio.toFloat(), item.image, item.roundedImage,
                    item.target, icon, text, trackingData, listener)
        }
    }
}
