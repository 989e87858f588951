package ui.scroll

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps [listener] on the window's tree observer while [lifecycleOwner] is started. It is removed
 * at stop, while the view is still in the window: once the view has left it, its tree observer is
 * no longer the window's one, and a listener left there keeps the old views and runs on every
 * later scroll.
 */
fun View.addOnScrollChangedListener(lifecycleOwner: LifecycleOwner, listener: ViewTreeObserver.OnScrollChangedListener) {
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) = viewTreeObserver.addOnScrollChangedListener(listener)

        override fun onStop(owner: LifecycleOwner) = viewTreeObserver.removeOnScrollChangedListener(listener)
    })
}
