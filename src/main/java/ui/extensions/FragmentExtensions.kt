package ui.extensions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import app.solnono.ConsumableValue
import call.navigation.CallHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Collects the given [flow] in the lifecycle scope of the fragment's view and passes each value
 * to the given [consume] function.
 *
 * The lifecycle scope automatically cancels the collecting when destroyed.
 *
 * A new collector is created for every call. Therefore, do not call this method repeatedly or it
 * will start collecting the flow again even if it is already being collected.
 *
 * @param consume The function that processes the consumed flow's values.
 * @return The Job of the launched coroutine in the fragment's lifecycle scope.
 */
fun <T> Fragment.collectInViewLifecycle(
    flow: Flow<T>,
    consume: (T) -> Unit
): Job {
    // Tied to the view lifecycle, not the fragment's, so collection stops at onDestroyView.
    // viewLifecycleOwner throws if there is no view.
    return viewLifecycleOwner.lifecycle.coroutineScope.observeInScope(flow, consume)
}

/**
 * Observes the given [liveData] (see [Fragment.viewLifecycleOwner]) and invokes the [observer]
 * with each new value of the [liveData].
 */
fun <T> Fragment.observeLiveData(
    liveData: LiveData<T>,
    observer: Observer<T>
) = liveData.observe(this.viewLifecycleOwner, observer)

/**
 * Observes the given [liveData] (see [Fragment.viewLifecycleOwner]) and invokes the [consume] function
 * with each new value of the [liveData].
 */
fun <T> Fragment.observeLiveDataWith(
    liveData: LiveData<T>,
    consume: (T) -> Unit
) = observeLiveData(liveData, consume)

/**
 * Each call launches a separate collector; the returned Job cancels only this one.
 */
fun <T> CoroutineScope.observeInScope(
    flow: Flow<T>,
    consume: (T) -> Unit
): Job {
    return flow.onEach { consume(it) }.launchIn(this)
}

/**
 * The consumer is passed into each ConsumableValue rather than given the raw value, so
 * ConsumableValue decides whether it runs.
 */
fun <T : Any> CoroutineScope.collectResultsInScope(
    flow: Flow<ConsumableValue<T>>,
    consumer: (T) -> Unit
): Job {
    return flow.onEach { consumable -> consumable.consume(consumer) }
        .launchIn(this)
}

/**
 * Collects the given [flow] in the lifecycle scope of the fragment's view and consumes each value
 * within the given [consumer] function.
 *
 * The lifecycle scope automatically cancels the collecting when destroyed.
 *
 * A new collector is created for every call. Therefore, do not call this method repeatedly or it
 * will start collecting the flow again even if it is already being collected.
 *
 * @param consumer The function that processes the consumed flow's values.
 * @return The Job of the launched coroutine in the [androidx.lifecycle.Lifecycle].
 */
fun <T : Any> Fragment.collectResults(
    flow: Flow<ConsumableValue<T>>,
    consumer: (T) -> Unit
): Job {
    return viewLifecycleOwner.lifecycle.coroutineScope.collectResultsInScope(flow, consumer)
}

/**
 * Observes the [liveData] and invokes the given [consume] function whenever a value is consumed.
 */
fun Fragment.observeEvent(liveData: LiveData<ConsumableValue<Unit>>, consume: () -> Unit) {
    observeResultLiveData(liveData) {
        consume()
    }
}

/**
 * Observes the [liveData] and will process every new value within the given [consume] function.
 */
fun <T : Any> Fragment.observeResultLiveData(
    liveData: LiveData<ConsumableValue<T>>,
    consume: (T) -> Unit
) {
    // Must be called while the fragment has a view, or viewLifecycleOwner throws.
    liveData.observe(this.viewLifecycleOwner) {
        it.consume(consume)
    }
}

fun Fragment.onBackPressed(consume: () -> Unit){
    // Enabled from the start, so every back press goes to consume instead of the default handling.
    // The fragment is the lifecycle owner, so the callback is removed when the fragment is
    // destroyed. Nothing is registered if the fragment has no activity.
    this.activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            consume()
        }
    })
}

/**
 * Fragment.startActivity throws if the fragment is not attached to a host.
 */
fun Fragment.openAppSettings() {
    startActivity(Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", this@openAppSettings.context?.packageName, null)
    })
}

fun Fragment.getCallHost(): CallHost {
    // Only the direct parent fragment is checked, before the activity. A CallHost further up the
    // chain is not found.
    val callHost = parentFragment as? CallHost ?: activity as? CallHost
    // Fails right away with a clear message instead of returning null.
    if (callHost == null) {
        throw IllegalStateException("The component that embeds the call must implement '${CallHost::class.simpleName}'!")
    }
    return callHost
}
