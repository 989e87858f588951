/*
 * Property delegate that reads and writes one key of a SavedStateHandle, returning defaultValue
 * when the stored value is absent or null.
 */
package app.savedstate2

import androidx.lifecycle.SavedStateHandle
import kotlin.reflect.KProperty

class SavedStateDelegate<T>(
    private val savedState: SavedStateHandle,
    private val key: String,
    private val defaultValue: T
) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return savedState.get<T>(key) ?: defaultValue
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        savedState.set(key, value)
    }
}
