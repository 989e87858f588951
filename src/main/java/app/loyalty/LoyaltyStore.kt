/*
 * Holds coupons and one customer card, leaving storage and display to subclasses. setCustomerCard
 * first clears stored cards and coupons, then passes the card to the show method for its kind.
 * streamCustomerCard merges the three card streams into one, picking the highest-priority card.
 * setCoupons calls fetchCoupons before saveCoupons.
 */
package app.loyalty

import de.braletix.app.data.loyalty.model.CouponEntity
import de.braletix.app.data.loyalty.model.CustomerCardEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

abstract class LoyaltyStore {

    abstract fun streamCoupons(): Flow<List<CouponEntity>>
    abstract fun streamCoupon(id: String): Flow<CouponEntity?>
    abstract fun getCoupon(id: String): CouponEntity?
    abstract fun saveCoupons(coupons: List<CouponEntity>)
    abstract fun fetchCoupons()
    protected abstract fun clearCoupons()

    protected abstract fun streamLoyaltyCards(): Flow<CustomerCardEntity.LoyaltyCardEntity?>
    protected abstract fun streamGarviLioCards(): Flow<CustomerCardEntity.GarviLioCardEntity?>
    protected abstract fun streamEmployeeCards(): Flow<CustomerCardEntity.EmployeeCardEntity?>

    protected abstract fun clearLoyaltyCards()
    protected abstract fun clearEmployeeCards()



    open fun refreshAll() {
        clearLoyaltyCards()
        clearEmployeeCards()
        clearCoupons()
    }

    open fun setCustomerCard(customerCard: CustomerCardEntity) {
        // Clearing first stops an earlier employee or loyalty card from outranking the new card in
        // streamCustomerCard.
        refreshAll()
        when (customerCard) {
            is CustomerCardEntity.LoyaltyCardEntity -> showLoyaltyCard(customerCard)
            is CustomerCardEntity.EmployeeCardEntity -> showEmployeeCard(customerCard)
            is CustomerCardEntity.GarviLioCardEntity -> showGarviLioCard(
                customerCard
            )
        }
    }

    open fun setCoupons(all: List<CouponEntity>) {
        fetchCoupons()
        saveCoupons(all)
    }

    // The employee card wins over the loyalty card, which wins over the business card.
    fun streamCustomerCard(): Flow<CustomerCardEntity?> {
        // combine emits only after all three flows have emitted once; for example, employee null,
        // loyalty L and business G give L.
        return combine(
            streamEmployeeCards(),
            streamLoyaltyCards(),
            streamGarviLioCards()
        ) { employeeCard, loyaltyCard, garviLioCard ->
            employeeCard ?: loyaltyCard ?: garviLioCard
        }
    }


    protected abstract fun showGarviLioCard(businessCard: CustomerCardEntity.GarviLioCardEntity)
    protected abstract fun showEmployeeCard(employeeCard: CustomerCardEntity.EmployeeCardEntity)
    protected abstract fun showLoyaltyCard(loyaltyCard: CustomerCardEntity.LoyaltyCardEntity)

}
