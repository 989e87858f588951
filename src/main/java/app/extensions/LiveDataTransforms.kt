/*
 * Builds derived LiveData: thin wrappers over the lifecycle library's map and
 * distinctUntilChanged, plus MediatorLiveData combiners. withLatest recomputes whenever either
 * source emits, but only once the other source already holds a non-null value; andWith and
 * combineLatest reuse it.
 */
package app.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

fun <T> LiveData<T>.distinct(): LiveData<T> {
    return distinctUntilChanged()
}

fun <T> LiveData<T>.mediatorOf(): LiveData<T> {
    val mediator = MediatorLiveData<T>()
    mediator.addSource(this) { value ->
        if (value != null) {
            mediator.setValue(value)
        }
    }

    return mediator
}

fun <T, V> LiveData<T>.mapLiveData(mapper: (T) -> V): LiveData<V> {
    return map(mapper)
}

fun LiveData<Boolean>.negate(): LiveData<Boolean> {
    return map { value -> !value }
}

fun LiveData<Boolean>.andWith(liveData: LiveData<Boolean>): LiveData<Boolean> {
    return this.withLatest(liveData) { a, b -> a && b }
}

fun <T, V, K> LiveData<T>.withLatest(liveData: LiveData<V>, mapper: (T, V) -> K): LiveData<K> {
    val mediator = MediatorLiveData<K>()
    mediator.addSource(this) { thisValue ->
        val otherValue = liveData.value

        // Example: if this emits true while liveData is still unset, nothing is emitted; when
        // liveData later emits false, the second source emits false.
        if (otherValue != null) {
            mediator.setValue(mapper(thisValue, otherValue))
        }
    }

    mediator.addSource(liveData) { otherValue ->
        val thisValue = this.value

        if (thisValue != null) {
            mediator.setValue(mapper(thisValue, otherValue))
        }
    }

    return mediator
}

/**
 * [first] and [second] combined as [withLatest] does: the first result needs both set.
 */
fun <T, V, K> combineLatest(first: LiveData<T>, second: LiveData<V>, mapper: (T, V) -> K): LiveData<K> =
    first.withLatest(second, mapper)
