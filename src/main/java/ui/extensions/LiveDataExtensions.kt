package ui.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.solnono.ConsumableValue

/**
 * Transforms the given [LiveData] into a [LiveData] that wraps each value in a [ConsumableValue].
 */
fun <T : Any> LiveData<T>.toResultLiveData(): LiveData<ConsumableValue<T>> {
    // One wrapper per source change; a late observer gets that same latest wrapper.
    return map { ConsumableValue(it) }
}
