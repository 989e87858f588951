/*
 * Creates ComposableLambdaImpl instances, either fresh or stored and reused through an i_2
 * composer, and always updates them with the latest block. canReuseValue decides whether a pending
 * y0_2 value may take the place of the current one. The shift helpers compute bit positions in
 * three-bit slots.
 */
package app.compose

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.compose.state.i_2
import app.compose.state.y0_2
import app.compose.state.z0_2

internal fun rememberComposableLambda(

    composer: i_2,

    key: Int,

    tracked: Boolean,

    block: Any
): ComposableLambda {
    composer.e(key)
    val composable = composer.f()
    // A new lambda is created and passed to F only when f() returns the very instance from
    // i_2.a.a(); any other value is cast and reused.
    val result = if (composable === i_2.a.a()) {
        ComposableLambdaImpl(key, tracked).also {
            composer.F(it)
        }
    } else {
        composable as ComposableLambdaImpl
    }
    // Runs on both paths, so a reused lambda still gets the block from the latest call.
    result.update(block)
    composer.J()
    return result
}

internal fun composableLambdaInstance(

    key: Int,

    tracked: Boolean,

    block: Any
): ComposableLambda {
    return ComposableLambdaImpl(key, tracked).also {
        it.update(block)
    }
}

internal fun canReuseValue(

    current: y0_2?,

    pending: y0_2

): Boolean {
    // A missing current value always allows reuse; otherwise both values must be z0_2, and one of
    // r(), equality or equal i() results decides.
    return current == null || (
        current is z0_2 &&
            pending is z0_2 &&
            (!current.r() || current == pending || current.i() == pending.i())
        )
}

// Each slot occupies three bits; slots wrap around after ten
internal fun groupKeyShift(count: Int, index: Int): Int =
    count shl (index % 10 * 3 + 1)

/**
 * For index 12 this is 2 shl 7 = 256, because 12 % 10 * 3 + 1 = 7; index 2 gives the same result.
 */
internal fun shiftForTwo(index: Int): Int = groupKeyShift(2, index)

internal fun shiftForOne(index: Int): Int = groupKeyShift(1, index)
