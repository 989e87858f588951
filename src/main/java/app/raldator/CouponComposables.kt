/*
 * Keeps the coupon detail content in a reassignable field, initially the shared lambda.
 */
package app.raldator

import androidx.compose.runtime.Composable

object CouponComposables {

    @JvmField
    var composableContent: @Composable () -> Unit = CouponComposableLambda

}
