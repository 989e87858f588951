/*
 * Widget item that pairs a coupon item model with an optional link.
 */
package app.advice

import app.coupon2.CouponItemModel
import ui.button.Link

data class CouponWidgetItemModel(
    override val widgetPosition: Int,
    val couponItemModel: CouponItemModel,
    val link: Link?,
) : WidgetItemModel
