/*
 * Keeps loyalty coupons and the customer card in a local store and fills it from a remote source
 * when a stream first finds nothing. Each stream reads the local value once, fetches remotely if
 * it is null, and then emits the local stream, so collectors see whatever the fetch writes. The
 * syncing flag links fetchCoupons to the coupon streams, so a stream started during a coupon fetch
 * does not begin another. The card-part streams map streamCustomerCard and fail with
 * WrongCustomerCard when that part is missing.
 */
package loyalty

import app.coupons.GetCouponsQuery
import de.braletix.app.data.loyalty.LoyaltyFailure
import app.extensions.firstOrNull
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import logging.Logger
import app.core.result.FailureException
import app.core.result.Result as Result2
import app.time.DateFormatter

class LoyaltyRepository internal constructor(
    private val dateTimeMapper: DateFormatter,
    private val local: LoyaltyLocalSource,
    private val remote: LoyaltyRemoteSource,
) {
    // Set while coupons are being fetched from the remote source
    private val syncing = AtomicBoolean(false)

    /**
     * Coupons whose validFrom is in the future, as judged by dateTimeMapper.isFuture, go to
     * deleteCoupon, which marks each one as viewed in the local source.
     */
    private fun removeExpiredCoupons(coupons: List<GetCouponsQuery.Coupon>) {
        coupons
            .filter {
                dateTimeMapper.isFuture(it.validFrom)
            }
            .forEach {
                deleteCoupon(it.id)
            }
    }

    fun clearCache() = local.clearAll()

    suspend fun fetchCoupons(): Result2<List<GetCouponsQuery.Coupon>> {
        // The flag is set before the remote call, so a coupon stream that starts during the fetch
        // sees it and skips its own fetch.
        syncing.set(true)
        try {
            return remote.getCoupons()
                .alsoOnSuccess { coupons ->
                    local.saveCoupons(coupons)
                    // This runs after saving, so the whole list is stored before future-dated
                    // coupons are marked as viewed.
                    removeExpiredCoupons(coupons)
                }
        } finally {
            // Cleared once the fetch ends, whether by success, error, exception or cancellation.
            syncing.set(false)
        }
    }

    suspend fun fetchCustomerCard() =
        remote.getCustomerCard()
            .alsoOnSuccess {
                // Only a successful result is cached; an error result is returned unchanged.
                local.setCustomerCard(it)
            }

    fun getCoupon(couponId: String) = local.getCoupon(couponId)
    suspend fun isCustomerCardActive() = local.isHintDismissed()
    suspend fun fetchRemoteCard(employeeCardId: String) = remote.sendEmployeeCardId(employeeCardId)

    fun deleteCoupon(couponId: String) = local.markCouponViewed(couponId)
    suspend fun setLoyaltyEnabled(enabled: Boolean) = local.setHintDismissed(enabled)

    fun streamGarviLioCard() =
        streamCustomerCard().map {
            // A card without garviLioCard ends the flow with FailureException instead of emitting
            // null.
            it.garviLioCard ?: throw FailureException(LoyaltyFailure.WrongCustomerCard)
        }

    fun streamCoupon(couponId: String) = flow {
        local.streamCoupon(couponId).firstOrNull()
            .also {
                // Fetch errors are only logged, so the flow still goes on to the local stream,
                // which may stay empty. While syncing is set, no fetch is made and the flow waits
                // for the running one to save.
                if (it == null && !syncing.get()) {
                    fetchCoupons()
                        .onError { Logger.log("$it") }
                }
            }

        // Nulls are dropped and equal values are emitted once, so collectors get the coupon only
        // after it exists and then only when it changes.
        emitAll(
            local.streamCoupon(couponId)
                .filterNotNull().distinctUntilChanged()
        )
    }

    fun streamCoupons() = flow {
        local.streamCoupons().firstOrNull()
            .also {
                if (it == null && !syncing.get()) {
                    fetchCoupons()
                        .onError { Logger.log("$it") }
                }
            }

        // Unlike streamCoupon, this passes nulls and repeated values through unfiltered.
        emitAll(
            local.streamCoupons()
        )
    }

    fun streamCustomerCard() = flow {
        local.streamCustomerCard().firstOrNull()
            .also {
                if (it == null) {
                    // This path has no syncing check, so each collector that finds no cached card
                    // starts its own fetch. A fetch error throws FailureException out of the flow
                    // and also fails the streams mapped from it.
                    fetchCustomerCard()
                        .onError { throw FailureException(it) }
                }
            }

        emitAll(
            local.streamCustomerCard()
                .filterNotNull().distinctUntilChanged()
        )
    }

    fun streamEmployeeCard() =
        streamCustomerCard().map {
            it.employeeCard ?: throw FailureException(LoyaltyFailure.WrongCustomerCard)
        }

    fun streamLoyaltyCard() =
        streamCustomerCard().map {
            it.loyaltyCard ?: throw FailureException(LoyaltyFailure.WrongCustomerCard)
        }

    /**
     * This is the local viewed-coupon record that deleteCoupon writes to.
     */
    fun streamCouponIds() = local.observeViewedCoupons()
}
