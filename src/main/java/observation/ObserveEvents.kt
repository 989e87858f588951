package observation

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

/** Passes each value of [liveData] to [observer] while [owner] is at least started. */
fun <T> observeEvents(owner: LifecycleOwner, liveData: LiveData<T>, observer: (T) -> Unit) {
    liveData.observe(owner) { observer(it) }
}
