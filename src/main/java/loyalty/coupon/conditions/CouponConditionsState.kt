/*
 * Events the coupon conditions screen acts on once: reload, hide, or open a link.
 */
package loyalty.coupon.conditions

sealed class CouponConditionsState {
  object Refresh : CouponConditionsState()
  object Hidden : CouponConditionsState()
  data class Link(val url: String) : CouponConditionsState()
}
