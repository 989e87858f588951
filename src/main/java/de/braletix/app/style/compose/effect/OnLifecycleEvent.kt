/*
 * Runs a callback from a composable each time the current lifecycle owner reaches one chosen
 * event. The observer calls onEvent only from the callback that matches the requested event.
 */
package de.braletix.app.style.compose.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

@Composable
fun OnLifecycleEvent(event: Lifecycle.Event, onEvent: () -> Unit) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on lifecycle, so a different owner disposes the old observer and registers a new one;
    // onDispose removes it when the composable leaves.
    DisposableEffect(lifecycle) {
        val observer = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) { if (event == Lifecycle.Event.ON_CREATE) onEvent() }
            override fun onStart(owner: LifecycleOwner) { if (event == Lifecycle.Event.ON_START) onEvent() }
            override fun onResume(owner: LifecycleOwner) { if (event == Lifecycle.Event.ON_RESUME) onEvent() }
            override fun onPause(owner: LifecycleOwner) { if (event == Lifecycle.Event.ON_PAUSE) onEvent() }
            override fun onStop(owner: LifecycleOwner) { if (event == Lifecycle.Event.ON_STOP) onEvent() }
            override fun onDestroy(owner: LifecycleOwner) { if (event == Lifecycle.Event.ON_DESTROY) onEvent() }
        }
        // A lifecycle already past some states replays them to a new observer, so ON_CREATE or
        // ON_START can fire right after registration.
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}
