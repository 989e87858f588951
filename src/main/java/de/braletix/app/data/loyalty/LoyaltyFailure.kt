/*
 * Five singleton Failure cases under one sealed parent, so a `when` over LoyaltyFailure can be
 * exhaustive.
 */
package de.braletix.app.data.loyalty

import app.core.result.Failure

sealed class LoyaltyFailure : Failure() {
    object GetCoupons : LoyaltyFailure()
    object NoCouponFound : LoyaltyFailure()
    object GetCustomerCard : LoyaltyFailure()
    object WrongCustomerCard : LoyaltyFailure()
    object SendCustomerCardId : LoyaltyFailure()
}
