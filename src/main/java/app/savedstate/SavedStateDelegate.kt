package app.savedstate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.l0_2

import kotlin.properties.ReadWriteProperty

import kotlin.reflect.KProperty

/** Reads and writes the property through the [SavedStateHandle] entry stored under [key]. */
internal class SavedStateDelegate<T>(
    private val savedStateHandle: SavedStateHandle,
    private val key:String
) : ReadWriteProperty<l0_2, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: l0_2, property: KProperty<*>): T {
        // The cast is unchecked, so a missing key yields null and a wrongly typed entry fails only
        // where it's used.
        return savedStateHandle.get<T>(key) as T
    }

    override fun setValue(thisRef: l0_2, property: KProperty<*>, value: T) {
        savedStateHandle[key] = value
    }
}
