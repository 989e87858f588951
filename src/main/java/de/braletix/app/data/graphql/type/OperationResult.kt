/*
 * Names operation outcomes whose raw strings are camelCase; for example, COUPONSUCCESS maps to
 * "couponSuccess".
 */
package de.braletix.app.data.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class OperationResult(
  override val rawValue: String,
) : EnumValue {
  GENERICSUCCESS("genericSuccess"),
  GENERICERROR("genericError"),
  COUPONSUCCESS("couponSuccess"),
  PENDINGCOUPONSUCCESS("pendingCouponSuccess"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup {
    /**
     * Case must match exactly, so "couponsuccess" returns UNKNOWN__ rather than COUPONSUCCESS, and
     * every other unlisted string does the same.
     */
    public fun fromRawValue(rawValue: String): OperationResult = when(rawValue) {
      "genericSuccess" -> GENERICSUCCESS
      "genericError" -> GENERICERROR
      "couponSuccess" -> COUPONSUCCESS
      "pendingCouponSuccess" -> PENDINGCOUPONSUCCESS
      else -> UNKNOWN__
    }
  }
}
