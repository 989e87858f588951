/*
 * Resumes a waiting coroutine once the motion layout finishes a transition into one chosen state,
 * then unregisters itself.
 */
package de.braletix.app.style.ui.game

import androidx.annotation.IdRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class TransitionCompletionListener(
    @IdRes private val stateId: Int,
    private val layout: MultiListenerMotionLayout,
    private val continuation: CancellableContinuation<Unit>
) : TransitionAdapter() {
    override fun onTransitionCompleted(
        motionLayout: MotionLayout,
        currentId: Int,
    ) {
        // Completions into other states are ignored, so the wait continues. Removing itself first
        // keeps it from resuming the continuation a second time on a later completion into the
        // same state.
        if (currentId == stateId) {
            layout.removeTransitionListener(this)
            continuation.resume(Unit)
        }
    }
}
