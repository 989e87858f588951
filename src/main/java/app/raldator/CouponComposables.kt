package app.raldator

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object CouponComposables {

    /**
     * This mutable entry point renders CouponDetailRoute through CouponComposableLambda.
     */
    @JvmField
    var composableContent: (Composer, Int) -> Unit =
        composableLambdaInstance(-985531460, false, CouponComposableLambda) as (Composer, Int) -> Unit

}
