package app.compose.state

import androidx.compose.runtime.CompositionLocal

/**
 * The value of a [CompositionLocal] that the current composable is providing to its subcompositions.
 *
 * @param compositionLocal The [CompositionLocal] that is provided.
 * @param value The value that [compositionLocal] should take on for the subcompositions.
 * @param overriding If true, requests [compositionLocal] to override the value it has from parent
 * compositions. If false, if an overriding value is already set, then this ProvidedValue is
 * a no-op.
 */
@Suppress("unused")
class ProvidedValue<T>(
   val compositionLocal: CompositionLocal<T>,
   val value: T,
   val overriding: Boolean,
)
