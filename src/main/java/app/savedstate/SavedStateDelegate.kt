/*
 * Backs a ViewModel property with one SavedStateHandle entry, so each get and set goes straight to
 * the handle under the one fixed key, with nothing cached in the delegate.
 */
package app.savedstate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import kotlin.properties.ReadWriteProperty

import kotlin.reflect.KProperty

/** Reads and writes the property through the [SavedStateHandle] entry stored under [key]. */
internal class SavedStateDelegate<T>(
    private val savedStateHandle: SavedStateHandle,
    private val key:String
) : ReadWriteProperty<ViewModel, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: ViewModel, property: KProperty<*>): T {
        // If the key holds no entry, the handle returns null, which passes through the unchecked
        // cast unchanged.
        return savedStateHandle.get<T>(key) as T
    }

    override fun setValue(thisRef: ViewModel, property: KProperty<*>, value: T) {
        // Later reads of the property return this stored value.
        savedStateHandle[key] = value
    }
}
