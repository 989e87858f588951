/*
 * Declares a Modifier element that pairs a DefaultProvider key with a value of the same type T.
 */
package app.provider

import androidx.compose.ui.Modifier

interface KeyValueProvider<T> : Modifier.Element {
    val key: DefaultProvider<T>
    val value: T
}
