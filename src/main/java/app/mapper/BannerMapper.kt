/*
 * Maps an attributed list element to its headline item, copying the headline and unwrapping the
 * optional link and tracking data.
 */
package app.mapper

import app.content.AttributedListContentElement
import app.content.mapper.ClickListener
import app.feed.items.AttributedListHeadlineItemModel

class BannerMapper {

    fun map(element: AttributedListContentElement, listener: ClickListener): AttributedListHeadlineItemModel {
        return AttributedListHeadlineItemModel(
                headline = element.listHeadline,
                linkTitle = element.attributedListLink?.fragments?.link?.title,
                linkUrl = element.attributedListLink?.fragments?.link?.url,
                trackingData = element.trackingData?.fragments?.trackingData,
                listener = listener)
    }
}
