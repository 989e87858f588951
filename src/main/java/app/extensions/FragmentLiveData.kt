/*
 * Registers LiveData observers on an activity or fragment and returns the observer so callers can
 * remove it later; both fragment helpers route through observeWith, which binds to the fragment's
 * view lifecycle.
 */
package app.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import base.BaseActivity

fun <T, L : LiveData<T>> BaseActivity.observeOwner(
        liveData: L, body: (T) -> Unit): Observer<T> =
        Observer<T> { output -> body(output) }.also { liveData.observe(this, it) }

fun <T, L : LiveData<T>> Fragment.observeWith(
        liveData: L, observer: Observer<T>): Observer<T> =
        observer.also { liveData.observe(viewLifecycleOwner, it) }

fun <T, L : LiveData<T>> Fragment.observeBody(
        liveData: L, body: (T) -> Unit): Observer<T> {
    val observer = Observer<T> { output -> body(output) }
    return observeWith(liveData, observer)
}

fun Fragment.observeAction(liveData: LiveData<Unit>, body: () -> Unit): Observer<Unit> {
    val observer = Observer<Unit> { body() }
    return observeWith(liveData, observer)
}
