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
 * Each key is a qualifier built from a use-case type, so every get must pass the same key.
 * Changing a type argument changes the qualifier and breaks lookups through it.
 */
val loyaltyRepositoryKey = named<CheckStoreHintUseCase>()
/**
 * Private, so only this file can refer to the key by this name.
 */
private val couponCatalogKey = named<CouponCatalog>()
val couponStoreKey = named<FetchCouponsUseCase>()

val customerCardStoreKey = named<FetchCustomerCardUseCase>()
val receiptStoreKey = named<FetchCouponUseCase>()
val basketStoreKey = named<FetchLoyaltyDataUseCase>()
val offerStoreKey = named<RemoveCouponUseCase>()
val pointsStoreKey = named<SetLoyaltyOptInUseCase>()
val promotionStoreKey = named<StreamCouponsCountUseCase>()
val loyaltySyncServiceKey = named<StreamCouponsUseCase>()
val loyaltyCacheKey = named<ObserveCouponUseCase>()

val transactionStoreKey = named<StreamCustomerCardUseCase>()
val profileStoreKey = named<StreamEmployeeCardUseCase>()
val storeLocatorKey = named<StreamLoyaltyCardUseCase>()
val accountStoreKey = named<StreamIxreRelUseCase>()
val receiptScannerKey = named<StreamLoyaltyIdsUseCase>()

fun Module.loyaltyModule() {
    // factory builds a new instance on every get, so no instance is shared between callers.
    factory(loyaltyRepositoryKey) {
        CheckStoreHintUseCase(get(loyaltyQualifier), get(getQualifier()), get(userQualifier))
    }

    factory(couponCatalogKey) { CouponCatalog() }

    // FetchCouponsWorker below resolves its use case through couponStoreKey, so this binding must
    // stay.
    factory(couponStoreKey) { FetchCouponsUseCase(get(loyaltyQualifier)) }
    factory(customerCardStoreKey) { FetchCustomerCardUseCase(get(loyaltyQualifier)) }
    factory(receiptStoreKey) { FetchCouponUseCase(get(loyaltyQualifier)) }
    factory(basketStoreKey) { FetchLoyaltyDataUseCase(get(loyaltyQualifier)) }

    factory(offerStoreKey) { RemoveCouponUseCase(get(loyaltyQualifier)) }
    factory(pointsStoreKey) { SetLoyaltyOptInUseCase(get(loyaltyQualifier)) }
    factory(promotionStoreKey) { StreamCouponsCountUseCase(get(loyaltyQualifier)) }
    factory(loyaltySyncServiceKey) {
        // Resolution fails when this is first requested unless both the session and loyalty
        // bindings are defined.
        StreamCouponsUseCase(get(dateFormatterQualifier), get(loyaltyQualifier))
    }
    factory(loyaltyCacheKey) {
        ObserveCouponUseCase(get(loyaltyQualifier))
    }

    factory(transactionStoreKey) { StreamCustomerCardUseCase(get(loyaltyQualifier)) }
    factory(profileStoreKey) { StreamEmployeeCardUseCase(get(loyaltyQualifier)) }
    factory(storeLocatorKey) { StreamLoyaltyCardUseCase(get(loyaltyQualifier)) }
    factory(receiptScannerKey) { StreamLoyaltyIdsUseCase(get(loyaltyQualifier)) }
    factory(accountStoreKey) { StreamIxreRelUseCase(get(loyaltyQualifier), get(getQualifier())) }

    // Workers are also bound as ListenableWorker so the worker factory can create them.
    worker { (params: WorkerParameters) ->
        FetchCouponsWorker(get(couponStoreKey), androidContext(), params)
    }

    // Resolves its use case through customerCardStoreKey, bound above.
    worker { (params: WorkerParameters) ->
        FetchCustomerCardWorker(
                get(customerCardStoreKey),
                androidContext(),
                params
        )
    }
}
