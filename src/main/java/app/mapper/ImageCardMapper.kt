package app.mapper

import app.content.BottomImageCtaCardContentElement
import app.feed.items.BottomImageCtaCardItemModel

class ImageCardMapper {

    /**
     * The action title and target both come from the same link, which is read without null checks.
     */
    fun map(position: Int, element: BottomImageCtaCardContentElement, listener: BottomImageCtaCardItemModel.CtaCardListener): BottomImageCtaCardItemModel {
        return BottomImageCtaCardItemModel(
                parentPosition = position,
                title = element.title,
                subtitle = element.subtitle,
                actionTitle = element.link.fragments.link.title,
                target = element.link.fragments.link.url,
                image = element.image,
                trackingData = element.trackingData?.fragments?.trackingData,
                listener = listener)
    }
}
