/*
 * Builds a CouponItemModel from a coupon element, turning its validUntil value into display text
 * and a color through the injected ValidUntilMapper.
 */
package app.mapper

import app.content.CouponContentElement
import app.feed.items.CouponItemModel
import coupon.ui.ValidUntilMapper

class ValidityMapper(private val mapValidUntil: ValidUntilMapper) {

    fun mapValidity(position: Int,
                    element: CouponContentElement,
                    listener: CouponItemModel.CouponListener): CouponItemModel {
        // The result of toValidUntil is destructured with text first and color second. The order
        // of its components therefore decides which value lands in validUntilText and which in
        // validUntilColor.
        val (text, color) = mapValidUntil.toValidUntil(element.validUntil)
        // The element's subtitle is passed on as the item's subtitle.
        return CouponItemModel(
                title = element.title,
                subtitle = element.couponSubtitle,
                imageUrl = element.couponImage,
                imageTitle = element.imageTitle,
                validUntilText = text,
                validUntilColor = color,
                targetUrl = element.target,
                trackingData = element.trackingData?.fragments?.trackingData,
                listener = listener,
                position = position
        )
    }
}
