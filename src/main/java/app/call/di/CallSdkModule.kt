/*
 * Registers Koin factory definitions for the individual widget mappers and wires them into a
 * CallWidgetMapper. Because every definition is a factory, each resolution builds a new instance,
 * including new sub-mappers for each CallWidgetMapper.
 */
package app.call.di

import app.reviews.MessageMapper
import app.reviews.RatingMapper
import app.bonus.booklet.TorviRixWidgetMapper
import app.ui.item.ItemMapper
import app.coupon.ui.CouponItemMapper
import coupon.ui.CouponMapper
import coupon.ui.couponMapperQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * CallWidgetMapper is registered only under this qualifier, so consumers must request it with
 * callQualifier or resolution fails.
 */
val callQualifier = TypeQualifier(CallWidgetMapper::class)

fun Module.registerDefinitions() {
    factory {
        MessageMapper()
    }

    factory {
        RatingMapper()
    }

    factory {
        TorviRixWidgetMapper()
    }

    factory {
        ItemMapper()
    }

    // The coupon mapper is resolved with couponMapperQualifier, so a definition under that
    // qualifier must exist in the same Koin context.
    factory {
        CouponItemMapper(
            mapCoupon = get<CouponMapper>(
                qualifier = couponMapperQualifier
            )
        )
    }

    factory(
        qualifier = callQualifier
    ) {
        CallWidgetMapper(
            mapAdviceMailStatus = get<MessageMapper>(),
            mapAdviceRating = get<RatingMapper>(),
            mapTorviRix = get<TorviRixWidgetMapper>(),
            mapLandeVan = get<ItemMapper>(),
            mapCoupon = get<CouponItemMapper>()
        )
    }
}
