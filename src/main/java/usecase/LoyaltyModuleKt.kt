/*
 * Registers the loyalty use cases in a Koin module as factories, each under a qualifier built from
 * its own class. It also registers two WorkManager workers that get their use cases through those
 * same qualifiers. Most use cases take only the dependency bound under loyaltyQualifier, and a few
 * also need bindings under getQualifier(), userQualifier or dateFormatterQualifier. Calling
 * loyaltyModule() on a Module adds all of these definitions to it.
 */
package usecase

import androidx.work.WorkerParameters
import coupon.CouponCatalog
import de.braletix.app.domain.loyalty.work.FetchCouponsWorker
import de.braletix.app.domain.loyalty.work.FetchCustomerCardWorker
import loyalty.qualifier as loyaltyQualifier
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import app.di15.dateFormatterQualifier
import app.data.store.getQualifier
import app.user.userQualifier
import app.loyalty3.CheckStoreHintUseCase
import app.loyalty3.FetchCouponUseCase
import app.loyalty3.FetchCouponsUseCase
import app.loyalty3.FetchCustomerCardUseCase
import app.loyalty3.FetchLoyaltyDataUseCase
import app.loyalty3.ObserveCouponUseCase
import app.loyalty3.RemoveCouponUseCase
import app.loyalty3.SetLoyaltyOptInUseCase
import app.loyalty3.StreamCouponsCountUseCase
import app.loyalty3.StreamCouponsUseCase
import app.loyalty3.StreamIxreRelUseCase
import app.loyalty3.StreamCustomerCardUseCase
import app.loyalty3.StreamLoyaltyIdsUseCase
import app.loyalty3.StreamEmployeeCardUseCase
import app.loyalty3.StreamLoyaltyCardUseCase

/**
 * Koin finds a definition by type plus qualifier, so each key only matches when it is requested
 * together with the class it is named after.
 */
val checkStoreHintKey = named<CheckStoreHintUseCase>()
/**
 * This is the only key declared private, while the rest are visible to other files.
 */
private val couponCatalogKey = named<CouponCatalog>()
val fetchCouponsKey = named<FetchCouponsUseCase>()

val fetchCustomerCardKey = named<FetchCustomerCardUseCase>()
val fetchCouponKey = named<FetchCouponUseCase>()
val fetchLoyaltyDataKey = named<FetchLoyaltyDataUseCase>()
val removeCouponKey = named<RemoveCouponUseCase>()
val setLoyaltyOptInKey = named<SetLoyaltyOptInUseCase>()
val streamCouponsCountKey = named<StreamCouponsCountUseCase>()
val streamCouponsKey = named<StreamCouponsUseCase>()
val observeCouponKey = named<ObserveCouponUseCase>()

val streamCustomerCardKey = named<StreamCustomerCardUseCase>()
val streamEmployeeCardKey = named<StreamEmployeeCardUseCase>()
val streamLoyaltyCardKey = named<StreamLoyaltyCardUseCase>()
val streamIxreRelKey = named<StreamIxreRelUseCase>()
val streamLoyaltyIdsKey = named<StreamLoyaltyIdsUseCase>()

/**
 * This is an extension on Module, so its definitions join whichever module calls it. Each lambda
 * runs only when its key is requested, not when the module loads.
 */
fun Module.loyaltyModule() {
    factory(checkStoreHintKey) {
        // Needs three upstream qualifiers, and if any of them is unbound, resolution fails when
        // this use case is requested.
        CheckStoreHintUseCase(get(loyaltyQualifier), get(getQualifier()), get(userQualifier))
    }

    // Has no dependencies, and as a factory it gives every request a fresh CouponCatalog.
    factory(couponCatalogKey) { CouponCatalog() }

    // FetchCouponsWorker below resolves its use case through fetchCouponsKey, so this binding must
    // stay.
    factory(fetchCouponsKey) { FetchCouponsUseCase(get(loyaltyQualifier)) }
    // Each factory builds a new use case per request, so two injections of one key give distinct
    // objects.
    factory(fetchCustomerCardKey) { FetchCustomerCardUseCase(get(loyaltyQualifier)) }
    factory(fetchCouponKey) { FetchCouponUseCase(get(loyaltyQualifier)) }
    factory(fetchLoyaltyDataKey) { FetchLoyaltyDataUseCase(get(loyaltyQualifier)) }

    factory(removeCouponKey) { RemoveCouponUseCase(get(loyaltyQualifier)) }
    factory(setLoyaltyOptInKey) { SetLoyaltyOptInUseCase(get(loyaltyQualifier)) }
    factory(streamCouponsCountKey) { StreamCouponsCountUseCase(get(loyaltyQualifier)) }
    factory(streamCouponsKey) {
        // This is the only use case here that also needs the binding under dateFormatterQualifier.
        StreamCouponsUseCase(get(dateFormatterQualifier), get(loyaltyQualifier))
    }
    factory(observeCouponKey) {
        ObserveCouponUseCase(get(loyaltyQualifier))
    }

    factory(streamCustomerCardKey) { StreamCustomerCardUseCase(get(loyaltyQualifier)) }
    factory(streamEmployeeCardKey) { StreamEmployeeCardUseCase(get(loyaltyQualifier)) }
    factory(streamLoyaltyCardKey) { StreamLoyaltyCardUseCase(get(loyaltyQualifier)) }
    factory(streamLoyaltyIdsKey) { StreamLoyaltyIdsUseCase(get(loyaltyQualifier)) }
    // Besides the loyalty dependency, it takes the binding under getQualifier(), which is
    // evaluated again on each resolution because it sits inside the lambda.
    factory(streamIxreRelKey) { StreamIxreRelUseCase(get(loyaltyQualifier), get(getQualifier())) }

    // Workers are also bound as ListenableWorker so the worker factory can create them.
    worker { (params: WorkerParameters) ->
        FetchCouponsWorker(get(fetchCouponsKey), androidContext(), params)
    }

    // Resolves its use case through fetchCustomerCardKey, bound above.
    worker { (params: WorkerParameters) ->
        FetchCustomerCardWorker(
                get(fetchCustomerCardKey),
                androidContext(),
                params
        )
    }
}
