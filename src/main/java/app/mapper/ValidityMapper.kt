package app.mapper

import app.content.CouponContentElement
import app.feed.items.CouponItemModel
import coupon.ui.ValidUntilMapper

class ValidityMapper(private val mapValidUntil: ValidUntilMapper) {

    fun mapValidity(position: Int,
                    element: CouponContentElement,
                    listener: CouponItemModel.CouponListener): CouponItemModel {
        // toValidUntil returns a pair, destructured into display text and color.
        val (text, color) = mapValidUntil.toValidUntil(element.validUntil)
        // The element's subtitle is what fills barCode.
        return CouponItemModel(
                title = element.title,
                barCode = element.subtitle,
                imageUrl = element.image,
                imageTitle = element.imageTitle,
                validUntilText = text,
                validUntilColor = color,
                target = element.target,
                trackingData = element.trackingData?.fragments?.trackingData,
                clickListener = listener,
                itemPosition = position
        )
    }
}
