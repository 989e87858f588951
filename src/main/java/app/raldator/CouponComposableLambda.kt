package app.raldator

import androidx.compose.runtime.Composer
import app.coupondetail.CouponDetailRoute
import kotlin.jvm.internal.Lambda

/**
 * Arity 2 matches the Composer and change-flag parameters of invoke.
 */
internal object CouponComposableLambda : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips the content when nothing changed and the composer allows skipping.
        if ((changed and 0xB != 2 || !composer.skipping)) {
            CouponDetailRoute(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

}
