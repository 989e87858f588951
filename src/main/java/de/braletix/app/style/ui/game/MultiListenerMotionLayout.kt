package de.braletix.app.style.ui.game

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.IdRes
import androidx.constraintlayout.motion.widget.MotionLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Each awaiting call registers its own listener, so several awaits and other listeners can be
 * active on one layout at the same time.
 */
open class MultiListenerMotionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {
    /**
     * Await the completion of the transition to the given state. Supports multiple
     * listeners to be correctly invoked in one invocation.
     *
     * @param targetStateId ID of the state to listen for in the registered listener.
     * @param timeoutMillis Time to wait for a transition to finish. Will throw if it does not.
     * @throws CancellationException If Transition does not finish in desired timeout.
     */
    suspend fun awaitTransitionComplete(
        @IdRes targetStateId: Int, timeoutMillis: Long = 10_000
    ) {
        // Kept outside the timeout block so the catch can remove it. It stays null if the timeout
        // hits before registration.
        var listener : MotionLayout.TransitionListener? = null
        try {
            withTimeout(timeoutMillis) {
                // Resumes only on a completion seen after registration. If the layout is already
                // in the target state, the call waits until the timeout.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val newListener = TransitionCompletionListener(
                        stateId = targetStateId,
                        layout = this@MultiListenerMotionLayout,
                        continuation = continuation
                    )
                    // The handler is registered before the listener is added, so any cancellation,
                    // including the timeout, removes it.
                    continuation.invokeOnCancellation(
                        CancelListener(
                            layout = this@MultiListenerMotionLayout,
                            listener = newListener
                        )
                    )
                    addTransitionListener(newListener)
                    listener = newListener
                }
            }
        } catch (timeout: TimeoutCancellationException) {
            listener?.let { removeTransitionListener(it) }
            // Rethrown with the state id in the message and the timeout kept as the cause.
            throw CancellationException(
                "Transition to state with id: $targetStateId did not complete in timeout.", timeout
            )
        }
    }
}
