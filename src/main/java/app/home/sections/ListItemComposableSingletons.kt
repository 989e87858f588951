package app.home.sections

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shimmer.shimmer

/**
 * Shimmer placeholders for lazy list items; both are 24dp wide and differ only in height, 16dp
 * versus 20dp.
 */
object ListItemComposableSingletons {

    val itemComposable = composableLambdaInstance(
        -985532808, false
    ) { _: LazyItemScope, _: Int, composer: Composer, changed: Int ->
        if (changed and 0x281 xor 0x80 != 0 || !composer.skipping) {
            Spacer(
                modifier = Modifier
                    .width(24.dp)
                    .height(16.dp)
                    .shimmer(),
                composer = composer,
                changed = 0
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as (LazyItemScope, Int, Composer, Int) -> Unit

    val smallItemComposable = composableLambdaInstance(
        -985532395, false
    ) { _: LazyItemScope, _: Int, composer: Composer, changed: Int ->
        if (changed and 0x281 xor 0x80 != 0 || !composer.skipping) {
            Spacer(
                modifier = Modifier
                    .width(24.dp)
                    .height(20.dp)
                    .shimmer(),
                composer = composer,
                changed = 0
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as (LazyItemScope, Int, Composer, Int) -> Unit
}
