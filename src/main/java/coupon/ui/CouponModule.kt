/*
 * Registers Koin factories for the two coupon mappers, and each one gets the DateFormatter bound
 * under dateFormatterQualifier. Because these are factories, every lookup builds a new mapper.
 */
package coupon.ui

import app.di15.ServiceKeys
import app.time.DateFormatter
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val couponMapperQualifier = TypeQualifier(CouponMapper::class)

fun Module.registerDefinitions() {
    factory {
        val dateTimeMapper = get<DateFormatter>(qualifier = ServiceKeys.dateFormatterQualifier)
        ValidUntilMapper(dateTimeMapper)
    }
    // CouponMapper is bound under its own type qualifier, so it must be requested with
    // couponMapperQualifier.
    factory(qualifier = couponMapperQualifier) {
        val dateTimeMapper = get<DateFormatter>(qualifier = ServiceKeys.dateFormatterQualifier)
        CouponMapper(dateTimeMapper)
    }
}
