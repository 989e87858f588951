/*
 * Converts a list of advice items into widget item models by picking a mapper based on each
 * entry's runtime type. Each entry's index in the input list is passed on as its position. Only
 * rating items also receive the separate widgetRatings list.
 */
package app.call.di

import app.advice.WidgetItemModel
import app.widget.data.AdviceItem
import app.widget.data.AdviceRatingData
import app.widget.data.AdviceWidgetData
import app.widget.data.TorviRixData
import app.widget.data.LandeVanWidgetData
import app.widget.data.CouponWidgetData
import app.widget.data.WidgetRating
import app.reviews.MessageMapper
import app.reviews.RatingMapper
import app.bonus.booklet.TorviRixWidgetMapper
import app.ui.item.ItemMapper
import app.coupon.ui.CouponItemMapper

class CallWidgetMapper(
    private val mapAdviceMailStatus: MessageMapper,
    private val mapAdviceRating: RatingMapper,
    private val mapTorviRix: TorviRixWidgetMapper,
    private val mapLandeVan: ItemMapper,
    private val mapCoupon: CouponItemMapper
) {

    /**
     * The when has no else branch and its value is used, so it compiles only while these five
     * types cover every AdviceItem subtype. mapIndexedNotNull drops any entry whose mapper returns
     * null but keeps the original indices, so positions can skip numbers. For example, if index 1
     * maps to null, the result holds models for positions 0 and 2.
     */
    fun mapWidgets(
        widgets: List<AdviceItem>,
        widgetRatings: List<WidgetRating>
    ): List<WidgetItemModel> = widgets
        .mapIndexedNotNull { index, widget ->
            when (widget) {
                is AdviceRatingData ->
                    mapAdviceRating.toRatingItem(
                        data = widget,
                        position = index,
                        widgetRatings = widgetRatings
                    )

                is AdviceWidgetData ->
                    mapAdviceMailStatus.map(
                        data = widget,
                        position = index
                    )

                is TorviRixData ->
                    mapTorviRix.toTorviRixWidget(
                        data = widget,
                        widgetPosition = index
                    )

                is CouponWidgetData ->
                    mapCoupon.toItemModel(
                        couponWidgetData = widget,
                        position = index
                    )

                is LandeVanWidgetData ->
                    mapLandeVan.map(
                        data = widget,
                        widgetPosition = index
                    )
            }
        }
}
