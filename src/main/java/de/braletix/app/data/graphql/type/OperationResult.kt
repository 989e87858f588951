package de.braletix.app.data.graphql.type

import n7.f_2

public enum class OperationResult(
  override val rawValue: String,
) : f_2 {
  GENERICSUCCESS("genericSuccess"),
  GENERICERROR("genericError"),
  COUPONSUCCESS("couponSuccess"),
  PENDINGCOUPONSUCCESS("pendingCouponSuccess"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object Lookup {
    /**
     * Raw values are camelCase, so "genericsuccess" or "GENERICSUCCESS" both map to UNKNOWN__.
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
