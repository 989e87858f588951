/*
 * Keeps loyalty data on the device: coupons and the customer card go through LoyaltyStore,
 * converted by the two mappers in both directions, while the hint-dismissed flag and the set of
 * viewed coupon ids live in SharedPreferences. The viewed set is also mirrored in a state flow, so
 * observers see changes from markCouponViewed and clearAll without rereading preferences.
 */
package loyalty

import android.content.SharedPreferences
import androidx.core.content.edit
import app.content.CustomerCard
import app.coupons.GetCouponsQuery
import de.braletix.app.data.loyalty.LoyaltyFailure
import app.extensions.mapListItems
import app.extensions.resultOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import app.loyalty.mapping2.CouponMapper
import app.loyalty.mapping2.CustomerCardMapper
import app.core.result.Result as Result2
import app.loyalty.LoyaltyStore

/**
 * Local ds for loyalty data.
 *
 * @property dao DAO for Local DS.
 * @property loyaltyPrefs SharedPreferences for loyalty data.
 */
class LoyaltyLocalSource internal constructor(
    private val dao: LoyaltyStore,
    private val loyaltyPrefs: SharedPreferences,
    private val mapCoupon: CouponMapper,
    private val mapCustomerCard: CustomerCardMapper
) {

    /**
     * Seeded once from preferences; afterwards markCouponViewed and clearAll update it, alongside the
     * stored set.
     */
    private val viewedCoupons = MutableStateFlow(readViewedCoupons())

    /**
     * Falls back to an empty set both when the key is absent and when getStringSet returns null.
     */
    private fun readViewedCoupons() = loyaltyPrefs.getStringSet(VIEWED_COUPONS, emptySet()) ?: emptySet()

    private fun isCouponViewed(couponId: String) = readViewedCoupons().contains(couponId)

    /**
     * Preferences are cleared before the flow is reset, so the flow only reports the empty set
     * once storage matches it.
     */
    fun clearAll() {
        dao.refreshAll()
        dao.fetchCoupons()
        loyaltyPrefs.edit {
            remove(HINT_DISMISSED)
            remove(VIEWED_COUPONS)
        }
        viewedCoupons.value = emptySet()
    }

    /**
     * A missing coupon becomes Error(NoCouponFound) instead of null.
     */
    fun getCoupon(couponId: String): Result2<GetCouponsQuery.Coupon> =
        dao.getCoupon(couponId)?.let { Result2.Success(mapCoupon.toCoupon(it)) }
            ?: Result2.Error(LoyaltyFailure.NoCouponFound)

    suspend fun isHintDismissed() = resultOf {
        loyaltyPrefs.getBoolean(HINT_DISMISSED, false)
    }

    /**
     * Marking an id that is already stored is a no-op: nothing is written and nothing is emitted.
     * With {"a"} stored, marking "b" writes and emits {"a","b"}.
     */
    fun markCouponViewed(couponId: String) {
        if (!isCouponViewed(couponId)) {
            // Plus builds a new set, so the set returned by getStringSet is never modified.
            val couponsViewed = readViewedCoupons() + couponId
            loyaltyPrefs.edit { putStringSet(VIEWED_COUPONS, couponsViewed) }
            viewedCoupons.value = couponsViewed
        }
    }

    fun saveCoupons(coupons: List<GetCouponsQuery.Coupon>) {
        dao.setCoupons(coupons.map { mapCoupon.toCouponEntity(it) })
    }

    suspend fun setCustomerCard(customerCard: CustomerCard) = resultOf {
        dao.setCustomerCard(mapCustomerCard.toCustomerCard(customerCard))
    }

    suspend fun setHintDismissed(hintDismissed: Boolean) = resultOf {
        loyaltyPrefs.edit { putBoolean(HINT_DISMISSED, hintDismissed) }
    }

    /**
     * Unlike getCoupon, a missing coupon is emitted as null rather than as an error.
     */
    fun streamCoupon(couponId: String): Flow<GetCouponsQuery.Coupon?> = dao.streamCoupon(couponId).map {
        it?.let { mapCoupon.toCoupon(it) }
    }

    fun streamCoupons() = dao.streamCoupons().mapListItems { mapCoupon.toCoupon(it) }

    fun streamCustomerCard(): Flow<CustomerCard.Fragments?> = dao.streamCustomerCard().map {
        it?.let { mapCustomerCard.toCardDto(it) }
    }

    /**
     * Callers get a read-only view; only this class can change the value.
     */
    fun observeViewedCoupons(): Flow<Set<String>> = viewedCoupons.asStateFlow()

    private companion object {
        const val HINT_DISMISSED = "HINT_DISMISSED"
        const val VIEWED_COUPONS = "VIEWED_COUPONS"
    }
}
