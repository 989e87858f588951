/*
 * Maps a bottom-image call-to-action card element into its item model, copying texts, image and
 * link.
 */
package app.mapper

import app.content.BottomImageCtaCardContentElement
import app.feed.items.BottomImageCtaCardItemModel

class ImageCardMapper {

    fun map(position: Int, element: BottomImageCtaCardContentElement, listener: BottomImageCtaCardItemModel.CtaCardListener): BottomImageCtaCardItemModel {
        return BottomImageCtaCardItemModel(
                position = position,
                title = element.title,
                subtitle = element.subtitle,
                buttonTitle = element.link.fragments.link.title,
                targetUrl = element.link.fragments.link.url,
                imageUrl = element.image,
                trackingData = element.trackingData?.fragments?.trackingData,
                listener = listener)
    }
}
