package app.raldator

import androidx.compose.runtime.Composable
import app.coupon3.CouponDetailRoute

/**
 * The coupon detail route as one lambda instance, made once.
 */
internal val CouponComposableLambda: @Composable () -> Unit = {
    CouponDetailRoute()
}
